/*
 * Lets a user enter a new payee's name, mobile number, account number and IFSC code, pick an
 * account type, and register the payee with a remote service through Volley. On creation it reads
 * stored ids from SavePref and fills the account-type spinner with a GET request. The add button
 * validates the form, then chains two POSTs: a token request whose response starts the
 * registration request that carries that token. Whether userId is null decides which endpoint each
 * of the three requests uses and which MId value the token and registration requests send. A
 * successful registration opens Money_Transfer_Beneficiary and closes this screen.
 */
package com.member.e_mind;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.model.BeneficiaryDetails_Model;
import com.member.e_mind.moneytransfer.Money_Transfer_Beneficiary;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNew_Beneficiary extends AppCompatActivity implements View.OnClickListener {

    private int layoutResID = R.layout.addnew_beneficiary;
    private JSONArray accountTypeArray;
    private TextView txt_Btn_AddBeneficiary;
    private ImageView img_backArrow;
    private Spinner sp_accountType;
    private ArrayList<String> listArray;
    /**
     * Static, so it outlives this activity instance. The spinner listener overwrites it with the
     * text of the selected row, the "Account Type" placeholder included, and formValidation never
     * checks it, so the registration body carries whatever the spinner last reported.
     */
    private static String accountType;
    private TextView edt_BeneficiaryName, edt_BeneficiaryMobile,
            edt_AccountNumber, edt_IFSCCode;
    /**
     * Only ever tested against null in this class; the null test chooses between the two endpoint
     * sets and between MId and MIdother.
     */
    String userId;
    /**
     * Static copies of the form text, written by formValidation on each add press and read later
     * inside the token response callback when the registration body is built.
     */
    private static String benificiaryName, benificiaryMobile,
            benificiaryAccountNumber, benificiaryAccountIFSC;
    private ArrayList<BeneficiaryDetails_Model> arrayList_beneficiaryDetails_models;
    String mobileNo = "";

    String userIdother="";
    String MId="";
    String MIdother="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before the window and its decor are
        // created.
        setTheme(com.member.e_mind.R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(layoutResID);

        userId= SavePref.getString(this,"key");
        userIdother=SavePref.getString(this,"keyother");

        // MId is sent when userId is non-null and MIdother otherwise, as the UserId of the token
        // request and the MId of the registration request.
        MId= SavePref.getString(this,"MId");
        MIdother=SavePref.getString(this,"MIdother");

        myToolBar();
        // Runs after the SavePref reads because initView picks the account-type URL from userId.
        initView();
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above makes this action bar available; the navigation
        // click only finishes the activity.
        getSupportActionBar().setTitle("Add Beneficiary");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void initView() {
        edt_BeneficiaryName = findViewById(R.id.edt_BeneficiaryName);
        edt_BeneficiaryMobile = findViewById(R.id.edt_BeneficiaryMobile);
        edt_AccountNumber = findViewById(R.id.edt_AccountNumber);
        edt_IFSCCode = findViewById(R.id.edt_IFSCCode);

        txt_Btn_AddBeneficiary = findViewById(R.id.txt_Btn_AddBeneficiary);
        txt_Btn_AddBeneficiary.setOnClickListener(this);

        //Account Type:
        sp_accountType = findViewById(R.id.sp_accountType);
        sp_accountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the trimmed row text, so the server receives an AccTypeId string or the
                // placeholder text, never a row index.
                accountType = sp_accountType.getSelectedItem().toString().trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Non-null userId uses the Urls constant; null userId uses the literal endpoint. The same
        // test is repeated before the token and registration calls.
        if(userId!= null) {
            getAccountTypeSpinner(Urls.ACCOUNT_TYPE);
        }
        else
            {
            getAccountTypeSpinner("https://service.example/API/MobileService/AccountType");
            }


    }

    //ACCOUNT TYPE:
    public void getAccountTypeSpinner(String urlaccountype) {
        // The progress indicator is stopped first in both the success and the error callback, so a
        // malformed response still clears it.
        MyApp.customProgress(this, "Please wait...");
        if (listArray != null) {
            listArray.clear();
        }
        JsonObjectRequest accountTypeRequest = new JsonObjectRequest(Request.Method.GET,
                urlaccountype,
                (JSONObject) null,
                response -> {
                    System.out.println("accountTypeResult" + response);

                    MyApp.customProgressStop();

                    try {
                        String status = response.getString("Status").trim();
                        String message = response.getString("Message").trim();

                        // A fresh list is built per response. When Status is not "true" it is
                        // never handed to an adapter, so the spinner keeps whatever adapter it
                        // already had.
                        listArray = new ArrayList<String>();

                        if (status.equalsIgnoreCase("true")) {
                            accountTypeArray = response.getJSONArray("Data");
                            for (int i = 0; i < accountTypeArray.length(); i++) {
                                JSONObject json_obj = accountTypeArray.getJSONObject(i);
                                // Each Data entry contributes only its AccTypeId string. For a
                                // Data array of two entries the list ends as ["Account Type",
                                // first id, second id] after the insert below.
                                listArray.add(json_obj.getString("AccTypeId"));
                            }

                            // Inserting at index 0 shifts every real entry down one position, so
                            // the placeholder is the row the spinner shows first.
                            listArray.add(0, "Account Type");
                            //creating an arrayadapter to store the list
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(AddNew_Beneficiary.this, R.layout.spinner_item, listArray);
                            //setting the view of array adapter to spinner
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sp_accountType.setAdapter(adapter);
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A missing Status, Message, Data or AccTypeId key ends up here; the
                        // spinner is left unchanged and the user gets no message.
                        e.printStackTrace();
                    }

                }, error -> {
            MyApp.customProgressStop();
            Log.e("TAG", "getAccountTypeSpinner: " + error.getMessage());
        });
        // Add the request to the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(AddNew_Beneficiary.this);
        queue.add(accountTypeRequest);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_Btn_AddBeneficiary) {
            // formValidation fills the static fields even when it returns false, so they always
            // reflect the latest press.
            if (!formValidation()) {
                return;
            }
            System.out.println("ADD BENEFICIARY DATA-----" +
                    benificiaryName + benificiaryMobile + benificiaryAccountNumber + benificiaryAccountIFSC);

            if(userId!=null) {
                // Only starts the token request; registration is triggered from that request's
                // success callback, so it never runs if the token call fails.
                getToken(MId, Urls.GENERATE_TOKEN);
            }
            else
                {
                    getToken(MIdother, "https://service.example/API/MobileService/GenerateToken");
                }

            Log.e("Button Add :", benificiaryName + benificiaryMobile + benificiaryAccountNumber + benificiaryAccountIFSC);
        }
    }

    public void getToken(String useridpost, String posturl) {

        // The body holds a single UserId field carrying the chosen MId value.
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("UserId", useridpost);
            System.out.println("REQUEST of generate token" + useridpost);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, posturl, jsonbody,
                response -> {
                    System.out.println("result of GENERATE_TOKEN===" + response.optString("Status"));
                    try {
                        // Status is printed but not checked. A response without TokenId throws
                        // here and ends the chain without any message to the user.
                        String tokenId = response.getString("TokenId").trim();

                        if(userId!=null) {
                            getBeneficiaryRegistration(tokenId, MId, Urls.BENEFICIARY_REGISTRATION);
                        }
                        else
                        {
                            getBeneficiaryRegistration(tokenId, MIdother,"https://service.example/API/MobileService/BenificiaryRegistration");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.e("TAG", "getBeneficiaryRegistration: " + error.getMessage()));
        // Add the request to the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(jor);
    }

    /**
     * Builds the registration body from the token, the static form fields, the chosen account type
     * and the chosen MId variant.
     */
    public void getBeneficiaryRegistration(String Tid, String useridposting, String urlposting) {
        Log.d("TAG", "getBeneficiaryRegistration");
        // The list is only cleared here and is never filled within this class.
        if (arrayList_beneficiaryDetails_models != null) {
            arrayList_beneficiaryDetails_models.clear();
        }
        JSONObject jsonbody = new JSONObject();
        try {
            // Keys must match the service's field names; AccountType is the raw spinner text
            // stored in the static accountType.
            jsonbody.put("TokenId", Tid);
            jsonbody.put("MobileNo", benificiaryMobile);
            jsonbody.put("AccountNo", benificiaryAccountNumber);
            jsonbody.put("IFSCCode", benificiaryAccountIFSC);
            jsonbody.put("BeneficiaryName", benificiaryName);
            jsonbody.put("MId", useridposting);
            jsonbody.put("AccountType", accountType);

            System.out.println("MId-----------" + useridposting );

            System.out.println("beneficiaryRequest" + benificiaryAccountIFSC + benificiaryAccountNumber + benificiaryAccountNumber + benificiaryName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, urlposting, jsonbody,
                response -> {
                    System.out.println("result of BENEFICIARY_REGISTRATION===" + response);

                    try {
                        String status = response.getString("Status").trim();
                        String message = response.getString("Message").trim();
                        listArray = new ArrayList<String>();
                        // On success the user sees the server message, the beneficiary list screen
                        // opens, and finish removes this form from the back stack. On failure the
                        // server message is shown and the form stays filled for another try.
                        if (status.equalsIgnoreCase("true")) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(this, Money_Transfer_Beneficiary.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.e("TAG", "getBeneficiaryRegistration: " + error.getMessage()));
        // Add the request to the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(jor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item is routed through onBackPressed, which only finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private boolean formValidation() {
        // The four fields are trimmed and copied into the statics before any check, so a value of
        // "  12 " becomes "12" and a value of only spaces counts as empty.
        benificiaryName = edt_BeneficiaryName.getText().toString().trim();
        benificiaryMobile = edt_BeneficiaryMobile.getText().toString().trim();
        benificiaryAccountNumber = edt_AccountNumber.getText().toString().trim();
        benificiaryAccountIFSC = edt_IFSCCode.getText().toString().trim();

        // Checks run in form order and stop at the first empty field, so only one toast appears
        // per press. Only emptiness is tested; mobile length, IFSC format and account type are not
        // checked.
        if (benificiaryName.isEmpty()) {
            Toast.makeText(this, "Please Enter Name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (benificiaryMobile.isEmpty()) {
            Toast.makeText(this, "Please Enter Mobile No.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (benificiaryAccountNumber.isEmpty()) {
            Toast.makeText(this, "Please Enter Account Number", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (benificiaryAccountIFSC.isEmpty()) {
            Toast.makeText(this, "Please Enter IFSC Code", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
