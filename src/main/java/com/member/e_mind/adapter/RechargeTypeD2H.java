/*
 * Draws a radio-style list of recharge types, with each type name shown as given and the row at
 * the public static selectedPosition drawn checked. The adapter never writes selectedPosition, so
 * code outside sets it and rebinds. Rows 0 and 2 are always hidden by position. Taps on a row or
 * its inner layout are forwarded to the static ClickListener with the row's adapter position, so
 * setOnItemClickListener must be called before any tap.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.R;
import com.member.e_mind.model.recharge.RechargeType;

import java.util.List;

public class RechargeTypeD2H extends RecyclerView.Adapter<RechargeTypeD2H.ViewHolder> {

    private List<RechargeType> list;
    private LayoutInflater mInflater;
    /**
     * Static and so shared by all instances of this class; the last listener set receives every
     * tap.
     */
    private static ClickListener clickListener;
    /**
     * This is its own static field, apart from the one in RechargeTypeAdapter; -1 matches no row,
     * so none is checked until it is set.
     */
    public static int selectedPosition = -1;



    public RechargeTypeD2H(Context context, List<RechargeType> data) {
        this.mInflater = LayoutInflater.from(context);
        this.list = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recharge_type_adapter, parent, false);
        return new ViewHolder(view);
    }

    // allows clicks events to be caught
    public void setOnItemClickListener(ClickListener clickListener) {
        RechargeTypeD2H.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Unlike RechargeTypeAdapter, the name is not mapped or filtered, so any type name is
        // displayed.
        holder.txtRechargeType.setText(list.get(position).getTypeName());
        // Only the selected row is drawn checked.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
            holder.imgRadioButton.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
            holder.txtRechargeType.setTextColor(ContextCompat.getColor(holder.txtRechargeType.getContext(),
                    R.color.colorPrimaryDark));
        } else {
            holder.itemView.setSelected(false);
            holder.imgRadioButton.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            holder.txtRechargeType.setTextColor(ContextCompat.getColor(holder.txtRechargeType.getContext(),
                    R.color.light_black));
        }

        // Rows 0 and 2 always have their label and radio button hidden, whatever the selection;
        // a recycled view shows them again for any other row.
        if (position == 0){
            holder.imgRadioButton.setVisibility(View.GONE);
            holder.txtRechargeType.setVisibility(View.GONE);
        } else if (position == 2){
            holder.imgRadioButton.setVisibility(View.GONE);
            holder.txtRechargeType.setVisibility(View.GONE);
        } else {
            // The label and button are made visible again here because a recycled view may come
            // from row 0 or 2.
            holder.imgRadioButton.setVisibility(View.VISIBLE);
            holder.txtRechargeType.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView txtRechargeType;
        TextView txtType;
        FrameLayout Card_frame;
        ImageView imgRadioButton, image_recharge_type;
        LinearLayout linear;
        RelativeLayout cardView;

        ViewHolder(final View itemView) {
            super(itemView);
            // Both the row and its inner linear layout forward taps, so the listener's View
            // argument tells which was tapped.
            itemView.setOnClickListener(this);
            imgRadioButton = itemView.findViewById(R.id.imgRadioButton);
            txtRechargeType = itemView.findViewById(R.id.txtRechargeType);
            txtType = itemView.findViewById(R.id.txtType);

            linear = itemView.findViewById(R.id.linear);
            cardView = itemView.findViewById(R.id.prepaid);
            linear.setOnClickListener(this);

            /* image used */
            image_recharge_type = itemView.findViewById(R.id.image_recharge_type);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the item has been
            // removed before the tap is handled.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    // receives item click events
    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
