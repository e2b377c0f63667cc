/*
 * Lists add-money report entries in a RecyclerView, one row per element of the supplied list. The
 * constructor keeps the caller's context and list. onCreateViewHolder inflates
 * layout_add_money_report, and MyHolder looks up its five text views once. onBindViewHolder then
 * fills those views for each position. The row count is read from the list on every call, so the
 * list must not be null.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.R;
import com.member.e_mind.model.ModelAddMoneyReportData;

import java.util.List;

public class AdaptorAddMoneyReportList extends RecyclerView.Adapter<AdaptorAddMoneyReportList.MyHolder> {

    Context context;
    /**
     * Stored by reference and not copied, so later edits the caller makes to this list are what
     * the next bind and count will see.
     */
    List<ModelAddMoneyReportData.Datum> data;

    public AdaptorAddMoneyReportList(Context context, List<ModelAddMoneyReportData.Datum> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_add_money_report, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        holder.txt_member_id.setText("ID: "+data.get(position).getMemberId());

        // Status must be non-null because it is the receiver of equalsIgnoreCase. Case is ignored,
        // so "SUCCESS" and "success" both turn green, while any other value, such as "Pending", is
        // shown in black.
        if (data.get(position).getStatus().equalsIgnoreCase("Success")){
            holder.txt_status.setTextColor(context.getResources().getColor(R.color.green));
        }else {
            // The color is set on both paths because holders are reused; a row recycled from a
            // success entry would otherwise stay green.
            holder.txt_status.setTextColor(Color.BLACK);
        }

        holder.txt_status.setText(data.get(position).getStatus());
        holder.txt_member_name.setText("Name: "+data.get(position).getMemberName());
        holder.txt_entry_date.setText("Date: "+data.get(position).getEntryDate());
        // No space follows the rupee sign, so an amount of 250 reads "₹250".
        holder.txt_amount.setText("₹"+data.get(position).getOrderAmount());


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        /**
         * Found once per holder so that each bind only sets text instead of searching the view
         * tree again.
         */
        AppCompatTextView txt_member_id,txt_member_name,txt_status,txt_amount,txt_entry_date;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            txt_member_id = itemView.findViewById(R.id.txt_member_id);
            txt_status = itemView.findViewById(R.id.txt_status);
            txt_member_name = itemView.findViewById(R.id.txt_member_name);
            txt_entry_date = itemView.findViewById(R.id.txt_entry_date);
            txt_amount = itemView.findViewById(R.id.txt_amount);

        }
    }
}
