/*
 * Gson envelope of a referral income reply: a Status flag and the data list of
 * ReferralIncomeDataDTO rows, null when the key is absent.
 */
package com.member.e_mind.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralIncomeDTO {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<ReferralIncomeDataDTO> data;

    public boolean getStatus() {
        return status;
    }

    public List<ReferralIncomeDataDTO> getData() {
        return data;
    }
}
