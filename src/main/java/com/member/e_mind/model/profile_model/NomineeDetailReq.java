/*
 * Request body carrying only MemberId, written by Gson once setMemberId has set it.
 */
package com.member.e_mind.model.profile_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NomineeDetailReq {

    @SerializedName("MemberId")
    @Expose
    private String memberId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
