/*
 * Gson envelope of a level income reply: a Status flag and the data list of LevelIncomeDataDTO
 * rows; @Expose matters only to a Gson set to require it.
 */
package com.member.e_mind.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelIncomeDTO {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<LevelIncomeDataDTO> data;

    public boolean getStatus() {
        return status;
    }

    public List<LevelIncomeDataDTO> getData() {
        return data;
    }
}
