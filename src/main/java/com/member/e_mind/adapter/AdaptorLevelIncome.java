/*
 * Fills a RecyclerView with level income wallet rows, one per item in the constructor's list.
 * onCreateViewHolder inflates layout_levelincome_wallet and MyHolder resolves nine text views
 * once. onBindViewHolder overwrites every one of them for each position with serial number, date,
 * credit, debit, deduction, description, the originating member's id and name, and level. Because
 * every view is rewritten on each bind, a recycled holder shows nothing from its previous row.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.LevelIncomePackage.DataLevelIncItem;
import com.member.e_mind.R;

import java.util.List;

public class AdaptorLevelIncome extends RecyclerView.Adapter<AdaptorLevelIncome.MyHolder>{

    Context context;
    /**
     * Held by reference; the adapter neither copies nor sorts it, so rows appear in list order.
     */
    List<DataLevelIncItem> dataItems;

    public AdaptorLevelIncome(Context context, List<DataLevelIncItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_levelincome_wallet, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The serial number comes from the item itself, not from the position, so it shows
        // whatever the data carries.
        holder.tv_srno.setText(dataItems.get(position).getSNo());
        holder.tv_tranDate.setText(dataItems.get(position).getTransactionDate());
        // The three amounts share a "₹ " prefix built by string concatenation. A credit of 120
        // reads "₹ 120", and a getter returning null would read "₹ null".
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getCrAmount());
        holder.tv_drAmt.setText("₹ "+dataItems.get(position).getDrAmount());
        holder.tv_deduction.setText("₹ "+dataItems.get(position).getDeduction());
        holder.tv_description.setText(dataItems.get(position).getDescription());
        // tv_bymember gets the id of the member the income came from, and tv_byMemberName gets
        // that member's name.
        holder.tv_bymember.setText(dataItems.get(position).getByMember());
        holder.tv_byMemberName.setText(dataItems.get(position).getByMemberName());
        holder.tv_level.setText(dataItems.get(position).getLevel());
    }

    @Override
    public int getItemCount() {
        // Empty data gives zero rows. The list must not be null, since size() is called on it.
        return dataItems.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * The field order has no meaning; each field is tied to its view only by the matching id
         * in the constructor.
         */
        TextView tv_srno, tv_tranDate, tv_crAmt, tv_drAmt, tv_deduction, tv_description,tv_bymember,tv_byMemberName,tv_level;
        public MyHolder(@NonNull View itemView) {
            super(itemView);


            tv_srno = itemView.findViewById(R.id.tv_srno);
            tv_tranDate = itemView.findViewById(R.id.tv_tranDate);
            tv_crAmt = itemView.findViewById(R.id.tv_crAmt);
            tv_drAmt = itemView.findViewById(R.id.tv_drAmt);
            tv_deduction = itemView.findViewById(R.id.tv_deduction);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_bymember = itemView.findViewById(R.id.tv_bymember);
            tv_byMemberName = itemView.findViewById(R.id.tv_byMemberName);
            tv_level = itemView.findViewById(R.id.tv_level);
        }

    }
}
