/*
 * One row of the electricity report, filled by Gson from the keys named in each @SerializedName.
 * All five values, amount and status included, are kept as Strings and are only read back through
 * the getters.
 */
package com.member.e_mind.Electricity;

import com.google.gson.annotations.SerializedName;

public class ElectricityDataItem{

	@SerializedName("MemberName")
	private String memberName;

	@SerializedName("OrderAmount")
	private String orderAmount;

	@SerializedName("ServiceKey")
	private String serviceKey;

	@SerializedName("AccountNo")
	private String accountNo;

	@SerializedName("Status")
	private String status;

	public String getMemberName(){
		return memberName;
	}

	public String getOrderAmount(){
		return orderAmount;
	}

	public String getServiceKey(){
		return serviceKey;
	}

	public String getAccountNo(){
		return accountNo;
	}

	public String getStatus(){
		return status;
	}
}
