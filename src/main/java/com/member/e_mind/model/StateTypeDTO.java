package com.member.e_mind.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StateTypeDTO {

    /**
     * Personal_Details fills loanCode with the state's "Name" and loanType with its "Code".
     */
    @SerializedName("Name")
    @Expose
    private String loanCode;
    @SerializedName("Code")
    @Expose
    private String loanType;

    public String getLoanCode() {
        return loanCode;
    }

    public void setLoanCode(String loanCode) {
        this.loanCode = loanCode;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }
}
