/*
 * Wraps the team-member reply: Gson reads the "Status" flag and the "data" array into
 * DataTeamMemberDTO rows.
 */
package com.member.e_mind.ActiveTeamMember;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelActiveTeamData{

	@SerializedName("Status")
	private boolean status;

	/**
	 * Stays null when the reply carries no "data" key.
	 */
	@SerializedName("data")
	private List<DataTeamMemberDTO> data;

	public boolean isStatus(){
		return status;
	}

	public List<DataTeamMemberDTO> getData(){
		return data;
	}
}
