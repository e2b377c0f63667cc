/*
 * Turns a list of cashback transactions into rows of a scrolling list. Each row is inflated from
 * the cashback income layout, and its holder looks up the text views once. On binding, the row at
 * a position shows that item's date, income and deduction. The row count is read from the list's
 * current size.
 */
package com.member.e_mind.cashback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.R;

import java.util.List;

public class AdaptoCashbackList extends RecyclerView.Adapter<AdaptoCashbackList.MyHolder>  {
    Context context;
    List<CashbackTransDTO> dataItems;

    public AdaptoCashbackList(Context context, List<CashbackTransDTO> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout's own size params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cashback_income, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int i) {
        // i is the adapter position and indexes dataItems directly; amounts get a rupee prefix, so
        // an income of 250 shows as "₹ 250".
        myHolder.tv_tranDate.setText(dataItems.get(i).getTransactionDate());
        myHolder.tv_crAmt.setText("₹ "+dataItems.get(i).getIncome());
        // The deduction fills two views: tv_drAmt gets the bare value, and tv_deduction gets it
        // with the rupee prefix on the next line.
        myHolder.tv_drAmt.setText(dataItems.get(i).getDeduction());
        myHolder.tv_deduction.setText("₹ " + dataItems.get(i).getDeduction());

    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_srno,tv_tranDate,tv_crAmt, tv_drAmt,tv_deduction,tv_description;
        /**
         * Views are found once per holder here, so binding, which repeats each time a row is
         * reused while scrolling, does no lookups.
         */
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
