/*
 * Holds both Gson shapes of the add money report reply as nested classes: Example is the envelope
 * and each Datum is one row of its data list.
 */
package com.member.e_mind.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelAddMoneyReportData {

    /**
     * Example has public fields and no getters, so callers read status and data directly.
     */
    public static class Example {

        @SerializedName("Status")
        @Expose
        public boolean status;
        @SerializedName("data")
        @Expose
        public List<Datum> data;
    }

    /**
     * Every row value, EntryDate and OrderAmount included, stays the server's string; nothing is
     * parsed here.
     */
    public static class Datum {

        @SerializedName("MemberId")
        @Expose
        private String memberId;
        @SerializedName("MemberName")
        @Expose
        private String memberName;
        @SerializedName("EntryDate")
        @Expose
        private String entryDate;
        @SerializedName("OrderAmount")
        @Expose
        private String orderAmount;
        @SerializedName("Status")
        @Expose
        private String status;

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getStatus() {
            return status;
        }
    }
}
