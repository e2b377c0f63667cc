/*
 * Maps a reply's Status flag and Message, with no accessors declared for either.
 */
package com.member.e_mind.model.auth_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponce {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("Message")
    @Expose
    private String message;
}
