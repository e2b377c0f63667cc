/*
 * Runs a two-step sign-up screen: a mobile number is first confirmed with a one-time code, then a
 * registration form is filled in and posted to the server. onCreate binds the views, shows any
 * referrer details, loads the state list, and watches the referral field so it can look up the
 * referrer's name. Picking a state fetches its districts, and the chosen names and codes stay in
 * fields that doRegistration reads later. sendOtp stores the server's code in otpNum, and the
 * verify button compares against it to swap the mobile panel for the form. validRegistrationForm
 * must run before doRegistration because it is what fills name, mobileNo, password and
 * referralcode.
 */
package com.member.e_mind.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.Application;
import com.member.e_mind.R;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationothersActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context = this;
    TextView tv_resendOtp, btnSignIn;
    Spinner spinner_state, spinner_district;
    EditText et_name, et_emailId, et_mobileNumber, et_otpNum;
    EditText et_password, et_confirmpassword;
    Button btn_signUp, btn_verifyOtp;
    ArrayList<String> stateList = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();
    /**
     * Only cityId starts as an empty string; stateId and cityId are set only by the spinner
     * listeners, and the other fields here are set by those listeners or by validRegistrationForm.
     */
    String stateName, name, mobileNo, stateId, cityName, cityId = "";
    LinearLayout linear_mobileLayout, linear_regForm;
    /**
     * Empty until a successful sendOtp response stores the server's code; the verify branch of
     * onClick compares the typed code against this.
     */
    String otpNum = "";
    /**
     * Each startTimer call creates a new timer here, so the verify branch cancels only the most
     * recently started one.
     */
    CountDownTimer countDownTimer;
    EditText et_referral, et_referralby;
    AppCompatTextView refferBy;
    String password = "";
    String confirm_password = "";
    String referralcode = "";
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    /**
     * Kept after parsing so that a spinner position maps straight back to the JSON entry with its
     * Name and Code, because list index i was filled from array index i.
     */
    JSONArray stateArray, cityArray;
    RelativeLayout rel_city, show_rel;

    /**
     * Re-renders the referrer text whenever an "ACTION_UPDATE_DATA" local broadcast arrives; it is
     * registered only between onResume and onPause.
     */
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        myToolBar();
        et_name = findViewById(R.id.et_name);
        refferBy = findViewById(R.id.refferBy);
        show_rel = findViewById(R.id.show_rel);
        et_referralby = findViewById(R.id.et_referralby);
        et_emailId = findViewById(R.id.et_emailId);
        et_mobileNumber = findViewById(R.id.et_mobileNumber);
        et_otpNum = findViewById(R.id.et_otpNum);
        spinner_state = findViewById(R.id.spinner_state);
        spinner_district = findViewById(R.id.spinner_district);
        rel_city = findViewById(R.id.rel_city);
        btnSignIn = findViewById(R.id.btnSignIn);
        btn_signUp = findViewById(R.id.btn_signUp);
        tv_resendOtp = findViewById(R.id.tv_resendOtp);
        btn_verifyOtp = findViewById(R.id.btn_verifyOtp);
        linear_mobileLayout = findViewById(R.id.linear_mobileLayout);
        linear_regForm = findViewById(R.id.linear_regForm);
        et_password = findViewById(R.id.et_password);
        et_confirmpassword = findViewById(R.id.et_confirmpassword);
        et_referral = findViewById(R.id.et_referral);


        // Called once here so the referrer text is filled even if no broadcast ever arrives.
        updateData();

        tv_resendOtp.setOnClickListener(this);
        btn_verifyOtp.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        btn_signUp.setOnClickListener(this);

        // Without a network the state spinner stays empty, so getSelectedItem returns null,
        // stateName becomes "-Select-", and validation stops with "Please Select State".
        if (MyApp.isNetworkAvailable(context)) {
            getStateData();
        } else {
            MyApp.openDialogNoInternet(context);
        }

        et_referral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a complete referral code has 8 characters
                if (et_referral.getText().toString().length() == 8) {
                    Log.e("TAG", "Call API: ");
                    // The lookup fires each time the text length becomes exactly 8, either by
                    // typing the 8th character or by deleting back down from 9; lengths 7 and 9
                    // trigger nothing.
                    if (Utils.isNetworkAvailable(context)) {
                        getUserName(et_referral.getText().toString());
                    } else {
                        Toast.makeText(RegistrationothersActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts {"Mobile": number}. When Status is true it starts the countdown, shows the verify
     * button, stores the returned OTP and fills it into the code box; otherwise it shows the
     * server Message. Both listeners stop the progress dialog. onClick has already started a timer
     * before calling this, so a success creates a second CountDownTimer, and countDownTimer then
     * refers to the newer one.
     */
    private void sendOtp(String mobileNumber) {
        MyApp.customProgress(context, "Please wait...");
        Map<String, String> params = new HashMap<>();
        params.put("Mobile", mobileNumber);
        JSONObject jsonObject = new JSONObject(params);
        System.out.println("otpRequest" + jsonObject);
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://service.example/API/MobileService/OptSendServiceForVeriMobile",
                jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyApp.customProgressStop();
                        System.out.println("otpResponse" + response.toString());
                        try {
                            if (response.getBoolean("Status")) {
                                startTimer();
                                btn_verifyOtp.setVisibility(View.VISIBLE);
                                response.getString("Message");
                                otpNum = response.getString("OTP");
                                et_otpNum.setText(response.getString("OTP"));

                            } else {
                                Toast.makeText(context, "" + response.getString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyApp.customProgressStop();
                Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Each request builds its own queue instead of sharing one across the activity.
        RequestQueue queue = Volley.newRequestQueue(this);
        // DefaultRetryPolicy(initialTimeoutMs 0, maxNumRetries 1, backoffMultiplier 1); every
        // request in this class uses the same policy.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        queue.add(jsonObjReq);

    }

    /**
     * Counts down 60 s with a tick every 1 s. The label shows "00:" plus the whole seconds left,
     * with no padding: 45,300 ms left shows "00:45", and 9,000 ms shows "00:9".
     */
    private void startTimer() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tv_resendOtp.setText("00:" + millisUntilFinished / 1000);
                btn_verifyOtp.setVisibility(View.VISIBLE);
                tv_resendOtp.setTextColor(getResources().getColor(R.color.Remove));
            }

            // Setting the label back to exactly "Resend OTP" is what lets the resend branch of
            // onClick send again; hiding the verify button ends the window for entering the code.
            public void onFinish() {
                tv_resendOtp.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_resendOtp.setText("Resend OTP");
                btn_verifyOtp.setVisibility(View.GONE);
            }

        }.start();
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Sign UP");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> {

            finish();
            // Passing 0, 0 suppresses the exit animation when the back arrow closes the screen.
            overridePendingTransition(0, 0);
        });
    }

    /**
     * Looks up the referrer by GET, with the code URL-encoded through Uri.encode. When Status is
     * true it reveals show_rel and puts the returned "data" into et_referralby; otherwise it hides
     * that row and shows "Record not found".
     */
    private void getUserName(String memberIdpost) {
        MyApp.customProgress(context, "Please wait...");
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "https://service.example/API/MobileService/GetUserName?MemberId=" + Uri.encode(memberIdpost), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyApp.customProgressStop();
                        try {
                            if (response.getBoolean("Status")) {
                                String data = response.getString("data");
                                show_rel.setVisibility(View.VISIBLE);
                                et_referralby.setText(data);
                            } else {
                                show_rel.setVisibility(View.GONE);
                                Toast.makeText(context, "Record not found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyApp.customProgressStop();
                Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(this);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        queue.add(jsonObjReq);

    }


    /**
     * Fetches states and fills the state spinner. stateList is cleared first so that a repeat call
     * does not append duplicate names. A Status of false only shows a toast and leaves the spinner
     * without an adapter.
     */
    private void getStateData() {
        MyApp.customProgress(context, "Please wait...");
        stateList.clear();
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, "https://service.example/API/MobileService/GetState", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyApp.customProgressStop();

                        try {
                            if (response.getBoolean("Status")) {

                                System.out.println("state==" + response);
                                stateArray = response.getJSONArray("DataList");
                                for (int i = 0; i < stateArray.length(); i++) {
                                    final JSONObject dataPoints = stateArray.getJSONObject(i);
                                    stateList.add(dataPoints.getString("Name"));
                                }
                                // The adapter holds names in the same order as stateArray, which
                                // is what lets the listener below index the array by position.
                                ArrayAdapter adapter = new ArrayAdapter(RegistrationothersActivity.this, R.layout.spin, stateList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_state.setAdapter(adapter);
                                spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                                        try {

                                            // Position 2 in the spinner reads stateArray entry 2,
                                            // because both were filled in the same loop order.
                                            final JSONObject dataPoints = stateArray.getJSONObject(position);
                                            stateName = dataPoints.getString("Name");
                                            stateId = dataPoints.getString("Code");
                                            System.out.println("LoanTypeId" + stateName + "," + stateId);
                                            // Every state selection starts a new district request
                                            // for that state's Code.
                                            getCityData(stateId);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }


                                });
                            } else {
                                Toast.makeText(context, "Record not found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyApp.customProgressStop();
                Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(this);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        queue.add(jsonObjReq);

    }

    /**
     * Fetches the districts of one state; the stateId is appended to the URL without encoding.
     * When Status is true it reveals rel_city and rebuilds the district spinner. When Status is
     * false it hides rel_city, but cityName and cityId keep whatever the last district selection
     * stored.
     */
    private void getCityData(String stateId) {
        MyApp.customProgress(context, "Please wait...");
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "https://service.example/API/MobileService/GetDistict?strStateId=" + stateId,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyApp.customProgressStop();
                        try {
                            if (response.getBoolean("Status")) {

                                System.out.println("city==" + response);
                                rel_city.setVisibility(View.VISIBLE);
                                cityArray = response.getJSONArray("DataList");
                                // A fresh list is assigned rather than cleared, so the previous
                                // adapter keeps its own list object.
                                cityList = new ArrayList<>();
                                for (int i = 0; i < cityArray.length(); i++) {
                                    final JSONObject dataPoints = cityArray.getJSONObject(i);
                                    cityList.add(dataPoints.getString("Name"));
                                }
                                ArrayAdapter adapter = new ArrayAdapter(RegistrationothersActivity.this, R.layout.spin, cityList);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_district.setAdapter(adapter);
                                spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                                        try {

                                            // Position maps to the same index in cityArray, the
                                            // array this response just stored.
                                            final JSONObject dataPoints = cityArray.getJSONObject(position);
                                            cityName = dataPoints.getString("Name");
                                            cityId = dataPoints.getString("Code");
                                            System.out.println("cityId" + cityName + "," + cityId);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }


                                });
                            } else {
                                rel_city.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyApp.customProgressStop();
                Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(this);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        queue.add(jsonObjReq);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resendOtp:
                // Any trimmed entry shorter than 10 characters is rejected before sending, e.g.
                // "98765" of length 5.
                if (et_mobileNumber.getText().toString().trim().length() < 10) {
                    et_mobileNumber.setError("Please Enter Valid Mobile No.");
                    et_mobileNumber.requestFocus();
                    return;
                }
                // Sends only when the label reads "Resend OTP" (case ignored). While the countdown
                // shows "00:NN", taps do nothing, which limits sends to one per 60-second window.
                if (tv_resendOtp.getText().toString().trim().equalsIgnoreCase("Resend OTP")) {
                    startTimer();
                    sendOtp(et_mobileNumber.getText().toString().trim());
                }
                break;

            case R.id.btn_verifyOtp:
                // Compares the stored code with the trimmed input. On a match it stops the
                // countdown and swaps the mobile panel for the registration form; otherwise it
                // keeps the mobile panel and warns the user.
                if (otpNum.equals(et_otpNum.getText().toString().trim())) {
                    countDownTimer.cancel();
                    linear_mobileLayout.setVisibility(View.GONE);
                    linear_regForm.setVisibility(View.VISIBLE);
                } else {
                    linear_mobileLayout.setVisibility(View.VISIBLE);
                    linear_regForm.setVisibility(View.GONE);
                    Toast.makeText(context, "OTP not Matched", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnSignIn:
                startActivity(new Intent(getApplicationContext(), LoginActvity.class));
                finish();
                break;
            case R.id.btn_signUp:
                // Validation must come first: it copies the inputs into the fields that
                // doRegistration sends.
                if (!validRegistrationForm()) {
                    return;
                }
                if (MyApp.isNetworkAvailable(context)) {
                    doRegistration();
                } else {
                    MyApp.openDialogNoInternet(context);
                }


                break;
            default:
        }
    }

    /**
     * Builds the registration body from fields set by validation and by the spinners. The mobile
     * number is sent as both MemberId and MobileNo, the referral code goes as SponserUserId, and
     * PinCode, LeftRight and BusinessPlanId are fixed values.
     */
    private void doRegistration() {
        MyApp.customProgress(context, "Please wait...");
        Map<String, String> params = new HashMap<>();
        params.put("MemberId", mobileNo);
        params.put("Password", password);
        params.put("UserName", name);
        params.put("Checked", "true");
        params.put("MobileNo", mobileNo);
        params.put("EmailId", et_emailId.getText().toString().trim());
        params.put("StateId", stateId);
        params.put("CityId", cityId);
        params.put("PinCode", "226010");
        params.put("LeftRight", "1");
        params.put("SponserUserId", referralcode);
        params.put("BusinessPlanId", "1");
        JSONObject jsonObject = new JSONObject(params);
        try {
            // Replaces the string "true" put in params with a JSON boolean, so the body carries
            // true rather than "true".
            jsonObject.put("Checked", true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the password is left out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        // Removing the key from the copy leaves params and the already-built request body
        // unchanged.
        loggedParams.remove("Password");
        System.out.println("regisRequestAmarother" + new JSONObject(loggedParams));

        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://service.example/API/MobileService/MemberRegistrationJoinUs",
                jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        MyApp.customProgressStop();
                        System.out.println("regisRes=" + response.toString());

                        try {
                            // On success the server Message goes into the blocking success dialog;
                            // on failure it is shown in an alert whose OK button simply cancels
                            // it.
                            if (response.getBoolean("Status")) {
                                openSuccessDialog(response.getString("Message"));
                            } else {
                                new AlertDialog.Builder(context)
                                        .setTitle("Error message")
                                        .setMessage(response.getString("Message"))

                                        // Specifying a listener allows you to take an action before dismissing the dialog.
                                        // The dialog is automatically dismissed when a dialog button is clicked.
                                        .setPositiveButton("OK", (dialog, which) -> dialog.cancel())

                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyApp.customProgressStop();
                Toast.makeText(context, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(this);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        queue.add(jsonObjReq);

    }

    /**
     * Shows a custom dialog that cannot be dismissed with back or an outside tap, so its Done
     * label is the only way out. Done dismisses the dialog, opens login and calls finishAffinity,
     * which closes this task's activities so that back does not return to sign-up.
     */
    private void openSuccessDialog(String message) {
        builder = new AlertDialog.Builder(this);
        final LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.success_layout, null);
        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The views are looked up on the inflated dialogView itself, not on the activity layout.
        TextView txt_Done = dialogView.findViewById(R.id.txt_Done);
        TextView txtMessage = dialogView.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        txt_Done.setOnClickListener(view -> {
            alertDialog.dismiss();
            startActivity(new Intent(getApplicationContext(), LoginActvity.class));
            finishAffinity();

        });
    }

    /**
     * Copies the inputs into fields, then checks them in this order: referral code, name, mobile,
     * state, password, confirmation. The first failure sets an error or a toast and returns false,
     * so only one message shows at a time. The email is not checked.
     */
    private boolean validRegistrationForm() {
        name = et_name.getText().toString().trim();
        mobileNo = et_mobileNumber.getText().toString().trim();
        // A null selection, meaning the spinner has no items, is mapped to "-Select-" so that the
        // state check below rejects it.
        stateName = spinner_state.getSelectedItem() == null ? "-Select-" : spinner_state.getSelectedItem().toString();
        password = et_password.getText().toString().trim();
        confirm_password = et_confirmpassword.getText().toString().trim();
        referralcode = et_referral.getText().toString().trim();

        if (referralcode.isEmpty()) {
            et_referral.setError("Please Referral Code");
            et_referral.requestFocus();
            return false;
        }
        if (name.isEmpty()) {
            et_name.setError("Please Enter Name");
            et_name.requestFocus();
            return false;
        }
        if (mobileNo.isEmpty()) {
            et_mobileNumber.setError("Please Enter Mobile No.");
            et_mobileNumber.requestFocus();
            return false;
        } else {
            // A number typed with a leading "+91" is rejected regardless of its length, e.g.
            // "+919876543210".
            if (mobileNo.startsWith("+91")) {
                et_mobileNumber.setError("Please Enter Valid Mobile No.");
                et_mobileNumber.requestFocus();
                return false;
            } else if (mobileNo.length() < 10) {
                et_mobileNumber.setError("Please Enter Valid Mobile No.");
                et_mobileNumber.requestFocus();
                return false;
            }
        }
        if (stateName.equalsIgnoreCase("-Select-")) {
            Toast.makeText(context, "Please Select State", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.isEmpty()) {
            et_password.setError("Please Enter Password");
            et_password.requestFocus();
            return false;
        }
        // Both values were trimmed, so "abc " and "abc" count as matching.
        if (!password.equals(confirm_password)) {
            et_confirmpassword.setError("Password does not match");
            et_confirmpassword.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume so that the receiver never outlives the visible
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
        super.onResume();
    }

    /**
     * Reads the referrer state from Application and builds an HTML block. It shows the raw
     * referrer only when one was detected, and adds the decoded form only when that is non-null.
     * When nothing was detected the builder stays empty, but refferBy is still made visible with
     * empty text.
     */
    private void updateData() {
        boolean isReferred = Application.isReferrerDetected(getApplicationContext());
        Application.getFirstLaunch(getApplicationContext());
        Application.getReferrerDate(getApplicationContext());
        String raw = Application.getReferrerDataRaw(getApplicationContext());
        String decoded = Application.getReferrerDataDecoded(getApplicationContext());


        StringBuilder sb = new StringBuilder();
        if (isReferred) {
            sb.append("<br/><br/>");
            sb.append("<b>Raw referrer:</b>");
            sb.append("<br/>");
            sb.append(raw);
            if (decoded != null) {
                sb.append("<br/><br/>");
                sb.append("<b>Decoded referrer:</b>");
                sb.append("<br/>");
                sb.append(decoded);
            }
        }
        refferBy.setVisibility(View.VISIBLE);
        refferBy.setText(Html.fromHtml(sb.toString()));
        // LinkMovementMethod makes any links in the rendered HTML respond to taps.
        refferBy.setMovementMethod(new LinkMovementMethod());
    }

}
