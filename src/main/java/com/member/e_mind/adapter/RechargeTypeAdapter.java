/*
 * Draws a radio-style list of recharge types in which only "PrePaid Recharge" and "PostPaid
 * Recharge" rows show a label, shortened to "Prepaid" and "PostPaid". The checked row is the one
 * at the public static selectedPosition, which this adapter reads but never writes, so code
 * outside sets it and rebinds. After type and selection, fixed rules by position hide or indent
 * rows, and isFirstTime draws row 0 checked on its first bind. Taps on a row or its inner layout
 * go to the static ClickListener with the adapter position.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.util.Log;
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

public class RechargeTypeAdapter extends RecyclerView.Adapter<RechargeTypeAdapter.ViewHolder> {

    private List<RechargeType> list;
    private LayoutInflater mInflater;
    /**
     * Static, so setting it on one adapter replaces it for every other instance of this class.
     */
    private static ClickListener clickListener;
    /**
     * -1 matches no position, since positions start at 0, so no row is drawn checked until it is
     * set.
     */
    public static int selectedPosition = -1;

    /**
     * Cleared the first time row 0 is bound, so only that one bind forces row 0 checked.
     */
    boolean isFirstTime;

    public RechargeTypeAdapter(Context context, List<RechargeType> data,  boolean isFirstTime) {
        this.mInflater = LayoutInflater.from(context);
        this.list = data;
        this.isFirstTime =  isFirstTime;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recharge_type_adapter, parent, false);
        return new ViewHolder(view);
    }

    // allows clicks events to be caught
    public void setOnItemClickListener(ClickListener clickListener) {
        RechargeTypeAdapter.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Log.d("RechargeType", "onBindViewHolder: "+ list.get(position).getTypeName());
        // A recycled view may come from a hidden or indented row.
        holder.txtRechargeType.setVisibility(View.VISIBLE);
        holder.imgRadioButton.setVisibility(View.VISIBLE);
        holder.imgRadioButton.setPadding(0,0,0,0);
        // Matching ignores case: "prepaid recharge" shows "Prepaid"; any other name hides both
        // label and radio button.
        if (list.get(position).getTypeName().equalsIgnoreCase("PrePaid Recharge")){
           holder.txtRechargeType.setText("Prepaid");
        }else if (list.get(position).getTypeName().equalsIgnoreCase("PostPaid Recharge")){
            holder.txtRechargeType.setText("PostPaid");
        }else {
            holder.txtRechargeType.setVisibility(View.GONE);
            holder.imgRadioButton.setVisibility(View.GONE);
        }

        // Selection only changes the icon, text colour and selected state; it never shows a row
        // hidden by the name check above.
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

        // These position rules run after the name and selection steps, so they win: row 1 is
        // always hidden, row 2's radio button is indented 50 pixels on the left, and row 4 keeps
        // its label but loses its button.
        if (position == 1){
            holder.imgRadioButton.setVisibility(View.GONE);
            holder.txtRechargeType.setVisibility(View.GONE);
        }
        if (position == 2){
            holder.imgRadioButton.setPadding(50,0,0,0);
        }
        if (position == 4){
            holder.imgRadioButton.setVisibility(View.GONE);
        }

        // Runs last, so on the first bind row 0 is drawn checked even when selectedPosition points
        // elsewhere, and for that pass two rows can look checked.
        if (isFirstTime) {
            if (position == 0) {
                holder.itemView.setSelected(true);
                holder.imgRadioButton.setImageResource(R.drawable.ic_baseline_radio_button_checked_24);
                holder.txtRechargeType.setTextColor(ContextCompat.getColor(holder.txtRechargeType.getContext(),
                        R.color.colorPrimaryDark));
                isFirstTime = false;
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtRechargeType;
        TextView txtType;
        FrameLayout Card_frame;
        ImageView imgRadioButton, image_recharge_type;
        LinearLayout linear;
        RelativeLayout cardView;

        ViewHolder(final View itemView) {
            super(itemView);
            // Both the whole row and the inner linear layout forward taps, so the listener's View
            // argument tells which one was tapped.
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
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed
            // before the tap is handled.
            clickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    // receives item click events
    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
