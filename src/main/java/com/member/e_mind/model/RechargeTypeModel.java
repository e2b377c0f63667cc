/*
 * Gson envelope of a recharge type list: a Status flag, a Message text and the RechargeType
 * entries, each holding a TypeID and TypeName; a missing list reads as null.
 */
package com.member.e_mind.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.member.e_mind.model.recharge.RechargeType;

import java.util.List;

public class RechargeTypeModel {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("RechargeType")
    @Expose
    private List<RechargeType> rechargeType;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<RechargeType> getRechargeType() {
        return rechargeType;
    }
}
