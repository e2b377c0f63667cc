/*
 * One row of the active-team list. Gson fills each private field from the JSON key in its
 * @SerializedName, and the getters only read the values back. Every value arrives as a String,
 * dates and amount included, and any key missing from the reply leaves its field null.
 */
package com.member.e_mind.ActiveTeamMember;

import com.google.gson.annotations.SerializedName;

public class DataTeamMemberDTO{

	/**
	 * Gson matches this name exactly, so the reply must spell "SNo" with this casing.
	 */
	@SerializedName("SNo")
	private String sNo;

	@SerializedName("JoinDate")
	private String joinDate;

	@SerializedName("UserId")
	private String userId;

	@SerializedName("Name")
	private String name;

	@SerializedName("City")
	private String city;

	@SerializedName("MobNo")
	private String mobNo;

	@SerializedName("PlacementId")
	private String placementId;

	@SerializedName("Amount")
	private String amount;

	@SerializedName("TopUpDate")
	private String topUpDate;

	public String getSNo(){
		return sNo;
	}

	public String getJoinDate(){
		return joinDate;
	}

	public String getUserId(){
		return userId;
	}

	public String getName(){
		return name;
	}

	public String getCity(){
		return city;
	}

	public String getMobNo(){
		return mobNo;
	}

	public String getPlacementId(){
		return placementId;
	}

	public String getAmount(){
		return amount;
	}

	public String getTopUpDate(){
		return topUpDate;
	}
}
