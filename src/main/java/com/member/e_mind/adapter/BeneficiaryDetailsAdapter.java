/*
 * Shows saved bank beneficiaries as tappable rows and routes two actions from each row. Tapping
 * the details area starts MoneyTransferAmount with the beneficiary's fields as intent extras,
 * while tapping remove hands the row position to a ClickItem callback that the host sets with
 * setClickItem. The adapter itself does not remove anything from the list, so the host owns
 * deletion and must notify the adapter afterwards for the rows to update.
 */
package com.member.e_mind.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.member.e_mind.R;
import com.member.e_mind.model.BeneficiaryDetails_Model;
import com.member.e_mind.moneytransfer.MoneyTransferAmount;

import java.util.List;

public class BeneficiaryDetailsAdapter extends RecyclerView.Adapter<BeneficiaryDetailsAdapter.MyViewHolder> {
    private List<BeneficiaryDetails_Model> beneficiaryDetails_modelList;
    private Context context;

    /**
     * Callback for the remove action; the host receives only a position and looks up the
     * beneficiary itself.
     */
    public interface ClickItem {
        void clickView(int position);
    }

    /**
     * Must be set through setClickItem before any remove tap, because the remove listener calls it
     * without a null check.
     */
    private ClickItem clickItem;

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    public BeneficiaryDetailsAdapter(Context context, List<BeneficiaryDetails_Model> beneficiaryDetails_modelList) {
        this.context = context;
        this.beneficiaryDetails_modelList = beneficiaryDetails_modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context so the row takes the parent's theme; the stored
        // context is kept for starting the transfer screen.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.beneficiary_details_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        BeneficiaryDetails_Model beneficiaryDetails_model = beneficiaryDetails_modelList.get(position);

        // Name, account and IFSC get label prefixes, e.g. "Account: 1234", while mobile, account
        // type and code are shown bare.
        holder.txt_beneficiaryName.setText("Name: " + beneficiaryDetails_model.getBeneficiaryName());
        holder.txt_beneficiaryMobile.setText(beneficiaryDetails_model.getBeneficiaryMobileNo());
        holder.txt_beneficiaryAccount.setText("Account: " + beneficiaryDetails_model.getAccountNumber());
        holder.txt_beneficiaryAccountType.setText(beneficiaryDetails_model.getAccountType());
        holder.txt_IFSC.setText("IFSC Code: " + beneficiaryDetails_model.getIFSC());
        holder.txt_beneficiaryCode.setText(beneficiaryDetails_model.getBeneficiaryCode());
        // The arrow is set on every bind, so each reused row shows it regardless of what it held
        // before.
        holder.img_addNewBeneficiary.setBackgroundResource(R.drawable.ic_keyboard_arrow_right_black_24dp);

        // The listener captures this bind's model, so a tap opens the transfer for the beneficiary
        // shown when the row was bound. Each field is trimmed before being put as an extra, and a
        // null field would throw before the activity starts. Starting an activity from a
        // non-Activity context also needs FLAG_ACTIVITY_NEW_TASK.
        holder.linear_beneficiaryDetails.setOnClickListener(view -> {

            Intent i = new Intent(context, MoneyTransferAmount.class);
            i.putExtra("BeneficiaryName", beneficiaryDetails_model.getBeneficiaryName().toString().trim());
            i.putExtra("BeneficiaryMobileNo", beneficiaryDetails_model.getBeneficiaryMobileNo().toString().trim());
            i.putExtra("AccountNumber", beneficiaryDetails_model.getAccountNumber().toString().trim());
            i.putExtra("AccountType", beneficiaryDetails_model.getAccountType().toString().trim());
            i.putExtra("IFSC", beneficiaryDetails_model.getIFSC().toString().trim());
            i.putExtra("Mid", beneficiaryDetails_model.getMid().toString().trim());
            context.startActivity(i);

        });
        holder.txt_remove.setOnClickListener(view -> {
            // The row's current position, so a removal notified since the bind is taken into account.
            clickItem.clickView(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {

        return beneficiaryDetails_modelList.size();
    }


    /**
     * Holds the row's views, found once at inflation, so binding only sets text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_beneficiaryName, txt_beneficiaryMobile, txt_beneficiaryAccount, txt_beneficiaryAccountType, txt_beneficiaryCode, txt_IFSC;
        public ImageView img_addNewBeneficiary;
        public LinearLayout linear_beneficiaryDetails;
        public TextView txt_remove;

        public MyViewHolder(View view) {

            super(view);
            txt_beneficiaryName = view.findViewById(R.id.txt_beneficiaryName);
            txt_beneficiaryMobile = view.findViewById(R.id.txt_beneficiaryMobile);
            txt_beneficiaryAccount = view.findViewById(R.id.txt_beneficiaryAccount);
            txt_beneficiaryAccountType = view.findViewById(R.id.txt_beneficiaryAccountType);
            txt_beneficiaryCode = view.findViewById(R.id.txt_beneficiaryCode);
            txt_IFSC = view.findViewById(R.id.txt_IFSC);
            img_addNewBeneficiary = view.findViewById(R.id.img_Beneficiarydetails);
            linear_beneficiaryDetails=view.findViewById(R.id.linear_beneficiaryDetails);
            txt_remove = view.findViewById(R.id.txt_remove);
        }
    }
}
