/*
 * One level-income transaction row, filled by Gson from the keys in each @SerializedName. Nothing
 * sets the fields after that, so the getters are the only access. Credit, debit and deduction
 * amounts, the date and the level all arrive as Strings, so any sum or sort needs parsing by the
 * caller. A key missing from the reply leaves its field null.
 */
package com.member.e_mind.LevelIncomePackage;

import com.google.gson.annotations.SerializedName;

public class DataLevelIncItem{

	@SerializedName("SNo")
	private String sNo;

	@SerializedName("TransactionDate")
	private String transactionDate;

	@SerializedName("CrAmount")
	private String crAmount;

	@SerializedName("DrAmount")
	private String drAmount;

	@SerializedName("Deduction")
	private String deduction;

	@SerializedName("Description")
	private String description;

	@SerializedName("ByMember")
	private String byMember;

	@SerializedName("ByMemberName")
	private String byMemberName;

	@SerializedName("Level")
	private String level;

	public String getSNo(){
		return sNo;
	}

	public String getTransactionDate(){
		return transactionDate;
	}

	public String getCrAmount(){
		return crAmount;
	}

	public String getDrAmount(){
		return drAmount;
	}

	public String getDeduction(){
		return deduction;
	}

	public String getDescription(){
		return description;
	}

	public String getByMember(){
		return byMember;
	}

	public String getByMemberName(){
		return byMemberName;
	}

	public String getLevel(){
		return level;
	}
}
