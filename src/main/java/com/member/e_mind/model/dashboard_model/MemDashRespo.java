/*
 * Maps a reply's Status flag and Message; no accessors are declared for them.
 */
package com.member.e_mind.model.dashboard_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemDashRespo {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("Message")
    @Expose
    private String message;
}
