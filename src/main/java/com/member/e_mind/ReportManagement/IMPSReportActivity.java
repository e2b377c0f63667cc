/*
 * Fetches the IMPS report for the stored MIdother as soon as the screen opens and lists it.
 * reportHistoryApiCall sends a GET request with Volley and reads Status and Message by hand with
 * org.json. When Status is "true", it copies each element of "data" into a DataItem, appends it to
 * arrayList_ReportsDetails, and then attaches a new adapter over that list. Any other status shows
 * the server's Message as a toast.
 */
package com.member.e_mind.ReportManagement;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.R;
import com.member.e_mind.adapter.ReportDetailListAdapter;
import com.member.e_mind.model.reportResponse.DataItem;
import com.member.e_mind.model.reportResponse.ReportResponse;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMPSReportActivity extends AppCompatActivity {
    RecyclerView recycler_Report_History;
    /**
     * Rows are only ever appended to this list and it is never cleared, so repeated calls in the
     * same instance would add to the rows already held.
     */
    ArrayList<DataItem> arrayList_ReportsDetails = new ArrayList<>();
    String MIdother, userId = "", userIdother = "", url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impsreport);
        myToolBar();
        userId = SavePref.getString(IMPSReportActivity.this, "key");
        userIdother = SavePref.getString(IMPSReportActivity.this, "keyother");
        recycler_Report_History = findViewById(R.id.recycler_Report_History);
        MIdother = SavePref.getString(IMPSReportActivity.this, "MIdother");

        Log.e("TAG", "onCreate: " + MIdother);
        // MIdother is appended to the query string without encoding, in the same way as the add
        // money report URL.
        url = "https://service.example/API/MobileService/ICICIUserIMPSReport?MId=" + MIdother;
        Log.e("TAG", "onCreate: " + url);

        reportHistoryApiCall(url);
    }


    private void reportHistoryApiCall(String urlpostonserver) {
        MyApp.customProgress(IMPSReportActivity.this, "Please wait...");
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, urlpostonserver, null, response -> {
            System.out.println("result of report List===" + response.toString());
            // The progress dialog is stopped before parsing, so a parse failure below still closes
            // it.
            MyApp.customProgressStop();

            try {
                // getString throws JSONException when a key is missing, which sends control to the
                // catch below with no toast.
                String Status = response.getString("Status").trim();
                String message = response.getString("Message").trim();

                // The check compares trimmed text while ignoring case, so "true", "True" and "
                // TRUE " all count as success.
                if (Status.equalsIgnoreCase("true")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    // Every listed key must be present, and MID must convert to an int. If any row
                    // fails, the loop stops in the catch. Rows added before that row stay in the
                    // list, but no adapter is set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ReportResponse reportResponse = new ReportResponse();
                        String MemberId_ = jsonObject.getString("MemberId");
                        String MemberName_ = jsonObject.getString("MemberName");
                        int MID_ = jsonObject.getInt("MID");
                        String Amount_ = jsonObject.getString("Amount");
                        String Status_ = jsonObject.getString("Status");
                        String BankACNo_ = jsonObject.getString("BankACNo");
                        String IFSCCode_ = jsonObject.getString("IFSCCode");
                        String EntryDate_ = jsonObject.getString("EntryDate");
                        String EntryBy_ = jsonObject.getString("EntryBy");
                        String UNIQUEID_ = jsonObject.getString("UNIQUEID");
                        String VoucherId_ = jsonObject.getString("VoucherId");
                        String BankTransactionId_ = jsonObject.getString("BankTransactionId");

                        DataItem dataItem = new DataItem();
                        dataItem.setMemberId(MemberId_);
                        dataItem.setMemberName(MemberName_);
                        dataItem.setMID(MID_);
                        dataItem.setAmount(Amount_);
                        dataItem.setStatus(Status_);
                        dataItem.setBankACNo(BankACNo_);
                        dataItem.setIFSCCode(IFSCCode_);
                        dataItem.setEntryDate(EntryDate_);
                        dataItem.setEntryBy(EntryBy_);
                        dataItem.setUNIQUEID(UNIQUEID_);
                        dataItem.setVoucherId(VoucherId_);
                        dataItem.setBankTransactionId(BankTransactionId_);

                        // Only the DataItem is stored; the ReportResponse built above is not added
                        // anywhere.
                        arrayList_ReportsDetails.add(dataItem);

                    }

                    // The adapter gets the application context, and the layout manager is set here
                    // instead of in onCreate, so the list only gets one once a success response
                    // arrives.
                    ReportDetailListAdapter reportDetailListAdapter = new ReportDetailListAdapter(getApplicationContext(), arrayList_ReportsDetails);
                    recycler_Report_History.setLayoutManager(new LinearLayoutManager(this));
                    recycler_Report_History.setAdapter(reportDetailListAdapter);

                } else {
                    // On a non-true status, the server's Message text is shown to the user
                    // unchanged.
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // JSON errors are only logged, so the screen stays empty unless an earlier call
                // had filled it.
                e.printStackTrace();
            }


        }, error -> MyApp.customProgressStop());
        Volley.newRequestQueue(IMPSReportActivity.this).add(jsonRequest);
    }

    private void myToolBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("IMPS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // finish with overridePendingTransition(0, 0) closes the screen without an exit animation.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
    }
}
