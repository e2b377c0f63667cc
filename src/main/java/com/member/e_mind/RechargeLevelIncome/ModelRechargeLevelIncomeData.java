/*
 * Wraps the recharge level-income reply: Gson reads the "Status" flag and the "data" array of
 * DataRechargeLevelIncItem rows.
 */
package com.member.e_mind.RechargeLevelIncome;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelRechargeLevelIncomeData{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("data")
	private List<DataRechargeLevelIncItem> data;

	public boolean isStatus(){
		return status;
	}

	public List<DataRechargeLevelIncItem> getData(){
		return data;
	}
}
