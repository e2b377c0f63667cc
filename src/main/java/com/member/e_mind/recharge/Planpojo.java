/*
 * Holds one recharge plan as four strings. Gson maps the JSON keys rs, last_update, validity and
 * desc onto its fields. It can also be built through the four-argument constructor and changed
 * through its setters.
 */
package com.member.e_mind.recharge;

import com.google.gson.annotations.SerializedName;

public class Planpojo {
    @SerializedName("rs")
    private String rs;
    /**
     * Binds the snake_case JSON key to the camelCase field, so renaming the field does not change
     * what Gson parses.
     */
    @SerializedName("last_update")
    private String lastUpdate;
    @SerializedName("validity")
    private String validity;
    @SerializedName("desc")
    private String desc;

    public Planpojo(String rs, String lastUpdate, String validity, String desc) {
        this.rs = rs;
        this.lastUpdate = lastUpdate;
        this.validity = validity;
        this.desc = desc;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getRs() {
        return rs;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getValidity() {
        return validity;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }


}
