/*
 * Shows retail bonus entries in a RecyclerView, one row per RetailBonusDataItem in the
 * constructor's list. onCreateViewHolder inflates layout_retail_bonus and MyHolder looks up the
 * row's text views once. onBindViewHolder fills date, bonus, debit, deduction and description, so
 * the serial number view keeps whatever the layout gives it. Row count is the list's size.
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
import com.member.e_mind.retailbonus.RetailBonusDataItem;

import java.util.List;

public class AdaptorRetailBonusList extends RecyclerView.Adapter<AdaptorRetailBonusList.MyHolder> {

    Context context;
    /**
     * Not copied; row order and contents follow the caller's list.
     */
    List<RetailBonusDataItem> dataItems;

    public AdaptorRetailBonusList(Context context, List<RetailBonusDataItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_retail_bonus, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_tranDate.setText(dataItems.get(position).getTransactionDate());
        // The bonus amount is shown in the credit view and the debit in the debit view. Each gets
        // "₹ " in front, so a bonus of 75 reads "₹ 75".
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getBonusAmount());
        holder.tv_drAmt.setText("₹ "+dataItems.get(position).getDebit());
        holder.tv_deduction.setText("₹ "+dataItems.get(position).getDeduction());
        // The description comes from getDesc.
        holder.tv_description.setText(dataItems.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list gives zero rows.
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
