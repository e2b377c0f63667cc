/*
 * One retail bonus row: date, bonus amount, debit, deduction and Desc, all kept as the strings the
 * JSON sends, so any sum must parse them first.
 */
package com.member.e_mind.retailbonus;

import com.google.gson.annotations.SerializedName;

public class RetailBonusDataItem{

	@SerializedName("TransactionDate")
	private String transactionDate;

	@SerializedName("BonusAmount")
	private String bonusAmount;

	@SerializedName("Debit")
	private String debit;

	@SerializedName("Deduction")
	private String deduction;

	@SerializedName("Desc")
	private String desc;

	public String getTransactionDate(){
		return transactionDate;
	}

	public String getBonusAmount(){
		return bonusAmount;
	}

	public String getDebit(){
		return debit;
	}

	public String getDeduction(){
		return deduction;
	}

	public String getDesc(){
		return desc;
	}
}
