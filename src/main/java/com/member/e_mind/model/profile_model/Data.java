/*
 * Holds one bank-account record that Gson fills from JSON: the bank name, branch, IFSC code, bank
 * id, account number and holder name, each paired with its own Is... flag under a separate key.
 * Nothing here links a flag to its value, so callers read both through the plain getters and
 * setters.
 */
package com.member.e_mind.model.profile_model;

import com.google.gson.annotations.SerializedName;

public class Data {

	/**
	 * Each Is... flag is a primitive boolean, so a missing or null key leaves it false rather than
	 * null.
	 */
	@SerializedName("IsAccountNumber")
	private boolean isAccountNumber;

	@SerializedName("BankName")
	private String bankName;

	@SerializedName("BankBranch")
	private String bankBranch;

	@SerializedName("IsAccountHolderName")
	private boolean isAccountHolderName;

	/**
	 * The JSON key here is IFSCode, while report rows use IFSCCode, so the two keys are not
	 * interchangeable.
	 */
	@SerializedName("IFSCode")
	private String iFSCode;

	@SerializedName("IsBankBranch")
	private boolean isBankBranch;

	@SerializedName("AccountHolderName")
	private String accountHolderName;

	@SerializedName("IsBankId")
	private boolean isBankId;

	@SerializedName("BankId")
	private String bankId;

	@SerializedName("IsIFSCode")
	private boolean isIFSCode;

	@SerializedName("AccountNumber")
	private String accountNumber;

	public void setIsAccountNumber(boolean isAccountNumber){
		this.isAccountNumber = isAccountNumber;
	}

	public boolean isIsAccountNumber(){
		return isAccountNumber;
	}

	public void setBankName(String bankName){
		this.bankName = bankName;
	}

	public String getBankName(){
		return bankName;
	}

	public void setBankBranch(String bankBranch){
		this.bankBranch = bankBranch;
	}

	public String getBankBranch(){
		return bankBranch;
	}

	public void setIsAccountHolderName(boolean isAccountHolderName){
		this.isAccountHolderName = isAccountHolderName;
	}

	public boolean isIsAccountHolderName(){
		return isAccountHolderName;
	}

	public void setIFSCode(String iFSCode){
		this.iFSCode = iFSCode;
	}

	public String getIFSCode(){
		return iFSCode;
	}

	public void setIsBankBranch(boolean isBankBranch){
		this.isBankBranch = isBankBranch;
	}

	public boolean isIsBankBranch(){
		return isBankBranch;
	}

	public void setAccountHolderName(String accountHolderName){
		this.accountHolderName = accountHolderName;
	}

	public String getAccountHolderName(){
		return accountHolderName;
	}

	public void setIsBankId(boolean isBankId){
		this.isBankId = isBankId;
	}

	public boolean isIsBankId(){
		return isBankId;
	}

	public void setBankId(String bankId){
		this.bankId = bankId;
	}

	public String getBankId(){
		return bankId;
	}

	public void setIsIFSCode(boolean isIFSCode){
		this.isIFSCode = isIFSCode;
	}

	public boolean isIsIFSCode(){
		return isIFSCode;
	}

	public void setAccountNumber(String accountNumber){
		this.accountNumber = accountNumber;
	}

	public String getAccountNumber(){
		return accountNumber;
	}
}
