/*
 * Request body whose single TypeId field Gson writes as an int; if it is never set, it is sent as
 * 0.
 */
package com.member.e_mind.model.recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorListReq {


    @SerializedName("TypeId")
    @Expose
    private int typeId;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }


}
