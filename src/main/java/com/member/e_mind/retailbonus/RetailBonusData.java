/*
 * Gson envelope of a retail bonus reply: the Status flag and the data list of RetailBonusDataItem
 * rows.
 */
package com.member.e_mind.retailbonus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailBonusData{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("data")
	private List<RetailBonusDataItem> data;

	public boolean isStatus(){
		return status;
	}

	public List<RetailBonusDataItem> getData(){
		return data;
	}
}
