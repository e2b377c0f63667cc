/*
 * Gson reply read by Bank_Detail: a true Status means data holds the bank fields, otherwise
 * Message is shown.
 */
package com.member.e_mind.model.profile_model;

import com.google.gson.annotations.SerializedName;

public class BankDetailResponse{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("Message")
	private String message;

	@SerializedName("data")
	private Data data;

	public boolean isStatus(){
		return status;
	}

	public String getMessage(){
		return message;
	}

	public Data getData(){
		return data;
	}
}
