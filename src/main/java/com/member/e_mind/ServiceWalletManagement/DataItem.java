/*
 * Holds one service-wallet ledger row for Gson. Each field is filled from the JSON key named in
 * its SerializedName annotation. Every value, amounts and dates included, stays a String, so
 * callers format or parse it themselves. The setters and getters simply store and return the
 * field.
 */
package com.member.e_mind.ServiceWalletManagement;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("CrAmount")
	private String crAmount;

	@SerializedName("Deduction")
	private String deduction;

	@SerializedName("Description")
	private String description;

	@SerializedName("DrAmount")
	private String drAmount;

	/**
	 * The JSON key is "SNo", so the accessors are named getSNo and setSNo.
	 */
	@SerializedName("SNo")
	private String sNo;

	@SerializedName("TransactionDate")
	private String transactionDate;

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setCrAmount(String crAmount){
		this.crAmount = crAmount;
	}

	public String getCrAmount(){
		return crAmount;
	}

	public void setDrAmount(String drAmount){
		this.drAmount = drAmount;
	}

	public String getDrAmount(){
		return drAmount;
	}

	public void setSNo(String sNo){
		this.sNo = sNo;
	}

	public String getSNo(){
		return sNo;
	}

	public void setDeduction(String deduction){
		this.deduction = deduction;
	}

	public String getDeduction(){
		return deduction;
	}

	public void setTransactionDate(String transactionDate){
		this.transactionDate = transactionDate;
	}

	public String getTransactionDate(){
		return transactionDate;
	}
}
