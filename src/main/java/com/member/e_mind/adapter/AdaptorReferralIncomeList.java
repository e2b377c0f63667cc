/*
 * Displays referral income records in a RecyclerView, one row per ReferralIncomeDataDTO.
 * onCreateViewHolder inflates layout_referral_income and MyHolder caches its text views.
 * onBindViewHolder writes serial number, date, income, paid income and deduction. The row count is
 * read from the list's size, so the list passed to the constructor must not be null.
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
import com.member.e_mind.model.ReferralIncomeDataDTO;

import java.util.List;

public class AdaptorReferralIncomeList extends RecyclerView.Adapter<AdaptorReferralIncomeList.MyHolder> {

    Context context;
    /**
     * The caller's list, kept as given; the adapter reads it again on each bind and count.
     */
    List<ReferralIncomeDataDTO> dataItems;

    public AdaptorReferralIncomeList(Context context, List<ReferralIncomeDataDTO> dataItems) {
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
        // Income goes in the credit view and paid income in the debit view, each with a "₹ "
        // prefix. An income of 200 shows as "₹ 200".
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getIncome());
        holder.tv_drAmt.setText("₹ "+dataItems.get(position).getPayIncome());
        // The deduction uses the same prefix.
        holder.tv_deduction.setText("₹ "+dataItems.get(position).getTDeduction());
    }

    @Override
    public int getItemCount() {
        // An empty list simply produces no rows.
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
