/*
 * Status reads false when the reply leaves it out, since Gson keeps the primitive default, and
 * Message is then null.
 */
package com.member.e_mind.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of APIInterface.postMoneyTransfer.
 */
public class MoneyTransferResponse {
    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("Message")
    @Expose
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
