/*
 * Holds one beneficiary's account number, account type, code, mobile number, name, IFSC and Mid as
 * plain Strings. Each is both a public field and a get/set pair, so callers may read or write
 * either way with the same result.
 */
package com.member.e_mind.model;

public class BeneficiaryDetails_Model {

    public String AccountNumber;
    public String AccountType,BeneficiaryCode,BeneficiaryMobileNo,BeneficiaryName;
    public String Mid;

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public String getBeneficiaryCode() {
        return BeneficiaryCode;
    }

    public void setBeneficiaryCode(String beneficiaryCode) {
        BeneficiaryCode = beneficiaryCode;
    }

    public String getBeneficiaryMobileNo() {
        return BeneficiaryMobileNo;
    }

    public void setBeneficiaryMobileNo(String beneficiaryMobileNo) {
        BeneficiaryMobileNo = beneficiaryMobileNo;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String mid) {
        Mid = mid;
    }




    public String getIFSC() {
        return IFSC;
    }

    /**
     * The parameter shares the field's name, so this.IFSC is needed to reach the field. The other
     * setters take lower-case parameters and can assign without it.
     */
    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    public String IFSC;

}
