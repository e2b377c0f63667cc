/*
 * Gson envelope of a fastag list reply: the Status flag, false when absent, and the data list of
 * FastagDataItem rows.
 */
package com.member.e_mind.fastag;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelFastagData{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("data")
	private List<FastagDataItem> data;

	public boolean isStatus(){
		return status;
	}

	public List<FastagDataItem> getData(){
		return data;
	}
}
