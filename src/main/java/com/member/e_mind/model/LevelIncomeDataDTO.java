package com.member.e_mind.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LevelIncomeDataDTO {

    @SerializedName("SNo")
    @Expose
    private String sNo;
    @SerializedName("TransactionDate")
    @Expose
    private String transactionDate;
    /**
     * Amounts stay as the raw strings received; nothing here parses them, so callers must handle
     * empty or non-numeric text.
     */
    @SerializedName("Income")
    @Expose
    private String income;
    @SerializedName("PayIncome")
    @Expose
    private String payIncome;
    @SerializedName("AdminD")
    @Expose
    private String adminD;
    @SerializedName("TDSD")
    @Expose
    private String tdsd;
    /**
     * The Java name may change freely, but the annotation value must match the server key exactly,
     * including case.
     */
    @SerializedName("TDeduction")
    @Expose
    private String tDeduction;

    /**
     * 
     * @return
     *     The sNo
     */
    public String getSNo() {
        return sNo;
    }

    /**
     * 
     * @param sNo
     *     The SNo
     */
    public void setSNo(String sNo) {
        this.sNo = sNo;
    }

    /**
     * 
     * @return
     *     The transactionDate
     */
    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     * 
     * @param transactionDate
     *     The TransactionDate
     */
    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * 
     * @return
     *     The income
     */
    public String getIncome() {
        return income;
    }

    /**
     * 
     * @param income
     *     The Income
     */
    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * 
     * @return
     *     The payIncome
     */
    public String getPayIncome() {
        return payIncome;
    }

    /**
     * 
     * @param payIncome
     *     The PayIncome
     */
    public void setPayIncome(String payIncome) {
        this.payIncome = payIncome;
    }

    /**
     * 
     * @return
     *     The adminD
     */
    public String getAdminD() {
        return adminD;
    }

    /**
     * 
     * @param adminD
     *     The AdminD
     */
    public void setAdminD(String adminD) {
        this.adminD = adminD;
    }

    /**
     * 
     * @return
     *     The tdsd
     */
    public String getTdsd() {
        return tdsd;
    }

    /**
     * 
     * @param tdsd
     *     The TDSD
     */
    public void setTdsd(String tdsd) {
        this.tdsd = tdsd;
    }

    /**
     * 
     * @return
     *     The tDeduction
     */
    public String getTDeduction() {
        return tDeduction;
    }

    /**
     * 
     * @param tDeduction
     *     The TDeduction
     */
    public void setTDeduction(String tDeduction) {
        this.tDeduction = tDeduction;
    }
}
