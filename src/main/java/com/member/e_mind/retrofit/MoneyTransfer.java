/*
 * Holds one IMPS fund-transfer request as a plain bean that Gson serializes into the JSON body of
 * APIInterface.postMoneyTransfer. Each field is mapped by SerializedName to the exact server key.
 * Renaming a Java field leaves the JSON unchanged, while editing an annotation changes what the
 * server receives.
 */
package com.member.e_mind.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyTransfer {
    /**
     * The key strings here match the AccountNumber through TransferAmount constants in Urls, so
     * both ways of building a transfer request send identical field names.
     */
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("AccountType")
    @Expose
    private String accountType;
    /**
     * Expose only takes effect when the Gson instance is set to exclude fields without it;
     * otherwise Gson serializes these fields anyway.
     */
    @SerializedName("AgentMemberId")
    @Expose
    private String agentMemberId;
    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;
    @SerializedName("Beneficiarymobile")
    @Expose
    private String beneficiarymobile;
    @SerializedName("IFSC")
    @Expose
    private String iFSC;
    @SerializedName("TransactionType")
    @Expose
    private String transactionType;
    /**
     * Kept as a String, so the amount goes out as a JSON string such as "500.00", and no numeric
     * check or formatting happens in this class.
     */
    @SerializedName("TransferAmount")
    @Expose
    private String transferAmount;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAgentMemberId() {
        return agentMemberId;
    }

    public void setAgentMemberId(String agentMemberId) {
        this.agentMemberId = agentMemberId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getBeneficiarymobile() {
        return beneficiarymobile;
    }

    public void setBeneficiarymobile(String beneficiarymobile) {
        this.beneficiarymobile = beneficiarymobile;
    }

    public String getIFSC() {
        return iFSC;
    }

    public void setIFSC(String iFSC) {
        this.iFSC = iFSC;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }
}
