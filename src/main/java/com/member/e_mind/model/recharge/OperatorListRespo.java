/*
 * Gson envelope of an operator list reply: a Status flag, a Message text and the APIService array
 * read as OperatorList entries, null when the key is absent.
 */
package com.member.e_mind.model.recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperatorListRespo {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("APIService")
    @Expose
    private List<OperatorList> aPIService;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OperatorList> getAPIService() {
        return aPIService;
    }
}
