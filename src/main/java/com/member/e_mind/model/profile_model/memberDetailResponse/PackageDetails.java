/*
 * Holds a package's payment date, payment method and amount as text, exactly as Gson reads them.
 */
package com.member.e_mind.model.profile_model.memberDetailResponse;

import com.google.gson.annotations.SerializedName;

public class PackageDetails {

	@SerializedName("PaidDate")
	private String paidDate;

	@SerializedName("PaidWith")
	private String paidWith;

	/**
	 * Amount is a String, so any sum needs the caller to parse it first.
	 */
	@SerializedName("Amount")
	private String amount;

	public void setPaidDate(String paidDate){
		this.paidDate = paidDate;
	}

	public String getPaidDate(){
		return paidDate;
	}

	public void setPaidWith(String paidWith){
		this.paidWith = paidWith;
	}

	public String getPaidWith(){
		return paidWith;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}
}
