/*
 * Request body carrying only MemberId, which Gson writes once setMemberId has given it a value.
 */
package com.member.e_mind.model.dashboard_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemDashReq {

    @SerializedName("MemberId")
    @Expose
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
