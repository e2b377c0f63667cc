/*
 * Shows electricity bill entries in a RecyclerView, one row per item of the list given to the
 * constructor. onCreateViewHolder inflates layout_electricity and MyHolder caches its text views.
 * onBindViewHolder copies each item's member name, amount, service key, account number and status
 * into them, and picks the status color. The count comes from the list's size, so the list must
 * exist before the adapter is attached.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.Electricity.ElectricityDataItem;
import com.member.e_mind.R;

import java.util.List;

public class AdaptorElectricityList extends RecyclerView.Adapter<AdaptorElectricityList.MyHolder>{

    Context context;
    /**
     * Kept as the caller's own list, not a copy; the adapter reads it fresh on every bind and
     * count.
     */
    List<ElectricityDataItem> dataItems;

    public AdaptorElectricityList(Context context, List<ElectricityDataItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_electricity, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The view ids do not describe the content. tv_tranDate gets the member name, tv_drAmt
        // gets the service key and tv_deduction gets the account number.
        holder.tv_tranDate.setText(dataItems.get(position).getMemberName());
        // A space follows the sign, so an order amount of 499 reads "₹ 499".
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getOrderAmount());
        holder.tv_drAmt.setText(dataItems.get(position).getServiceKey());
        holder.tv_deduction.setText(dataItems.get(position).getAccountNo());
        // Only a status equal to "Failed", ignoring case, gets the Remove color. Every other
        // value, for example "Success" or "Pending", is drawn green. Status must be non-null.
        if (dataItems.get(position).getStatus().equalsIgnoreCase("Failed")){
            holder.tv_description.setText(dataItems.get(position).getStatus());
            holder.tv_description.setTextColor(context.getResources().getColor(R.color.Remove));
        }else {
            holder.tv_description.setText(dataItems.get(position).getStatus());
            // Both branches set a color so that a recycled holder never keeps the previous row's
            // color.
            holder.tv_description.setTextColor(context.getResources().getColor(R.color.green));
        }
    }

    @Override
    public int getItemCount() {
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
