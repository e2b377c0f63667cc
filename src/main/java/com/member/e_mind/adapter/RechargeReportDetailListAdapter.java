/*
 * Shows recharge report entries, one card each, with member id, name, status, mobile number,
 * request date and amount as labelled text. The status text is green when it equals "Success" in
 * any case and red otherwise. The row layout is inflated with the parent's context, while the
 * green colour is read through the context passed to the constructor.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.R;
import com.member.e_mind.model.reportResponse.rechargeReportResponse.DataItem;

import java.util.ArrayList;

public class RechargeReportDetailListAdapter extends RecyclerView.Adapter<RechargeReportDetailListAdapter.MyViewHolder> {

    /**
     * The empty list is replaced by the constructor's argument, which is then read by reference on
     * every bind.
     */
    ArrayList<DataItem> arrayList_ReportsDetails = new ArrayList<>();
    private Context context;

    public RechargeReportDetailListAdapter(Context cntx, ArrayList<DataItem> arrayList_reportsDetails)
    {
        this.context = cntx;
        this.arrayList_ReportsDetails = arrayList_reportsDetails;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_transaction_id,txt_member_name,txt_status,txt_mobile_no,
                txt_recharge_type,txt_service_name,txt_entry_date,txt_amount;

        public MyViewHolder(View view) {
            super(view);

            txt_transaction_id = view.findViewById(R.id.txt_transaction_id);
            txt_member_name = view.findViewById(R.id.txt_member_name);
            txt_status = view.findViewById(R.id.txt_status);
            txt_mobile_no = view.findViewById(R.id.txt_mobile_no);
            txt_recharge_type = view.findViewById(R.id.txt_recharge_type);
            txt_service_name = view.findViewById(R.id.txt_service_name);
            txt_entry_date = view.findViewById(R.id.txt_entry_date);
            txt_amount = view.findViewById(R.id.txt_amount);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_recharge_report_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // position comes from RecyclerView and stays below getItemCount, so get does not go out of
        // range while the list is unchanged.
        DataItem dataItem = arrayList_ReportsDetails.get(position);

        holder.txt_transaction_id.setText("Member Id: " + dataItem.getMemberId());
        holder.txt_member_name.setText("Name: " + dataItem.getMemberName());

         // getStatus must not be null; for example "SUCCESS" is drawn green and "Pending" red.
         if (dataItem.getStatus().equalsIgnoreCase("Success")){
            holder.txt_status.setTextColor(context.getResources().getColor(R.color.green));
        }else {
            holder.txt_status.setTextColor(Color.RED);
        }
        // The text is the status as returned, whatever its case; only the colour depends on the
        // match.
        holder.txt_status.setText(dataItem.getStatus());
        holder.txt_mobile_no.setText("Mobile No.: "+ dataItem.getMobilenumber());
        holder.txt_entry_date.setText("Date: " + dataItem.getRequestDate());
        // String concatenation prints "null" after the rupee sign if the amount is null.
        holder.txt_amount.setText("₹ " + dataItem.getAmount());

    }

    @Override
    public int getItemCount() {
        return arrayList_ReportsDetails.size();
    }
}
