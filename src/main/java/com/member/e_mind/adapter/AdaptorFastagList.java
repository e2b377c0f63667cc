/*
 * Shows FASTag recharge entries in a RecyclerView, one row per item of the constructor's list.
 * onCreateViewHolder inflates layout_fastag and MyHolder caches the row's text views.
 * onBindViewHolder writes the member name, amount, service key, vehicle number and status, and
 * colors the status by whether it failed. Row count is the list's size, so a null list cannot be
 * passed.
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
import com.member.e_mind.fastag.FastagDataItem;

import java.util.List;

public class AdaptorFastagList extends RecyclerView.Adapter<AdaptorFastagList.MyHolder> {
    Context context;
    /**
     * The caller's list itself, not a copy, so changes to it appear on the next bind.
     */
    List<FastagDataItem> dataItems;

    public AdaptorFastagList(Context context, List<FastagDataItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fastag, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The ids do not name the content. tv_tranDate shows the member name, tv_drAmt the service
        // key and tv_deduction the vehicle number.
        holder.tv_tranDate.setText(dataItems.get(position).getMemberName());
        // A space follows the sign, so an amount of 300 shows as "₹ 300".
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getOrderAmount());
        holder.tv_drAmt.setText(dataItems.get(position).getServiceKey());
        holder.tv_deduction.setText(dataItems.get(position).getVehicleNo());
        // The match ignores case, so "FAILED" and "failed" both use the Remove color. Anything
        // else, including an empty string, falls through to green. Status must be non-null.
        if (dataItems.get(position).getStatus().equalsIgnoreCase("Failed")){
            holder.tv_description.setText(dataItems.get(position).getStatus());
            holder.tv_description.setTextColor(context.getResources().getColor(R.color.Remove));
        }else {
            holder.tv_description.setText(dataItems.get(position).getStatus());
            // Setting the color on both paths matters because holders are reused, and the previous
            // row's color would otherwise carry over.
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
