/*
 * Gson reply of a Status flag, a Message and a Data object, with no accessors declared.
 */
package com.member.e_mind.model.profile_model.memberDetailResponse;

import com.google.gson.annotations.SerializedName;

public class MemberDetailResponse{

	@SerializedName("Status")
	private boolean status;

	@SerializedName("Message")
	private String message;

	@SerializedName("data")
	private Data data;
}
