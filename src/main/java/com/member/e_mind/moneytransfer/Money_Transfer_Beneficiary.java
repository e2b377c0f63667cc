/*
 * Shows the member's saved bank beneficiaries and lets the user delete one or open
 * AddNew_Beneficiary to add one. onCreate reads member ids from preferences, wires the views and
 * calls execute_BeneficiaryDetails. Its GET response fills arrayList_BeneficiaryDetails and
 * installs a fresh adapter whose item clicks open a delete confirmation. Confirming calls
 * execute_delete, and a successful delete reloads the list through the same endpoint choice.
 * Whether userId is null picks both the member id and the endpoint for every request made here.
 */
package com.member.e_mind.moneytransfer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.AddNew_Beneficiary;
import com.member.e_mind.R;
import com.member.e_mind.adapter.BeneficiaryDetailsAdapter;
import com.member.e_mind.model.BeneficiaryDetails_Model;
import com.member.e_mind.recharge.Url;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Money_Transfer_Beneficiary extends AppCompatActivity {

    RecyclerView recycler_BenificiaryAccountsDetail;
    String MId;
    String userId;
    /**
     * Shared between the response handler and the delete dialog. The adapter receives this same
     * list, and a click position indexes into it to find the beneficiary to delete.
     */
    ArrayList<BeneficiaryDetails_Model> arrayList_BeneficiaryDetails = new ArrayList<>();
String MIdother="";
String userIdother="";
APIInterface apiInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in effect when setContentView
        // inflates the layout.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.money_transfer_beneficiary);
        myToolBar();
        // Must run before the load below, which reads MId, MIdother and userId.
        getPreferenceValue();
        getExecuteMethods();
        // Assigns recycler_BenificiaryAccountsDetail before any request is queued, so the response
        // handler can use it.
        initView();
        // A non-null userId pairs MId with the Urls constant; otherwise MIdother goes with the
        // fixed URL.
        if(userId!=null){
            execute_BeneficiaryDetails(MId, Urls.BENEFICIARY_DETAILS);
        }else{
            execute_BeneficiaryDetails(MIdother,"https://api.portal.example/MobileService/BeneficiaryList?MId=");
        }

    }

    void getPreferenceValue() {
        MId=SavePref.getString(this,"MId");
        MIdother=SavePref.getString(this,"MIdother");
        userId = SavePref.getString(this,"key");
        userIdother=SavePref.getString(this,"keyother");
        System.out.println("MId-------ssds----"+MId);
    }

    void initView() {
apiInterface= APIClient.getClient().create(APIInterface.class);
        // One listener is shared by the arrow icon and its row, so tapping either one opens
        // AddNew_Beneficiary.
        View.OnClickListener listener=view -> {
            startActivity(new Intent(Money_Transfer_Beneficiary.this, AddNew_Beneficiary.class));
        };
        recycler_BenificiaryAccountsDetail=findViewById(R.id.recycler_BenificiaryAccountsDetail);
        ImageView img_addNewBeneficiary=findViewById(R.id.img_addNewBeneficiary);
        img_addNewBeneficiary.setBackgroundResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
        img_addNewBeneficiary.setOnClickListener(listener);
        LinearLayout linear_addNewBen=findViewById(R.id.linear_addNewBen);
        linear_addNewBen.setOnClickListener(listener);
    }
    void getExecuteMethods() {

    }
    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Manage Beneficiary");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * Issues a GET to url+mID, so url must end with its query key. For example,
     * "...BeneficiaryList?MId=" with mID "M1" gives "...BeneficiaryList?MId=M1". On Status true it
     * rebuilds the list and the adapter; otherwise it shows the server message as a toast.
     */
    public void execute_BeneficiaryDetails(final String mID, String url) {
        MyApp.customProgress(Money_Transfer_Beneficiary.this, "Please wait...");
        // Cleared before each load so that a reload after a deletion does not append duplicates to
        // the old rows.
        arrayList_BeneficiaryDetails.clear();
        System.out.println("impsRequest"+url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url+mID, null,
                jsonObject -> {
                    System.out.println("ImpsResult"+jsonObject);
                    MyApp.customProgressStop();
                    try {
                        String status = jsonObject.getString("Status").trim();
                        String message = jsonObject.getString("Message").trim();
                        // Status is compared to "true" ignoring case, so "True" or "TRUE" also
                        // count.
                        if (status.equalsIgnoreCase("true")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Every field is read with getString, so one row missing a key throws
                            // JSONException and aborts the loop. Rows already added stay in the
                            // list, but no adapter is set.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.getJSONObject(i);
                                BeneficiaryDetails_Model beneficiaryDetails_model = new BeneficiaryDetails_Model();
                                String Mid = data.getString("Mid");
                                String AccountNumber = data.getString("AccountNumber");
                                String AccountType = data.getString("AccountType");
                                String BeneficiaryId = data.getString("BeneficiaryId");
                                String BeneficiaryMobile = data.getString("BeneficiaryMobile");
                                String BeneficiaryName = data.getString("BeneficiaryName");
                                String IFSCCode = data.getString("IFSCCode");

                                beneficiaryDetails_model.setMid(Mid);
                                beneficiaryDetails_model.setAccountNumber(AccountNumber);
                                beneficiaryDetails_model.setAccountType(AccountType);
                                // The server's BeneficiaryId is stored as the model's beneficiary
                                // code, which the delete call later sends back as BeneficiaryId.
                                beneficiaryDetails_model.setBeneficiaryCode(BeneficiaryId);
                                beneficiaryDetails_model.setBeneficiaryMobileNo(BeneficiaryMobile);
                                beneficiaryDetails_model.setBeneficiaryName(BeneficiaryName);
                                beneficiaryDetails_model.setIFSC(IFSCCode);
                                arrayList_BeneficiaryDetails.add(beneficiaryDetails_model);
                            }
                            // A new adapter and layout manager are installed on each successful
                            // load, replacing any from an earlier load.
                            BeneficiaryDetailsAdapter beneficiaryDetailsAdapter=new BeneficiaryDetailsAdapter(Money_Transfer_Beneficiary.this,arrayList_BeneficiaryDetails);
                            recycler_BenificiaryAccountsDetail.setLayoutManager(new LinearLayoutManager(this));
                            recycler_BenificiaryAccountsDetail.setAdapter(beneficiaryDetailsAdapter);
                            // The handler receives an adapter position. The dialog's Yes button
                            // deletes the row at that position, and No only dismisses the dialog.
                            beneficiaryDetailsAdapter.setClickItem(position -> new AlertDialog.Builder(this)
                                    .setTitle("Delete entry")
                                    .setMessage("Are you sure you want to delete this entry?")

                                    // Specifying a listener allows you to take an action before dismissing the dialog.
                                    // The dialog is automatically dismissed when a dialog button is clicked.
                                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                        // userId is checked when the button is tapped, selecting
                                        // the same id and endpoint pair that the load used.
                                        if (userId!=null){
                                            execute_delete(MId,arrayList_BeneficiaryDetails.get(position).getBeneficiaryCode(),arrayList_BeneficiaryDetails.get(position).getAccountNumber(),Url.BeneficiaryDeleteICICI);

                                        }else {
                                            execute_delete(MIdother,arrayList_BeneficiaryDetails.get(position).getBeneficiaryCode(),arrayList_BeneficiaryDetails.get(position).getAccountNumber(),"https://api.portal.example/MobileService/BenificiaryDelete");
                                        }
                                    })

                                    // A null listener allows the button to dismiss the dialog and take no further action.
                                    .setNegativeButton(android.R.string.no, null)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show());
                        } else {
                            // A Status other than true leaves the recycler without a new adapter
                            // and shows the server's Message.
                            Toast.makeText(Money_Transfer_Beneficiary.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
            // On a network error, only the progress indicator is stopped and the message printed;
            // the list has already been cleared.
            MyApp.customProgressStop();
            System.out.println("errorImps"+error.getMessage());
        });

        // Each load builds its own RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(Money_Transfer_Beneficiary.this);
        requestQueue.add(jsonObjectRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning true marks the home action as handled, so the superclass does not process it.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

/**
 * Posts Mid, BeneficiaryId and AccountNo as a JSON object to delurl. On Status true it reloads the
 * list; otherwise it shows the server message as a toast. A network error is only logged.
 */
public void execute_delete(String useridpost,String beneficiaryId,String accountNo,String delurl) {

        MyApp.customProgress(Money_Transfer_Beneficiary.this, "Please wait...");
        Map<String, String> jsonParams = new HashMap<>();

        jsonParams.put("Mid", useridpost);
        jsonParams.put("BeneficiaryId", beneficiaryId);
        jsonParams.put("AccountNo", accountNo);
        JSONObject jsonObj = new JSONObject(jsonParams);
        System.out.println("result of AppAuthenJson===" + jsonObj);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, delurl, jsonObj,
                jsonObject -> {
                    MyApp.customProgressStop();
                    System.out.println("result of AppAuthen===" + jsonObject);
                    try {

                        String status = jsonObject.getString("Status").trim();
                        String message = jsonObject.getString("Message").trim();
                        if (status.equalsIgnoreCase("true")) {
                            // Reloading repeats the userId check from onCreate, so the list comes
                            // from the same source as the deleted entry.
                            if(userId!=null){
                                execute_BeneficiaryDetails(MId, Urls.BENEFICIARY_DETAILS);
                            }else{
                                execute_BeneficiaryDetails(MIdother,"https://api.portal.example/MobileService/BeneficiaryList?MId=");
                            }

                        } else {
                            Toast.makeText(this,""+message,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
            MyApp.customProgressStop();
            Log.e("TAG", "execute_delete: "+error.getMessage());
        });
        // Allows 10000 ms per attempt, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(Money_Transfer_Beneficiary.this);
        requestQueue.add(jsonObjectRequest);
    }
}
