/*
 * One service entry: an integer ServiceId with its ServiceNm label; Gson leaves a missing
 * ServiceId at 0.
 */
package com.member.e_mind.model.recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorList {

    @SerializedName("ServiceId")
    @Expose
    private int serviceId;
    @SerializedName("ServiceNm")
    @Expose
    private String serviceNm;

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceNm() {
        return serviceNm;
    }
}
