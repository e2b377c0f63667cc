/*
 * Gson fills one member's dashboard data from a JSON object: advisor id and ledger balance, branch
 * code and name, current and joining dates, KYC status, member id and name, saving account number
 * and balance, and an agent id. Each field carries @SerializedName naming its JSON key and
 * @Expose, and the getters and setters only read and write the private fields. Every value,
 * including balances and dates, is kept as a String exactly as received, so any number or date
 * parsing is left to callers.
 */
package com.member.e_mind.model.dashboard_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberDashBoard {

    @SerializedName("AdvisorId")
    @Expose
    private String advisorId;
    /**
     * Kept as text, so a value such as 1,250.00 stays exactly as sent and must be parsed by the
     * caller before any arithmetic.
     */
    @SerializedName("AdvisorLedgerBalance")
    @Expose
    private String advisorLedgerBalance;
    @SerializedName("BranchCode")
    @Expose
    private String branchCode;
    @SerializedName("BranchName")
    @Expose
    private String branchName;
    /**
     * Both date fields are unparsed Strings, so their format is whatever the JSON carries.
     */
    @SerializedName("CurrentDate")
    @Expose
    private String currentDate;
    @SerializedName("JoiningDate")
    @Expose
    private String joiningDate;
    /**
     * The Java name begins kYC, so Gson relies on this annotation to match the KYCStatus key.
     * Without it, Gson would look for a key named kYCStatus instead.
     */
    @SerializedName("KYCStatus")
    @Expose
    private String kYCStatus;
    @SerializedName("MemberId")
    @Expose
    private String memberId;
    @SerializedName("MemberName")
    @Expose
    private String memberName;
    /**
     * If the response omits a key or sends null, its field stays null, so a null balance or
     * account number here means the value was absent.
     */
    @SerializedName("SavingAccountBalance")
    @Expose
    private String savingAccountBalance;
    @SerializedName("SavingAccountNo")
    @Expose
    private String savingAccountNo;
    /**
     * This is the only key in snake case, so the Java name agentId would not match it without the
     * annotation.
     */
    @SerializedName("agent_id")
    @Expose
    private String agentId;

    /**
     *
     * @return
     * The advisorId
     */
    public String getAdvisorId() {
        return advisorId;
    }

    /**
     *
     * @param advisorId
     * The AdvisorId
     */
    public void setAdvisorId(String advisorId) {
        this.advisorId = advisorId;
    }

    /**
     *
     * @return
     * The advisorLedgerBalance
     */
    public String getAdvisorLedgerBalance() {
        return advisorLedgerBalance;
    }

    /**
     *
     * @param advisorLedgerBalance
     * The AdvisorLedgerBalance
     */
    public void setAdvisorLedgerBalance(String advisorLedgerBalance) {
        this.advisorLedgerBalance = advisorLedgerBalance;
    }

    /**
     *
     * @return
     * The branchCode
     */
    public String getBranchCode() {
        return branchCode;
    }

    /**
     *
     * @param branchCode
     * The BranchCode
     */
    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    /**
     *
     * @return
     * The branchName
     */
    public String getBranchName() {
        return branchName;
    }

    /**
     *
     * @param branchName
     * The BranchName
     */
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     *
     * @return
     * The currentDate
     */
    public String getCurrentDate() {
        return currentDate;
    }

    /**
     *
     * @param currentDate
     * The CurrentDate
     */
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     *
     * @return
     * The joiningDate
     */
    public String getJoiningDate() {
        return joiningDate;
    }

    /**
     *
     * @param joiningDate
     * The JoiningDate
     */
    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    /**
     *
     * @return
     * The kYCStatus
     */
    public String getKYCStatus() {
        return kYCStatus;
    }

    /**
     *
     * @param kYCStatus
     * The KYCStatus
     */
    public void setKYCStatus(String kYCStatus) {
        this.kYCStatus = kYCStatus;
    }

    /**
     *
     * @return
     * The memberId
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     *
     * @param memberId
     * The MemberId
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     *
     * @return
     * The memberName
     */
    public String getMemberName() {
        return memberName;
    }

    /**
     *
     * @param memberName
     * The MemberName
     */
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     *
     * @return
     * The savingAccountBalance
     */
    public String getSavingAccountBalance() {
        return savingAccountBalance;
    }

    /**
     *
     * @param savingAccountBalance
     * The SavingAccountBalance
     */
    public void setSavingAccountBalance(String savingAccountBalance) {
        this.savingAccountBalance = savingAccountBalance;
    }

    /**
     *
     * @return
     * The savingAccountNo
     */
    public String getSavingAccountNo() {
        return savingAccountNo;
    }

    /**
     *
     * @param savingAccountNo
     * The SavingAccountNo
     */
    public void setSavingAccountNo(String savingAccountNo) {
        this.savingAccountNo = savingAccountNo;
    }

    /**
     *
     * @return
     * The agentId
     */
    public String getAgentId() {
        return agentId;
    }

    /**
     *
     * @param agentId
     * The agent_id
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

}
