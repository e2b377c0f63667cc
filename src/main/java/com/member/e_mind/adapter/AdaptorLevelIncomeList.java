/*
 * Displays level income records in a RecyclerView, one row per LevelIncomeDataDTO in the
 * constructor's list. onCreateViewHolder inflates layout_referral_income, the same layout
 * AdaptorReferralIncomeList uses, and MyHolder caches its text views. onBindViewHolder writes five
 * values per row: serial number, date, income, paid income and deduction. The count is the list's
 * size, so the list must not be null.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.R;
import com.member.e_mind.model.LevelIncomeDataDTO;

import java.util.List;

public class AdaptorLevelIncomeList extends RecyclerView.Adapter<AdaptorLevelIncomeList.MyHolder> {

    Context context;
    /**
     * Kept as given, not copied; the caller's later changes to it are read on the next bind.
     */
    List<LevelIncomeDataDTO> dataItems;

    public AdaptorLevelIncomeList(Context context, List<LevelIncomeDataDTO> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_referral_income, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_srno.setText(dataItems.get(position).getSNo());
        holder.tv_tranDate.setText(dataItems.get(position).getTransactionDate());
        // The view ids are reused from a credit/debit layout. Income goes to tv_crAmt, paid income
        // to tv_drAmt and the deduction to tv_deduction.
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getIncome());
        holder.tv_drAmt.setText("₹ "+dataItems.get(position).getPayIncome());
        // Each amount gets a "₹ " prefix, so a deduction of 15 reads "₹ 15".
        holder.tv_deduction.setText("₹ "+dataItems.get(position).getTDeduction());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return dataItems.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_srno, tv_tranDate, tv_crAmt, tv_drAmt, tv_deduction, tv_description;
        public MyHolder(@NonNull View itemView) {
            super(itemView);


            tv_srno = itemView.findViewById(R.id.tv_srno);
            tv_tranDate = itemView.findViewById(R.id.tv_tranDate);
            tv_crAmt = itemView.findViewById(R.id.tv_crAmt);
            tv_drAmt = itemView.findViewById(R.id.tv_drAmt);
            tv_deduction = itemView.findViewById(R.id.tv_deduction);
            tv_description = itemView.findViewById(R.id.tv_description);

        }

    }
}
