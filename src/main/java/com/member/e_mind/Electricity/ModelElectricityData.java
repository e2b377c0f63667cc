/*
 * Wraps the electricity report reply: Gson reads the "Status" flag and the "data" array of
 * ElectricityDataItem rows.
 */
package com.member.e_mind.Electricity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelElectricityData{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("data")
	private List<ElectricityDataItem> data;

	public boolean isStatus(){
		return status;
	}

	public List<ElectricityDataItem> getData(){
		return data;
	}
}
