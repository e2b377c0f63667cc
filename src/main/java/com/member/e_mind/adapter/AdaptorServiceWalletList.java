/*
 * Shows service wallet transactions in a RecyclerView, one row per DataItem, using the
 * layout_service_wallet row layout. onCreateViewHolder inflates a row, MyHolder looks up its six
 * TextViews once, and onBindViewHolder fills them from the item at the given position. The
 * constructor keeps the list by reference, so getItemCount follows later changes to it, though
 * rows only redraw after the adapter is notified.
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
import com.member.e_mind.ServiceWalletManagement.DataItem;

import java.util.List;

public class AdaptorServiceWalletList extends RecyclerView.Adapter<AdaptorServiceWalletList.MyHolder> {

    Context context;
    List<DataItem> dataItems;

    public AdaptorServiceWalletList(Context context, List<DataItem> dataItems) {
        this.context=context;
        this.dataItems=dataItems;
    }

    @NonNull
    @Override
    public AdaptorServiceWalletList.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_service_wallet, parent,false);
        return new AdaptorServiceWalletList.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptorServiceWalletList.MyHolder holder, int position) {
        holder.tv_srno.setText(dataItems.get(position).getSNo());
        holder.tv_tranDate.setText(dataItems.get(position).getTransactionDate());
        // Credit, debit and deduction get the rupee sign and a space, so an amount of 250 reads "₹
        // 250"; string concatenation turns a null amount into "₹ null".
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getCrAmount());
        holder.tv_drAmt.setText("₹ "+dataItems.get(position).getDrAmount());
        holder.tv_deduction.setText("₹ "+dataItems.get(position).getDeduction());
        holder.tv_description.setText(dataItems.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row, not on every bind as rows
     * are reused while scrolling.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_srno;
        TextView tv_tranDate;
        TextView tv_crAmt;
        TextView tv_drAmt;
        TextView tv_deduction;
        TextView tv_description;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_srno=itemView.findViewById(R.id.tv_srno);
            tv_tranDate=itemView.findViewById(R.id.tv_tranDate);
            tv_crAmt=itemView.findViewById(R.id.tv_crAmt);
            tv_drAmt=itemView.findViewById(R.id.tv_drAmt);
            tv_deduction=itemView.findViewById(R.id.tv_deduction);
            tv_description=itemView.findViewById(R.id.tv_description);
        }
    }
}
