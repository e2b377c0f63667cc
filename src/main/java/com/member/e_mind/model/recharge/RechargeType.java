/*
 * One entry of RechargeTypeModel's list; TypeID is kept as a String, so Gson also accepts a
 * numeric id, reading it as text.
 */
package com.member.e_mind.model.recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeType {

    @SerializedName("TypeID")
    @Expose
    private String typeID;
    @SerializedName("TypeName")
    @Expose
    private String typeName;

    public String getTypeID() {
        return typeID;
    }

    public String getTypeName() {
        return typeName;
    }
}
