/*
 * Lists level income entries in a RecyclerView, one row per DataLevelIncItem, with
 * layout_totalincome_wallet rows. MyHolder caches six TextViews per inflated row and
 * onBindViewHolder fills them from the item at the position, so rows are reused as the list
 * scrolls. The item count is the size of the list passed to the constructor.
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

public class AdaptorTotalIncome extends RecyclerView.Adapter<AdaptorTotalIncome.MyHolder> {

    Context context;
    List<DataLevelIncItem> dataItems;

    public AdaptorTotalIncome(Context context, List<DataLevelIncItem> dataItems) {
        this.context=context;
        this.dataItems=dataItems;
    }

    @NonNull
    @Override
    public AdaptorTotalIncome.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_totalincome_wallet, parent,false);
        return new AdaptorTotalIncome.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptorTotalIncome.MyHolder holder, int position) {

        holder.tv_srno.setText(dataItems.get(position).getSNo());
        holder.tv_tranDate.setText(dataItems.get(position).getTransactionDate());
        // Each amount carries the rupee prefix, so a credit of 100 shows "₹ 100" and the debit and
        // deduction read the same way.
        holder.tv_crAmt.setText("₹ "+dataItems.get(position).getCrAmount());
        holder.tv_drAmt.setText("₹ "+dataItems.get(position).getDrAmount());
        holder.tv_deduction.setText("₹ "+dataItems.get(position).getDeduction());
        // The description is placed in tv_level; MyHolder here looks up no tv_description view.
        holder.tv_level.setText(dataItems.get(position).getDescription());

    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Holds the six row views found once at inflation so binding only sets text.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_srno;
        TextView tv_tranDate;
        TextView tv_crAmt;
        TextView tv_drAmt;
        TextView tv_deduction;
        TextView tv_level;


        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_srno=itemView.findViewById(R.id.tv_srno);
            tv_tranDate=itemView.findViewById(R.id.tv_tranDate);
            tv_crAmt=itemView.findViewById(R.id.tv_crAmt);
            tv_drAmt=itemView.findViewById(R.id.tv_drAmt);
            tv_deduction=itemView.findViewById(R.id.tv_deduction);
            tv_level=itemView.findViewById(R.id.tv_level);
        }
    }
}
