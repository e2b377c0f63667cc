/*
 * One withdrawal row, filled by Gson from the keys in each @SerializedName. Date, amount and the
 * other values stay Strings, and a key absent from the reply leaves its field null.
 */
package com.member.e_mind.TotalWithdrawal;

import com.google.gson.annotations.SerializedName;

public class DataTotalWithdrawal{

	@SerializedName("Date")
	private String date;

	@SerializedName("UserId")
	private String userId;

	@SerializedName("Name")
	private String name;

	@SerializedName("MobileNo")
	private String mobileNo;

	@SerializedName("Amount")
	private String amount;

	@SerializedName("Description")
	private String description;

	public String getDate(){
		return date;
	}

	public String getUserId(){
		return userId;
	}

	public String getName(){
		return name;
	}

	public String getMobileNo(){
		return mobileNo;
	}

	public String getAmount(){
		return amount;
	}

	public String getDescription(){
		return description;
	}
}
