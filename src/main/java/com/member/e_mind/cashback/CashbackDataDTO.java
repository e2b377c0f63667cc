/*
 * Wraps the cashback reply: the "Status" flag and the "data" list of CashbackTransDTO entries.
 */
package com.member.e_mind.cashback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CashbackDataDTO {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<CashbackTransDTO> data;

    public boolean getStatus() {
        return status;
    }

    public List<CashbackTransDTO> getData() {
        return data;
    }
}
