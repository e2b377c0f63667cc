/*
 * Gson request body for a password change, filled only through setters and written under the
 * MemberId, OldPassword and NewPassword keys; a field never set is null, and Gson's default
 * settings leave it out of the JSON.
 */
package com.member.e_mind.model.auth_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("MemberId")
    @Expose
    private String memberId;
    @SerializedName("OldPassword")
    @Expose
    private String oldPassword;
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
