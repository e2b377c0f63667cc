/*
 * Wraps the level-income reply: Gson reads the "Status" flag and the "data" array of
 * DataLevelIncItem rows.
 */
package com.member.e_mind.LevelIncomePackage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelLevelIncomeData{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("data")
	private List<DataLevelIncItem> data;

	public boolean isStatus(){
		return status;
	}

	public List<DataLevelIncItem> getData(){
		return data;
	}
}
