/*
 * Gson model for one biller entry. Each field is bound to its JSON key by @SerializedName, and the
 * class has only plain getters and setters, with no logic of its own.
 */
package com.member.e_mind.FastTagManagement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillersItem{

	@SerializedName("billerDescription")
	private String billerDescription;

	/**
	 * Primitive booleans read as false when the key is absent from the JSON.
	 */
	@SerializedName("isParent")
	private boolean isParent;

	/**
	 * As Object fields, these take whatever Gson builds from the JSON value: a String, a Double
	 * for numbers, or a map or list for nested structures.
	 */
	@SerializedName("parentBillerId")
	private Object parentBillerId;

	@SerializedName("billerTimeOut")
	private Object billerTimeOut;

	@SerializedName("categoryName")
	private String categoryName;

	@SerializedName("mode")
	private String mode;

	@SerializedName("acceptsAdhoc")
	private boolean acceptsAdhoc;

	@SerializedName("supportPendingStatus")
	private String supportPendingStatus;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private String id;

	/**
	 * Elements hold generic Gson structures, not typed biller objects, so callers must inspect
	 * them themselves.
	 */
	@SerializedName("subBillers")
	private List<Object> subBillers;

	@SerializedName("fetchRequirement")
	private String fetchRequirement;

	@SerializedName("supportDeemed")
	private String supportDeemed;

	@SerializedName("blrSupportBillValidation")
	private String blrSupportBillValidation;

	public void setBillerDescription(String billerDescription){
		this.billerDescription = billerDescription;
	}

	public String getBillerDescription(){
		return billerDescription;
	}

	public void setIsParent(boolean isParent){
		this.isParent = isParent;
	}

	/**
	 * Gson reads and writes fields directly, so accessor names such as isIsParent have no effect
	 * on the JSON mapping.
	 */
	public boolean isIsParent(){
		return isParent;
	}

	public void setParentBillerId(Object parentBillerId){
		this.parentBillerId = parentBillerId;
	}

	public Object getParentBillerId(){
		return parentBillerId;
	}

	public void setBillerTimeOut(Object billerTimeOut){
		this.billerTimeOut = billerTimeOut;
	}

	public Object getBillerTimeOut(){
		return billerTimeOut;
	}

	public void setCategoryName(String categoryName){
		this.categoryName = categoryName;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public void setMode(String mode){
		this.mode = mode;
	}

	public String getMode(){
		return mode;
	}

	public void setAcceptsAdhoc(boolean acceptsAdhoc){
		this.acceptsAdhoc = acceptsAdhoc;
	}

	public boolean isAcceptsAdhoc(){
		return acceptsAdhoc;
	}

	public void setSupportPendingStatus(String supportPendingStatus){
		this.supportPendingStatus = supportPendingStatus;
	}

	public String getSupportPendingStatus(){
		return supportPendingStatus;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setSubBillers(List<Object> subBillers){
		this.subBillers = subBillers;
	}

	public List<Object> getSubBillers(){
		return subBillers;
	}

	public void setFetchRequirement(String fetchRequirement){
		this.fetchRequirement = fetchRequirement;
	}

	public String getFetchRequirement(){
		return fetchRequirement;
	}

	public void setSupportDeemed(String supportDeemed){
		this.supportDeemed = supportDeemed;
	}

	public String getSupportDeemed(){
		return supportDeemed;
	}

	public void setBlrSupportBillValidation(String blrSupportBillValidation){
		this.blrSupportBillValidation = blrSupportBillValidation;
	}

	public String getBlrSupportBillValidation(){
		return blrSupportBillValidation;
	}
}
