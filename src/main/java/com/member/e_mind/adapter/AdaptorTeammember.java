/*
 * Shows team members in a RecyclerView, one row per DataTeamMemberDTO, using
 * layout_teammeber_adapter rows. onCreateViewHolder inflates a row, MyHolder resolves nine
 * TextViews once, and onBindViewHolder copies nine fields of the member at the position into them.
 * The view ids share names with the wallet rows, so what each view shows is decided by the bind
 * code, not by its id.
 */
package com.member.e_mind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.ActiveTeamMember.DataTeamMemberDTO;
import com.member.e_mind.R;

import java.util.List;

public class AdaptorTeammember extends RecyclerView.Adapter<AdaptorTeammember.MyHolder> {

    Context context;
    List<DataTeamMemberDTO> dataItems;

    public AdaptorTeammember(Context context, List<DataTeamMemberDTO> dataItems) {
        this.context=context;
        this.dataItems=dataItems;
    }

    @NonNull
    @Override
    public AdaptorTeammember.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_teammeber_adapter, parent,false);
        return new AdaptorTeammember.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Mapping by id: tv_tranDate gets the join date, tv_crAmt the user id, tv_drAmt the name,
        // tv_deduction the city, tv_description the mobile number, tv_bymember the placement id,
        // tv_byMemberName the amount and tv_level the top-up date.
        holder.tv_srno.setText(dataItems.get(position).getSNo());
        holder.tv_tranDate.setText(dataItems.get(position).getJoinDate());
        holder.tv_crAmt.setText(dataItems.get(position).getUserId());
        holder.tv_drAmt.setText(dataItems.get(position).getName());
        holder.tv_deduction.setText(dataItems.get(position).getCity());
        holder.tv_description.setText(dataItems.get(position).getMobNo());
        holder.tv_bymember.setText(dataItems.get(position).getPlacementId());
        // Only the amount gets the rupee prefix, so 500 shows as "₹ 500"; every other field is
        // shown as it comes.
        holder.tv_byMemberName.setText("₹ "+dataItems.get(position).getAmount());
        holder.tv_level.setText(dataItems.get(position).getTopUpDate());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor; an empty list shows no rows.
        return dataItems.size();
    }

    /**
     * Each lookup needs a matching id in layout_teammeber_adapter; a missing id leaves that field
     * null and the bind for the row then throws.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_srno;
        TextView tv_tranDate;
        TextView tv_crAmt;
        TextView tv_drAmt;
        TextView tv_deduction;
        TextView tv_description;
        TextView tv_bymember;
        TextView tv_byMemberName;
        TextView tv_level;


        public MyHolder(@NonNull View itemView) {
            super(itemView);

            tv_srno=itemView.findViewById(R.id.tv_srno);
            tv_tranDate=itemView.findViewById(R.id.tv_tranDate);
            tv_crAmt=itemView.findViewById(R.id.tv_crAmt);
            tv_drAmt=itemView.findViewById(R.id.tv_drAmt);
            tv_deduction=itemView.findViewById(R.id.tv_deduction);
            tv_description=itemView.findViewById(R.id.tv_description);
            tv_bymember=itemView.findViewById(R.id.tv_bymember);
            tv_byMemberName=itemView.findViewById(R.id.tv_byMemberName);
            tv_level=itemView.findViewById(R.id.tv_level);
        }
    }
}
