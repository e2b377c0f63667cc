/*
 * Wraps the payout-wallet reply: Gson reads the "Status" flag and the "data" array of this
 * package's DataItem rows.
 */
package com.member.e_mind.PayoutWalletManagement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelPayoutWalletData{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("data")
	private List<DataItem> data;

	public boolean isStatus(){
		return status;
	}

	public List<DataItem> getData(){
		return data;
	}
}
