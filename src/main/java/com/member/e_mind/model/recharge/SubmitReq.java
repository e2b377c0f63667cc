/*
 * Request body that the caller fills through the setters before Gson writes it out. It carries
 * service and service-type ids, a WType code, a mobile or ID number, the member id and an amount.
 */
package com.member.e_mind.model.recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitReq {

    @SerializedName("ServiceId")
    @Expose
    private int serviceId;



    /**
     * The int fields ServiceId, WType and ServiceTypeId go out as 0 if never set. Unset String
     * fields stay null, and a default Gson leaves them out of the JSON.
     */
    @SerializedName("WType")
    @Expose
    private int wType;

    /**
     * One String field serves for either a mobile number or an ID number, sent under the key
     * MobileNo_IDNo.
     */
    @SerializedName("MobileNo_IDNo")
    @Expose
    private String mobileNoIDNo;

    @SerializedName("MemberId")
    @Expose
    private String memberId;

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("ServiceTypeId")
    @Expose
    private int serviceTypeId;

    public String getAmount() {
        return amount;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobileNoIDNo() {
        return mobileNoIDNo;
    }

    public void setMobileNoIDNo(String mobileNoIDNo) {
        this.mobileNoIDNo = mobileNoIDNo;
    }

    public int getWType() {
        return wType;
    }

    public void setWType(int wType) {
        this.wType = wType;
    }
}
