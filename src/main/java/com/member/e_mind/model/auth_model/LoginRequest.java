/*
 * Gson request body for login with UserId and Password, set only through setters; a field left
 * unset is null and omitted under Gson's default settings.
 */
package com.member.e_mind.model.auth_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("Password")
    @Expose
    private String password;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
