/*
 * Lists withdrawals in a RecyclerView using layout_totalwithdrawal_wallet rows, one per
 * DataTotalWithdrawal. onCreateViewHolder inflates a row, MyHolder looks up its seven TextViews,
 * and onBindViewHolder fills them from the item at the position. getItemCount returns the size of
 * the constructor's list, which also bounds the serial numbers shown.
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
import com.member.e_mind.TotalWithdrawal.DataTotalWithdrawal;

import java.util.List;

public class AdaptorTotalWithdrawal extends RecyclerView.Adapter<AdaptorTotalWithdrawal.MyHolder> {

    Context context;
    List<DataTotalWithdrawal> dataItems;

    public AdaptorTotalWithdrawal(Context context, List<DataTotalWithdrawal> dataItems) {
        this.context=context;
        this.dataItems=dataItems;
    }

    @NonNull
    @Override
    public AdaptorTotalWithdrawal.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_totalwithdrawal_wallet, parent,false);
        return new AdaptorTotalWithdrawal.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptorTotalWithdrawal.MyHolder holder, int position) {

        // The serial number comes from the adapter position, not from the data: position 0 shows
        // "1" and position 4 shows "5".
        // String.valueOf is needed because setText(int) would look the number up as a string
        // resource id.
        holder.tv_srno.setText(String.valueOf(position+1));
        holder.tv_tranDate.setText(dataItems.get(position).getDate());
        // Views keep the wallet ids: tv_crAmt shows the user id, tv_drAmt the name, tv_deduction
        // the mobile number, tv_Amt the amount and tv_level the description.
        holder.tv_crAmt.setText(dataItems.get(position).getUserId());
        holder.tv_drAmt.setText(dataItems.get(position).getName());
        holder.tv_deduction.setText(dataItems.get(position).getMobileNo());
        // Only the amount is prefixed, so 1200 reads "₹ 1200".
        holder.tv_Amt.setText("₹ "+dataItems.get(position).getAmount());
        holder.tv_level.setText(dataItems.get(position).getDescription());

    }

    @Override
    public int getItemCount() {
        // Since serial numbers come from positions, list order decides them; inserting an item
        // renumbers the rows after it only once those rows are rebound.
        return dataItems.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_srno;
        TextView tv_tranDate;
        TextView tv_crAmt;
        TextView tv_drAmt;
        TextView tv_deduction;
        TextView tv_level;
        TextView tv_Amt;


        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_srno=itemView.findViewById(R.id.tv_srno);
            tv_tranDate=itemView.findViewById(R.id.tv_tranDate);
            tv_crAmt=itemView.findViewById(R.id.tv_crAmt);
            tv_drAmt=itemView.findViewById(R.id.tv_drAmt);
            tv_deduction=itemView.findViewById(R.id.tv_deduction);
            tv_level=itemView.findViewById(R.id.tv_level);
            tv_Amt=itemView.findViewById(R.id.tv_Amt);
        }
    }
}
