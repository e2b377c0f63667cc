/*
 * Gson model for a service entry, binding the JSON keys ServiceId and ServiceNm to fields exposed
 * through getters and setters.
 */
package com.member.e_mind.FastTagManagement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIServiceFastag {

    @SerializedName("ServiceId")
    @Expose
    private Integer serviceId;
    @SerializedName("ServiceNm")
    @Expose
    private String serviceNm;

    public String getServiceNm() {
        return serviceNm;
    }

    public void setServiceNm(String serviceNm) {
        this.serviceNm = serviceNm;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }
}
