/*
 * Shows a list of operators, one row each, with the service name as text and a logo picked by a
 * case-insensitive match on that name. RecyclerView calls onCreateViewHolder to inflate a row and
 * onBindViewHolder to fill it for a position. A tap on any row goes to the one static
 * ClickListener with the row's adapter position, so setOnItemClickListener must be called before
 * rows can be tapped.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.R;
import com.member.e_mind.model.recharge.OperatorList;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<OperatorList> list;
    private LayoutInflater mInflater;
    /**
     * Static, so it is shared by every instance of this adapter: setting it on one adapter
     * replaces it for all of them.
     */
    private static ClickListener clickListener;
    Context context;

    // data is passed into the constructor
    public MyRecyclerViewAdapter(Context context, List<OperatorList> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so getItemCount and onBindViewHolder always read
        // its current contents.
        this.list = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recyclerview_item, parent, false);
        return new ViewHolder(view);
    }

    // allows clicks events to be caught
    public void setOnItemClickListener(ClickListener clickListener) {
        MyRecyclerViewAdapter.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getServiceNm must not be null, because every branch below calls equalsIgnoreCase on it.
        holder.myTextView.setText(list.get(position).getServiceNm());
        // A recycled view may come from a -Select- row or carry another operator's logo.
        holder.oprator.setVisibility(View.VISIBLE);
        holder.oprator.setImageDrawable(null);
        Log.d("ServiceNames", "onBindViewHolder: " + list.get(position).getServiceNm());
        // Matching ignores case, so a name of "bsnl" or "BSNL POSTPAID" gets the bsnl logo; a name
        // that matches no branch keeps the cleared image.
        if (list.get(position).getServiceNm().equalsIgnoreCase("BSNL Postpaid") ||
                list.get(position).getServiceNm().equalsIgnoreCase("BSNL")) {
            holder.oprator.setImageResource(R.drawable.bsnl);
        } else if (list.get(position).getServiceNm().equalsIgnoreCase("Idea Postpaid") ||
                list.get(position).getServiceNm().equalsIgnoreCase("Idea")) {
            holder.oprator.setImageResource(R.drawable.idea);
        } else if (list.get(position).getServiceNm().equalsIgnoreCase("Vodafone Postpaid") ||
                list.get(position).getServiceNm().equalsIgnoreCase("Vodafone")) {
            holder.oprator.setImageResource(R.drawable.voda);
        } else if (list.get(position).getServiceNm().equalsIgnoreCase("Airtel Postpaid") ||
                list.get(position).getServiceNm().equalsIgnoreCase("Airtel")) {
            holder.oprator.setImageResource(R.drawable.airtel);
        } else if (list.get(position).getServiceNm().equalsIgnoreCase("JIO Postpaid") ||
                list.get(position).getServiceNm().equalsIgnoreCase("Reliance JIO")) {
            holder.oprator.setImageResource(R.drawable.jio);
        } else if (list.get(position).getServiceNm().equalsIgnoreCase("-Select-")) {
            holder.oprator.setVisibility(View.GONE);
        } else {
            // Only unmatched names change the text gravity; the branches above leave it as the
            // recycled view had it.
            holder.myTextView.setGravity(4);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        ImageView oprator;

        ViewHolder(View itemView) {
            super(itemView);
            // Every row is tappable over its whole area, not just the text or logo.
            itemView.setOnClickListener(this);
            myTextView = itemView.findViewById(R.id.info_text);
            oprator = itemView.findViewById(R.id.oprator);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row's item has been
            // removed before the tap is handled, so the listener can receive -1.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    // receives item click events
    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
