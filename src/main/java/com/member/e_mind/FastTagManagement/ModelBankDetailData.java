/*
 * Gson wrapper whose only content is the "APIService" array, read as APIServiceFastag items.
 */
package com.member.e_mind.FastTagManagement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelBankDetailData{

	@SerializedName("APIService")
	private List<APIServiceFastag> aPIService;

	public List<APIServiceFastag> getAPIService(){
		return aPIService;
	}
}
