/*
 * Groups the personal, package and account sections of a member-detail response into one object,
 * which Gson fills from the matching JSON keys.
 */
package com.member.e_mind.model.profile_model.memberDetailResponse;

import com.google.gson.annotations.SerializedName;

public class Data {

	/**
	 * Each section is a nested object, and a key missing from the JSON leaves its field null, so
	 * callers should check before reading into it.
	 */
	@SerializedName("PersonalDetails")
	private PersonalDetails personalDetails;

	@SerializedName("PackageDetails")
	private PackageDetails packageDetails;

	@SerializedName("AccountDetails")
	private AccountDetails accountDetails;

	public void setPersonalDetails(PersonalDetails personalDetails){
		this.personalDetails = personalDetails;
	}

	public PersonalDetails getPersonalDetails(){
		return personalDetails;
	}

	public void setPackageDetails(PackageDetails packageDetails){
		this.packageDetails = packageDetails;
	}

	public PackageDetails getPackageDetails(){
		return packageDetails;
	}

	public void setAccountDetails(AccountDetails accountDetails){
		this.accountDetails = accountDetails;
	}

	public AccountDetails getAccountDetails(){
		return accountDetails;
	}
}
