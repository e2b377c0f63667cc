/*
 * Holds the server's reply to a submit: a Message, a boolean Status, and three loosely typed
 * values read by Gson.
 */
package com.member.e_mind.model.recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitRespo {
/**
 * This field, like OperatorId and TID, is declared as Object and takes whatever JSON arrives, such
 * as a String, a Double for numbers, a map or null. Callers must check the type before casting.
 */
@SerializedName("DRecharcge")
@Expose
private Object dRecharcge;
@SerializedName("Message")
@Expose
private String message;
@SerializedName("OperatorId")
@Expose
private Object operatorId;
@SerializedName("Status")
@Expose
private boolean status;
@SerializedName("TID")
@Expose
private Object tID;

public Object getDRecharcge() {
return dRecharcge;
}

public void setDRecharcge(Object dRecharcge) {
this.dRecharcge = dRecharcge;
}

public String getMessage() {
return message;
}

public void setMessage(String message) {
this.message = message;
}

public Object getOperatorId() {
return operatorId;
}

public void setOperatorId(Object operatorId) {
this.operatorId = operatorId;
}

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Object getTID() {
        return tID;
    }

    public void setTID(Object tID) {
        this.tID = tID;
    }
}
