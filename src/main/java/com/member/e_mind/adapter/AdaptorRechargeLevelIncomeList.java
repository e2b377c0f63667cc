/*
 * Lists recharge level income wallet entries in a RecyclerView, one row per
 * DataRechargeLevelIncItem in the constructor's list. onCreateViewHolder inflates
 * layout_rechargelevelincome_wallet and MyHolder caches six text views. onBindViewHolder writes
 * serial number, date, credit, debit, deduction and description for each position. Every view is
 * overwritten on each bind, so reused holders need no reset. The count is the list's size.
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
import com.member.e_mind.RechargeLevelIncome.DataRechargeLevelIncItem;

import java.util.List;

public class AdaptorRechargeLevelIncomeList extends RecyclerView.Adapter<AdaptorRechargeLevelIncomeList.MyHolder> {

    Context context;
    /**
     * Stored by reference, so the adapter shows whatever the caller's list holds when rows are
     * bound.
     */
    List<DataRechargeLevelIncItem> dataItems;

    public AdaptorRechargeLevelIncomeList(Context context, List<DataRechargeLevelIncItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rechargelevelincome_wallet, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The serial number is taken from the data, not computed from the position.
        holder.tv_srno.setText(dataItems.get(position).getSNo());
        holder.tv_tranDate.setText(dataItems.get(position).getTransactionDate());
        // The amounts are shown as "₹ " plus the value, so a debit of 50 reads "₹ 50".
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getCrAmount());
        holder.tv_drAmt.setText("₹ "+dataItems.get(position).getDrAmount());
        holder.tv_deduction.setText("₹ "+dataItems.get(position).getDeduction());
        holder.tv_description.setText(dataItems.get(position).getDescription());

    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty one gives zero rows.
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
