/*
 * Describes one row of a report list as Gson reads it. A row covers the member, amount, status,
 * bank account and IFSC code, bank transaction and voucher ids, remark, entry details and two
 * numeric ids.
 */
package com.member.e_mind.model.reportResponse;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	/**
	 * Status is a String here, unlike the boolean Status of the response classes, so it is
	 * compared as text.
	 */
	@SerializedName("Status")
	private String status;

	/**
	 * The key is IFSCCode, not the IFSCode used by the profile Data class.
	 */
	@SerializedName("IFSCCode")
	private String iFSCCode;

	@SerializedName("Amount")
	private String amount;

	/**
	 * MID and Id are separate primitive ints, and nothing here relates them. Either one reads as 0
	 * when its key is missing.
	 */
	@SerializedName("MID")
	private int mID;

	@SerializedName("Remark")
	private String remark;

	@SerializedName("MemberId")
	private String memberId;

	@SerializedName("EntryBy")
	private String entryBy;

	@SerializedName("UNIQUEID")
	private String uNIQUEID;

	@SerializedName("EntryDate")
	private String entryDate;

	@SerializedName("VoucherId")
	private String voucherId;

	@SerializedName("MemberName")
	private String memberName;

	@SerializedName("Id")
	private int id;

	@SerializedName("BankACNo")
	private String bankACNo;

	@SerializedName("BankTransactionId")
	private String bankTransactionId;

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setIFSCCode(String iFSCCode){
		this.iFSCCode = iFSCCode;
	}

	public String getIFSCCode(){
		return iFSCCode;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}

	public String getAmount(){
		return amount;
	}

	public void setMID(int mID){
		this.mID = mID;
	}

	public int getMID(){
		return mID;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	public String getRemark(){
		return remark;
	}

	public void setMemberId(String memberId){
		this.memberId = memberId;
	}

	public String getMemberId(){
		return memberId;
	}

	public void setEntryBy(String entryBy){
		this.entryBy = entryBy;
	}

	public String getEntryBy(){
		return entryBy;
	}

	public void setUNIQUEID(String uNIQUEID){
		this.uNIQUEID = uNIQUEID;
	}

	public String getUNIQUEID(){
		return uNIQUEID;
	}

	public void setEntryDate(String entryDate){
		this.entryDate = entryDate;
	}

	public String getEntryDate(){
		return entryDate;
	}

	public void setVoucherId(String voucherId){
		this.voucherId = voucherId;
	}

	public String getVoucherId(){
		return voucherId;
	}

	public void setMemberName(String memberName){
		this.memberName = memberName;
	}

	public String getMemberName(){
		return memberName;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setBankACNo(String bankACNo){
		this.bankACNo = bankACNo;
	}

	public String getBankACNo(){
		return bankACNo;
	}

	public void setBankTransactionId(String bankTransactionId){
		this.bankTransactionId = bankTransactionId;
	}

	public String getBankTransactionId(){
		return bankTransactionId;
	}
}
