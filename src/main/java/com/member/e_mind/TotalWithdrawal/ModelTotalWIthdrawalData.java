/*
 * Wraps the total-withdrawal reply: Gson reads the "Status" flag and the "data" array of
 * DataTotalWithdrawal rows.
 */
package com.member.e_mind.TotalWithdrawal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelTotalWIthdrawalData{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("data")
	private List<DataTotalWithdrawal> data;

	public boolean isStatus(){
		return status;
	}

	public List<DataTotalWithdrawal> getData(){
		return data;
	}
}
