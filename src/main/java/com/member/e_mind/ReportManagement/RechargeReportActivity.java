/*
 * Loads and shows the signed-in member's successful recharge history. onCreate reads stored ids
 * from SavePref, wires the wallet selector and sends the first report request.
 * reportHistoryApiCall posts a JSON body with Volley. On reply it either fills the RecyclerView
 * with DataItem rows or shows the empty-data panel. showDialog lets the user pick a wallet type,
 * which updates the selector label and the shared MId, url and walletTypeSelected fields, then
 * repeats the request; every request refills the one shared arrayList_ReportsDetails.
 */
package com.member.e_mind.ReportManagement;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.R;
import com.member.e_mind.adapter.RechargeReportDetailListAdapter;
import com.member.e_mind.model.reportResponse.rechargeReportResponse.DataItem;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeReportActivity extends AppCompatActivity {

    RecyclerView recycler_Recharge_Report_History;
    TextView coursesspinner;
    LinearLayout linear_no_data;

    String MId;
    /**
     * Backing list handed to each new adapter; reportHistoryApiCall clears it before each request,
     * so a second load replaces the rows instead of appending to them.
     */
    ArrayList<DataItem> arrayList_ReportsDetails = new ArrayList<>();
    String userId ="";
    String userIdother ="";
    String url = "";

    String[] courses = {"Select Wallet Type", "Payout Wallet" , "Add Money Wallet"};
    /**
     * "0" matches the Payout Wallet option and "1" the Add Money Wallet option set in showDialog;
     * it starts at "0" for the first load.
     */
    String walletTypeSelected = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report);
        myToolBar();
        MId = SavePref.getString(RechargeReportActivity.this,"MId");
        userId = SavePref.getString(RechargeReportActivity.this,"key");
        userIdother = SavePref.getString(RechargeReportActivity.this,"keyother");

        System.out.println("MId-------ssds----"+MId);

        coursesspinner = findViewById(R.id.coursesspinner);
        linear_no_data = findViewById(R.id.linear_no_data);
        recycler_Recharge_Report_History = findViewById(R.id.recycler_Recharge_Report_History);

        // The text view acts as a drop-down: tapping it opens the wallet-type dialog built in
        // showDialog.
        coursesspinner.setOnClickListener(view -> showDialog(this));

        MId = SavePref.getString(RechargeReportActivity.this,"MId");

        url = "https://service.example/API/MobileService/GetRechargeReport";
        // The first load runs with the default wallet type "0" against the fixed service address
        // rather than Urls.RECHARGE_REPORT.
        reportHistoryApiCall(MId,walletTypeSelected,"https://service.example/API/MobileService/GetRechargeReport");

        Log.e("TAG", "onCreate: "+url );
    }

    /**
     * Posts the report query and renders the answer. The body carries userIdother, empty FromDate
     * and ToDate, and Status "SUCCESS". The progress dialog shown here is stopped at the start of
     * both the success and the error callback, so every reply hides it.
     */
    private void reportHistoryApiCall(String MId, String walletTypeSelected, String serviceUrl) {
        arrayList_ReportsDetails.clear();
        MyApp.customProgress(RechargeReportActivity.this,"Please wait...");
        System.out.println("MId-----"+MId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", userIdother);
            jsonObject.put("FromDate","");
            jsonObject.put("ToDate","");
            jsonObject.put("Status","SUCCESS");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("JsonReq"+jsonObject);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, serviceUrl, jsonObject, response -> {

            MyApp.customProgressStop();
            System.out.println("recharge result of report List===" + response);
            JSONArray jArr = null;
            try {
                // getString throws JSONException when Status or Message is missing, which lands in
                // the catch below and shows the empty panel.
                String status = response.getString("Status").trim();
                String message = response.getString("Message").trim();
                // Compared as text ignoring case, so a Status of "True" or "TRUE" also counts as
                // success.
                if (status.equalsIgnoreCase("true")){
                    linear_no_data.setVisibility(View.GONE);
                    recycler_Recharge_Report_History.setVisibility(View.VISIBLE);


                    // Each element must carry all seven keys read below. One missing key throws
                    // and leaves the loop, and the adapter is then never set for this reply, so
                    // the rows added so far are not shown.
                    jArr = response.getJSONArray("data");
                    for (int j = 0; j < jArr.length(); j++) {
                        JSONObject jobj = jArr.getJSONObject(j);
                        String MemberName = jobj.getString("MemberName");
                        String MobileNo = jobj.getString("Mobilenumber");
                        String RequestDate = jobj.getString("RequestDate");
                        String Amount = jobj.getString("Amount");
                        String Status = jobj.getString("Status");
                        String MemberId = jobj.getString("MemberId");
                        String Referenceid = jobj.getString("Referenceid");

                        DataItem dataItem = new DataItem();
                        dataItem.setMemberName(MemberName);
                        dataItem.setMobilenumber(MobileNo);
                        dataItem.setRequestDate(RequestDate);
                        dataItem.setAmount(Amount);
                        dataItem.setStatus(Status);
                        dataItem.setMemberId(MemberId);
                        dataItem.setReferenceid(Referenceid);
                        arrayList_ReportsDetails.add(dataItem);
                    }

                    // A fresh adapter and layout manager are attached on every successful
                    // response, replacing whatever the previous call set.
                    RechargeReportDetailListAdapter statementAdapter = new RechargeReportDetailListAdapter(getApplicationContext(), arrayList_ReportsDetails);
                    recycler_Recharge_Report_History.setLayoutManager(new LinearLayoutManager(this));
                    recycler_Recharge_Report_History.setAdapter(statementAdapter);

                }else {
                    linear_no_data.setVisibility(View.VISIBLE);
                    recycler_Recharge_Report_History.setVisibility(View.GONE);


                    // The server's Message text is shown to the user unchanged.
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                linear_no_data.setVisibility(View.VISIBLE);
                recycler_Recharge_Report_History.setVisibility(View.GONE);
            }
        }, error -> {
            MyApp.customProgressStop();
            linear_no_data.setVisibility(View.VISIBLE);
            recycler_Recharge_Report_History.setVisibility(View.GONE);
        });
        // A new request queue is created for each call.
        Volley.newRequestQueue(RechargeReportActivity.this).add(request);
    }


    /**
     * The toolbar back icon finishes the activity with no exit animation.
     */
    private void myToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Recharge");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationIcon(R.drawable.ic_back);
        myToolbar.setNavigationOnClickListener(view -> {
            finish();
            RechargeReportActivity.this.overridePendingTransition(0,0);
        });
    }

    /**
     * Builds the wallet-type dialog from R.layout.custom_dialog. Both options follow the same
     * steps: set walletTypeSelected, relabel the selector, pick MId and the URL, re-run the
     * request, then dismiss.
     */
    public void showDialog(Activity activity){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_dialog);

        // Stretches the dialog to the full screen width while its height follows its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_paymentWallet = dialog.findViewById(R.id.tv_paymentWallet);
        TextView tv_AddMoneyWallet = dialog.findViewById(R.id.tv_AddMoneyWallet);
        tv_paymentWallet.setOnClickListener(v->{
            walletTypeSelected = "0";

                coursesspinner.setText("Payout Wallet");

            // A non-null userId (the "key" preference) selects the "MId" preference and
            // Urls.RECHARGE_REPORT; a null one selects "MIdother" and the fixed service address.
            if (userId!=null) {
                MId = SavePref.getString(RechargeReportActivity.this,"MId");

                url = Urls.RECHARGE_REPORT;
                reportHistoryApiCall(MId,walletTypeSelected,Urls.RECHARGE_REPORT);
            }else {
                MId = SavePref.getString(RechargeReportActivity.this,"MIdother");
                url = "https://service.example/API/MobileService/GetRechargeReport";
                reportHistoryApiCall(MId,walletTypeSelected,"https://service.example/API/MobileService/GetRechargeReport");
            }

            dialog.dismiss();
        });
        tv_AddMoneyWallet.setOnClickListener(v->{
            // Same branching as the payout option; only the type code "1" and the label differ.
            walletTypeSelected = "1";

                coursesspinner.setText("Add Money Wallet");

            if (userId!=null) {
                MId = SavePref.getString(RechargeReportActivity.this,"MId");

                url = Urls.RECHARGE_REPORT;
                reportHistoryApiCall(MId,walletTypeSelected,Urls.RECHARGE_REPORT);
            }else {
                MId = SavePref.getString(RechargeReportActivity.this,"MIdother");
                url = "https://service.example/API/MobileService/GetRechargeReport";
                reportHistoryApiCall(MId,walletTypeSelected,"https://service.example/API/MobileService/GetRechargeReport");
            }

            dialog.dismiss();
        });
        dialog.show();
    }
}
