/*
 * Gson-mapped row of the data list in ModelFastagData; every value, order amount included, stays
 * the string the JSON sends, and a missing key reads as null.
 */
package com.member.e_mind.fastag;

import com.google.gson.annotations.SerializedName;

public class FastagDataItem{

	@SerializedName("MemberName")
	private String memberName;

	@SerializedName("OrderAmount")
	private String orderAmount;

	@SerializedName("ServiceKey")
	private String serviceKey;

	@SerializedName("VehicleNo")
	private String vehicleNo;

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

	public String getVehicleNo(){
		return vehicleNo;
	}

	public String getStatus(){
		return status;
	}
}
