/*
 * Gson-mapped personal details: name, mobile, DOB, address, city, state, pin code and email as
 * strings, with CityId and StateId beside the City and State texts; no accessors are declared.
 */
package com.member.e_mind.model.profile_model.memberDetailResponse;

import com.google.gson.annotations.SerializedName;

public class PersonalDetails{

	@SerializedName("Name")
	private String name;

	@SerializedName("MobileNo")
	private String mobileNo;

	@SerializedName("DOB")
	private String dOB;

	@SerializedName("Address")
	private String address;

	@SerializedName("City")
	private String city;

	@SerializedName("State")
	private String state;

	@SerializedName("PinCode")
	private String pinCode;

	@SerializedName("EmailId")
	private String emailId;

	@SerializedName("CityId")
	private String cityId;

	@SerializedName("StateId")
	private String stateId;
}
