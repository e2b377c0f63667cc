/*
 * Gson fills this from a service-wallet reply's "Status" flag and its "data" item list.
 */
package com.member.e_mind.ServiceWalletManagement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelServiceWalletData{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("data")
	private List<DataItem> data;

	public boolean isStatus(){
		return status;
	}

	/**
	 * Null when the reply lacks "data".
	 */
	public List<DataItem> getData(){
		return data;
	}
}
