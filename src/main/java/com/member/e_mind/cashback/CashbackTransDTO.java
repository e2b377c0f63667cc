/*
 * One cashback entry read by Gson: transaction date, income and deduction, all kept as Strings
 * exactly as the reply gives them, and null when a key is absent.
 */
package com.member.e_mind.cashback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashbackTransDTO {

    @SerializedName("TransactionDate")
    @Expose
    private String transactionDate;
    @SerializedName("Income")
    @Expose
    private String income;
    @SerializedName("Deduction")
    @Expose
    private String deduction;

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getIncome() {
        return income;
    }

    public String getDeduction() {
        return deduction;
    }
}
