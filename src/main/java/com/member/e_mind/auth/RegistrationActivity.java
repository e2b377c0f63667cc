/*
 * A sign-up screen that first verifies a mobile number with a one-time code and then collects
 * profile details and posts a registration. Typing ten digits calls sendOtp. If that succeeds, a
 * one-minute countdown starts and the verify button appears, and a matching code swaps the mobile
 * section for the registration form. States load when the screen is created, and picking a state
 * fetches its cities; the chosen names and codes sit in fields that doRegistration later reads.
 * validRegistrationForm must run before doRegistration, because it fills the name, mobile,
 * password and referral fields that the request body uses.
 */
package com.member.e_mind.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.R;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick handles the verify, resend, sign-up and sign-in views by switching on the
 * clicked view's id.
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the context for toasts, progress dialogs, alerts and the
     * network check.
     */
    private Context context = this;
    /**
     * Holds state display names in the same order as stateArray, so a spinner position can be used
     * directly as an index into the JSON array.
     */
    ArrayList<String> stateList = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();
    EditText et_name,et_emailId,et_mobileNumber,et_otpNum,et_password,et_confirmpassword,et_referral;
    TextView tv_resendOtp;
    Spinner spinner_state,spinner_district;
    LinearLayout linear_mobileLayout, linear_regForm;
    TextView btnSignIn;
    Button btn_verifyOtp, btn_signUp;
    /**
     * The raw JSON arrays are kept so the spinner listeners can look up each entry's "Code" by the
     * selected position.
     */
    JSONArray stateArray, cityArray;
    RelativeLayout rel_city;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    /**
     * These fields are filled in stages. The spinner listeners set the state and city values,
     * sendOtp sets otpNum, and validRegistrationForm sets the rest. They start as empty strings,
     * so a city that was never selected is sent as "".
     */
    String name = "", mobileNo = "",stateName = "",stateId = "",cityName = "",cityId = "",otpNum = "",password = "",confirm_password = "",referralcode = "";
    /**
     * Assigned by startTimer; verifying the code cancels it so its onFinish cannot hide the verify
     * button after the form is shown.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        myToolBar();
        et_name = findViewById(R.id.et_name);
        et_emailId = findViewById(R.id.et_emailId);
        et_mobileNumber = findViewById(R.id.et_mobileNumber);
        et_otpNum = findViewById(R.id.et_otpNum);
        spinner_state = findViewById(R.id.spinner_state);
        spinner_district = findViewById(R.id.spinner_district);
        rel_city = findViewById(R.id.rel_city);
        btnSignIn=findViewById(R.id.btnSignIn);
        btn_signUp= findViewById(R.id.btn_signUp);
        tv_resendOtp = findViewById(R.id.tv_resendOtp);
        btn_verifyOtp = findViewById(R.id.btn_verifyOtp);
        linear_mobileLayout=findViewById(R.id.linear_mobileLayout);
        linear_regForm = findViewById(R.id.linear_regForm);
        et_password = findViewById(R.id.et_password);
        et_confirmpassword=findViewById(R.id.et_confirmpassword);
        et_referral=findViewById(R.id.et_referral);



        tv_resendOtp.setOnClickListener(this);
        btn_verifyOtp.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        btn_signUp.setOnClickListener(this);
        // Without a network the states are never requested and the state spinner stays empty.
        // validRegistrationForm then treats the null selection as "-Select-" and refuses to
        // submit.
        if (MyApp.isNetworkAvailable(context)){
            getStateData();
        }else {
            MyApp.openDialogNoInternet(context);
        }

        et_mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text reaches exactly ten characters. Deleting a digit and
                // retyping it sends another OTP request, while an eleventh character does not.
                if (s.length()==10){
                    MyApp.hideSoftKey(RegistrationActivity.this);
                    sendOtp(s.toString());
                }
            }
        });
    }

    /**
     * Posts {"Mobile": number}. A true "Status" starts the countdown, shows the verify button,
     * stores the returned code in otpNum and pre-fills the code field. A false "Status" shows the
     * server's "Message" as a toast. The progress dialog is stopped in both the success and error
     * callbacks.
     */
    private void sendOtp(String mobileNumber) {
        MyApp.customProgress(context,"Please wait...");
        Map<String,String> map = new HashMap<String,String>();
        map.put("Mobile",mobileNumber);

        JSONObject otpRequest = new JSONObject(map);
        System.out.println("otpRequest" + otpRequest);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.OptSendServiceForVeriMobile, otpRequest, response -> {
            MyApp.customProgressStop();
            System.out.println("otpResponse" + response.toString());
            try {
                if (response.getBoolean("Status")){
                    startTimer();
                    btn_verifyOtp.setVisibility(View.VISIBLE);
                    response.getString("Message");
                    otpNum=response.getString("OTP");
                    et_otpNum.setText(response.getString("OTP"));
                }else {
                    Toast.makeText(context,""+response.getString("Message"),Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        },error ->{
            MyApp.customProgressStop();
            Toast.makeText(context,""+error.getMessage(),Toast.LENGTH_SHORT).show();
        });
        // Each call builds its own RequestQueue. The retry policy uses an initial timeout of 0 ms
        // with Volley's default retry count and backoff multiplier; the other requests here are
        // queued the same way.
        RequestQueue requestQueue = Volley.newRequestQueue(RegistrationActivity.this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }
    private void startTimer(){
         // Counts down 60,000 ms in 1,000 ms ticks. The label is "00:" plus whole seconds left, so
         // 45,300 ms shows "00:45" and 7,900 ms shows "00:7", with no leading zero.
         countDownTimer = new CountDownTimer(1*60*1000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                tv_resendOtp.setText("00:"+millisUntilFinished/1000);
                // Re-shown on every tick, so the verify button stays visible for the whole
                // countdown.
                btn_verifyOtp.setVisibility(View.VISIBLE);
                tv_resendOtp.setTextColor(getResources().getColor(R.color.Remove));
            }

            @Override
            public void onFinish() {
                tv_resendOtp.setTextColor(getResources().getColor(R.color.colorPrimary));
                // This exact text is what the resend click checks, so resending only becomes
                // possible after the countdown ends; clicks during the countdown do nothing.
                tv_resendOtp.setText("Resend OTP");
                btn_verifyOtp.setVisibility(View.GONE);
            }
        }.start();
    }
    /**
     * Sets up the action bar titled "Sign UP"; the back icon closes the screen with no transition
     * animation.
     */
    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Sign UP");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
    }
    /**
     * Fetches the state list. On a true "Status" it fills the state spinner and attaches a
     * listener that loads cities for each selected state; otherwise it shows "Record not found".
     */
    private void getStateData() {
        MyApp.customProgress(context,"Please wait...");
        // Cleared before refilling so a repeated load does not append the names twice.
        stateList.clear();
        JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.GET, Urls.GetState, null, response -> {
            MyApp.customProgressStop();
            try {
                if (response.getBoolean("Status")){
                    System.out.println("state==" + response);
                    stateArray = response.getJSONArray("DataList");
                    for (int i=0; i<stateArray.length(); i++){
                        JSONObject jsonObject = stateArray.getJSONObject(i);
                        stateList.add(jsonObject.getString("Name"));
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spin, stateList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_state.setAdapter(arrayAdapter);
                    // The listener is attached after the adapter. The spinner reports its initial
                    // selection, position 0, once laid out, so the first state's cities load
                    // without any user action.
                    spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // The position lines up with stateArray because stateList was
                                // built from it in order.
                                JSONObject jsonObject = stateArray.getJSONObject(position);
                                stateName = jsonObject.getString("Name");
                                stateId = jsonObject.getString("Code");
                                System.out.println("LoanTypeId" + stateName+","+stateId);
                                // Every state change triggers a new city request using the state's
                                // "Code".
                                getCityData(stateId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }else {
                    Toast.makeText(context, "Record not found", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            MyApp.customProgressStop();
            Toast.makeText(context,""+error.getMessage(),Toast.LENGTH_SHORT).show();
        });

        RequestQueue requestQueue = Volley.newRequestQueue(RegistrationActivity.this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads the cities for one state code. On a true "Status" it shows the city row and rebuilds
     * the district spinner; on a false "Status" it hides the city row.
     */
    private void getCityData(String stateId) {
        MyApp.customProgress(context,"Please wait...");
        // The state code is appended directly to the city URL, for example Urls.getCity followed
        // by "12".
        JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.GET, Urls.getCity+stateId, null, response -> {
            MyApp.customProgressStop();
            try {
                if (response.getBoolean("Status")){
                    System.out.println("city==" + response);
                    rel_city.setVisibility(View.VISIBLE);
                    cityArray = response.getJSONArray("DataList");
                    // A fresh list is created rather than clearing the old one, and the new
                    // adapter is built over it.
                    cityList = new ArrayList<>();
                    for (int i=0; i<cityArray.length(); i++){
                        JSONObject jsonObject = cityArray.getJSONObject(i);
                        cityList.add(jsonObject.getString("Name"));
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spin, cityList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_district.setAdapter(arrayAdapter);
                    spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // The position indexes cityArray, which is in the same order as
                                // cityList.
                                JSONObject jsonObject = cityArray.getJSONObject(position);
                                cityName = jsonObject.getString("Name");
                                cityId = jsonObject.getString("Code");
                                System.out.println("cityId" + cityName+","+cityId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }else {
                    rel_city.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            MyApp.customProgressStop();
            Toast.makeText(context,""+error.getMessage(),Toast.LENGTH_SHORT).show();
        });
        RequestQueue requestQueue = Volley.newRequestQueue(RegistrationActivity.this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_verifyOtp:
                // Compares the code stored from the send response with the trimmed text of the
                // code field.
                if (otpNum.equals(et_otpNum.getText().toString().trim())) {
                    // Cancelling stops the countdown from later running onFinish, which would hide
                    // the verify button and show "Resend OTP" again.
                    countDownTimer.cancel();
                    linear_mobileLayout.setVisibility(View.GONE);
                    linear_regForm.setVisibility(View.VISIBLE);
                }else {
                    // On a mismatch both sections are set explicitly, so the form stays hidden and
                    // the user can retry.
                    linear_mobileLayout.setVisibility(View.VISIBLE);
                    linear_regForm.setVisibility(View.GONE);
                    Toast.makeText(context,"OTP not Matched",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_resendOtp:
                // Resend requires at least ten characters in the mobile field; a shorter entry
                // gets an inline error and focus.
                if (et_mobileNumber.getText().toString().trim().length() < 10){
                    et_mobileNumber.setError("Please Enter Valid Mobile No.");
                    et_mobileNumber.requestFocus();
                }else {
                    if (tv_resendOtp.getText().toString().trim().equalsIgnoreCase("Resend OTP")) {
                        // The timer is started here, before the request is sent, so the label
                        // leaves the "Resend OTP" state at once and repeated clicks are ignored.
                        startTimer();
                        sendOtp(et_mobileNumber.getText().toString().trim());
                    }
                }
                break;
            case R.id.btn_signUp:
                // Validation runs first because it copies the form values into the fields that
                // doRegistration reads.
                if (validRegistrationForm()) {
                    if (MyApp.isNetworkAvailable(context)){
                        doRegistration();
                    }else {
                        MyApp.openDialogNoInternet(context);
                    }
                }
                break;
            case R.id.btnSignIn:
                // Moves to the login screen and finishes this one, so back navigation does not
                // return here.
                startActivity(new Intent(getApplicationContext(), LoginActvity.class));
                finish();
                break;
        }
    }

    /**
     * Builds the registration body and posts it. The mobile number is used for both "MemberId" and
     * "MobileNo". "PinCode" is empty, "LeftRight" and "BusinessPlanId" are fixed at "1", and the
     * OTP is read again from its field. A true "Status" opens the success dialog; a false one
     * shows the server message in an alert.
     */
    private void doRegistration() {
        MyApp.customProgress(context,"Please wait...");
        Map<String,String> map = new HashMap<String,String>();
        map.put("MemberId",mobileNo);
        map.put("Password",password);
        map.put("UserName",name);
        map.put("Checked","true");
        map.put("MobileNo",mobileNo);
        map.put("EmailId",et_emailId.getText().toString().trim());
        map.put("StateId",stateId);
        map.put("CityId",cityId);
        map.put("PinCode","");
        map.put("LeftRight","1");
        // The referral code is sent as "SponserUserId" and may be empty, since validation does not
        // require it.
        map.put("SponserUserId",referralcode);
        map.put("BusinessPlanId","1");
        map.put("OTP",et_otpNum.getText().toString().trim());

        JSONObject regisRequest = new JSONObject(map);
        try {
            // "Checked" is sent as a boolean, replacing the string value from the map
            regisRequest.put("Checked",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("Urls.MobileRegistrationJoinUs"+Urls.MobileRegistrationJoinUs);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Urls.MobileRegistrationJoinUs, regisRequest, response -> {
            MyApp.customProgressStop();
            System.out.println("regisRes=" + response.toString());
            try {
                // Only the "Status" flag decides success; the "Message" text is passed through to
                // whichever dialog is shown.
                if (response.getBoolean("Status")){
                    openSuccessDialog(response.getString("Message"));
                }else {
                    new AlertDialog.Builder(context).setTitle("Error message").setMessage(response.getString("Message"))
                            .setPositiveButton("OK", (dialog, which) -> {
                                dialog.cancel();
                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error ->  {
            MyApp.customProgressStop();
            Toast.makeText(context,""+error.getMessage(),Toast.LENGTH_SHORT).show();
        });
        RequestQueue requestQueue = Volley.newRequestQueue(RegistrationActivity.this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Shows the server message in a custom dialog that cannot be cancelled, so Done is the only
     * way out.
     */
    private void openSuccessDialog(String msg){
        builder = new AlertDialog.Builder(RegistrationActivity.this);
        final View customLayout = getLayoutInflater().inflate(R.layout.success_layout, null);
        builder.setView(customLayout);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        TextView txtDone = customLayout.findViewById(R.id.txt_Done);
        TextView txtMessage = customLayout.findViewById(R.id.txtMessage);
        txtMessage.setText(msg);
        txtDone.setOnClickListener(v -> {
            alertDialog.dismiss();
            startActivity(new Intent(getApplicationContext(), LoginActvity.class));
            // Opens the login screen and finishes every activity in this task below it, so back
            // navigation cannot return to sign-up after registering.
            finishAffinity();
        });
    }
    /**
     * Copies the form into the member fields and then checks them in this order: name, mobile
     * present, mobile length, state, password, and confirmation. The first failure sets an error
     * or toast and returns false. For example, a filled name with mobile "98765" stops at the
     * length check. Email and city are not checked.
     */
    private boolean validRegistrationForm() {
        name = et_name.getText().toString().trim();
        mobileNo = et_mobileNumber.getText().toString().trim();
        // A null selection, which happens when no states were loaded, becomes "-Select-" so the
        // state check below rejects it.
        stateName=spinner_state.getSelectedItem() == null ? "-Select-" : spinner_state.getSelectedItem().toString();
        password=et_password.getText().toString().trim();
        confirm_password = et_confirmpassword.getText().toString().trim();
        referralcode = et_referral.getText().toString().trim();

        if (name.isEmpty()) {
            et_name.setError("Please Enter Name");
            et_name.requestFocus();
            return false;
        }else if (mobileNo.isEmpty()) {
            et_mobileNumber.setError("Please Enter Mobile No.");
            et_mobileNumber.requestFocus();
            return false;
        } else if (mobileNo.length() < 10) {
            et_mobileNumber.setError("Please Enter Valid Mobile No.");
            et_mobileNumber.requestFocus();
            return false;
        }else if (stateName.equalsIgnoreCase("-Select-")){
            Toast.makeText(context,"Please Select State",Toast.LENGTH_SHORT).show();
            return false;
        }else if (password.isEmpty()) {
            et_password.setError("Please Enter Password");
            et_password.requestFocus();
            return false;
        }else if (!password.equals(confirm_password)) {
            et_confirmpassword.setError("Password does not match");
            et_confirmpassword.requestFocus();
            return false;
        }
        return true;
    }
}
