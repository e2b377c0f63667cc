/*
 * Holds one row of a recharge report as Gson decodes it. Each field is bound to a JSON key through
 * @SerializedName and has a plain getter and setter, with no logic of its own.
 */
package com.member.e_mind.model.reportResponse.rechargeReportResponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * Every field is a String, so numeric values such as this amount and the current balance keep
	 * the server's text form. Callers must parse them before doing any arithmetic.
	 */
	@SerializedName("Amount")
	private String amount;

	@SerializedName("Apitypeid")
	private String apitypeid;

	@SerializedName("CurrentBalance")
	private String currentBalance;

	@SerializedName("MemberId")
	private String memberId;

	@SerializedName("MemberName")
	private String memberName;

	/**
	 * This key is lower-case, unlike its neighbours. Gson matches names exactly, so changing the
	 * annotation's case would leave this field null after decoding.
	 */
	@SerializedName("mobilenumber")
	private String mobilenumber;

	@SerializedName("Number")
	private String number;

	/**
	 * Gson only sets fields whose key appears in the JSON, so any key the server omits leaves its
	 * field null.
	 */
	@SerializedName("Referenceid")
	private String referenceid;

	@SerializedName("RefundStatus")
	private String refundStatus;

	/**
	 * The request date is kept as raw text and nothing here parses it, so its format is whatever
	 * the server sends.
	 */
	@SerializedName("RequestDate")
	private String requestDate;

	@SerializedName("Service")
	private String service;

	@SerializedName("ServiceType")
	private String serviceType;

	@SerializedName("Status")
	private String status;

	@SerializedName("TransactionId")
	private String transactionId;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setMobilenumber(String mobilenumber){
		this.mobilenumber = mobilenumber;
	}

	public String getMobilenumber(){
		return mobilenumber;
	}

	public void setRefundStatus(String refundStatus){
		this.refundStatus = refundStatus;
	}

	public String getRefundStatus(){
		return refundStatus;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setCurrentBalance(String currentBalance){
		this.currentBalance = currentBalance;
	}

	public String getCurrentBalance(){
		return currentBalance;
	}

	public void setService(String service){
		this.service = service;
	}

	public String getService(){
		return service;
	}

	public void setApitypeid(String apitypeid){
		this.apitypeid = apitypeid;
	}

	public String getApitypeid(){
		return apitypeid;
	}

	public void setTransactionId(String transactionId){
		this.transactionId = transactionId;
	}

	public String getTransactionId(){
		return transactionId;
	}

	public void setMemberId(String memberId){
		this.memberId = memberId;
	}

	public String getMemberId(){
		return memberId;
	}

	public void setRequestDate(String requestDate){
		this.requestDate = requestDate;
	}

	public String getRequestDate(){
		return requestDate;
	}

	public void setNumber(String number){
		this.number = number;
	}

	public String getNumber(){
		return number;
	}

	public void setReferenceid(String referenceid){
		this.referenceid = referenceid;
	}

	public String getReferenceid(){
		return referenceid;
	}

	public void setServiceType(String serviceType){
		this.serviceType = serviceType;
	}

	public String getServiceType(){
		return serviceType;
	}

	public void setMemberName(String memberName){
		this.memberName = memberName;
	}

	public String getMemberName(){
		return memberName;
	}
}
