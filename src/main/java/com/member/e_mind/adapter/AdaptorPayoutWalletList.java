/*
 * Shows payout wallet transactions in a RecyclerView, one row per DataItem in the constructor's
 * list. onCreateViewHolder inflates payout_wallet_list_layout and MyHolder binds six text views by
 * id. onBindViewHolder fills serial number, date, credit, debit and deduction, then colors the
 * description according to its text. Row count follows the list's size, so the list must be
 * non-null.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.PayoutWalletManagement.DataItem;
import com.member.e_mind.R;

import java.util.List;

public class AdaptorPayoutWalletList extends RecyclerView.Adapter<AdaptorPayoutWalletList.MyHolder> {
    Context context;
    /**
     * The caller's list is used directly, not copied, so its order is the row order.
     */
    List<DataItem> dataItems;

    public AdaptorPayoutWalletList(Context context, List<DataItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.payout_wallet_list_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.SNo .setText(dataItems.get(position).getSNo());
        holder.TransactionDate .setText(dataItems.get(position).getTransactionDate());
        // String.format with %s inserts the value's text after "₹ ". A credit of 1000 gives "₹
        // 1000", and a null value gives "₹ null".
        holder.CrAmount .setText(String.format("₹ %s", dataItems.get(position).getCrAmount()));
        holder.DrAmount.setText(String.format("₹ %s", dataItems.get(position).getDrAmount()));
        holder.Deduction .setText(String.format("₹ %s", dataItems.get(position).getDeduction()));
        // Only a description equal to "Failed Recharge Service Request", ignoring case, uses the
        // Remove color. A shorter text such as "Failed Recharge" does not match and is shown dark
        // green. The description must be non-null.
        if (dataItems.get(position).getDescription().equalsIgnoreCase("Failed Recharge Service Request")){

            holder.Description.setText(dataItems.get(position).getDescription());
            holder.Description.setTextColor(context.getResources().getColor(R.color.Remove));
        }else {
            holder.Description .setText(dataItems.get(position).getDescription());
            // Both branches set a color because holders are recycled, and a failed row's color
            // would otherwise leak into later rows.
            holder.Description.setTextColor(context.getResources().getColor(R.color.dark_green));
        }
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * The field names match the view ids one to one, which the constructor relies on when
         * resolving them.
         */
        TextView SNo,TransactionDate,CrAmount,DrAmount,Deduction,Description;
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            SNo=itemView.findViewById(R.id.SNo);
            TransactionDate=itemView.findViewById(R.id.TransactionDate);
            CrAmount=itemView.findViewById(R.id.CrAmount);
            DrAmount=itemView.findViewById(R.id.DrAmount);
            Deduction=itemView.findViewById(R.id.Deduction);
            Description=itemView.findViewById(R.id.Description);
        }

    }
}
