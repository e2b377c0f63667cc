/*
 * Wraps one NomineeDetail together with the server's Message text and Status flag, as Gson reads
 * them from a single JSON response.
 */
package com.member.e_mind.model.profile_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeDetailRespo {
    @SerializedName("NomineeDetail")
    @Expose
    private NomineeDetail nomineeDetail;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Status is a primitive boolean, so a response without the key reads as false. An absent
     * NomineeDetail key leaves nomineeDetail null.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    public String getMessage() {
        return message;
    }

    public NomineeDetail getNomineeDetail() {
        return nomineeDetail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNomineeDetail(NomineeDetail nomineeDetail) {
        this.nomineeDetail = nomineeDetail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


}
