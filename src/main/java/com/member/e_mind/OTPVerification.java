/*
 * Runs a two-step one-time-password check for the saved member before opening
 * Money_Transfer_Beneficiary. The submit button swaps the mobile-number section for the OTP
 * section and keeps the typed number. Verify posts the member id and typed code to IMPS_VERIFYOTP;
 * on a "true" Status it saves the returned UserId under "AgentID", starts the beneficiary screen
 * and finishes. The resend link posts only the member id to IMPS_RESENDOTP and toasts the server's
 * message either way.
 */
package com.member.e_mind;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.moneytransfer.Money_Transfer_Beneficiary;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPVerification extends AppCompatActivity implements View.OnClickListener {
    private int layoutResID=R.layout.otp_screen;
    private String MemberID;
    /**
     * Static, so the last typed number is shared by every instance and outlives this activity.
     */
    private static String mobileNumber;
    private EditText edt_enterMobile,edt_otp;
    private Button btn_verify,btn_submit;
    private TextView txt_resendOTP;
    /**
     * Also static; it is set from the OTP field on each verify tap, just before the request is
     * built.
     */
    private static String OTPNumber;
    private LinearLayout linear_mobile,linear_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(layoutResID);
        initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView img_backArrow=findViewById(R.id.img_backArrow);
        img_backArrow.setOnClickListener(view -> finish());




    }
    public void initView(){
        // Read once when the views are set up; a member id saved later is not picked up until the
        // activity is created again.
        MemberID= SavePref.getString(OTPVerification.this,"keyother");
        edt_enterMobile=findViewById(R.id.edt_enterMobile);
        edt_otp=findViewById(R.id.edt_otp);

        txt_resendOTP=findViewById(R.id.txt_resendOTP);
        txt_resendOTP.setOnClickListener(this);
        btn_submit=findViewById(R.id.btn_submit);
        btn_verify=findViewById(R.id.btn_verify);
        btn_submit.setOnClickListener(this);
        btn_verify.setOnClickListener(this);

        linear_mobile=findViewById(R.id.linear_mobile);
        linear_otp=findViewById(R.id.linear_otp);

    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            case R.id.btn_submit:
                linear_mobile.setVisibility(View.GONE);
                linear_otp.setVisibility(View.VISIBLE);
                mobileNumber=edt_enterMobile.getText().toString().trim();
                // Fades the tapped submit button to full transparency.
                view.animate().alpha(0f);
                break;

            case R.id.btn_verify:
                OTPNumber=edt_otp.getText().toString().trim();
                // An empty field is sent as an empty string.
                execute_OTPverification(MemberID,OTPNumber);
                break;

            case R.id.txt_resendOTP:
                execute_ResendOTP(MemberID);
                break;

        }
    }
    public void execute_OTPverification(final String memberID, final String OTPNumber)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberId", memberID);
            // The OTP key name comes from a Urls constant, while the member key is written
            // literally as MemberId.
            jsonObject.put(Urls.OTP, OTPNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Urls.IMPS_VERIFYOTP,
                jsonObject,
                response -> {
                    System.out.println("result of RechargeServivce===" + response);
                    String Message = "", Status = "";
                    try {
                        // A missing Status or Message throws and lands in the catch, so neither a
                        // toast nor navigation happens.
                        Status = response.getString("Status").trim();
                        Message = response.getString("Message").trim();

                        if (Status.equalsIgnoreCase("true")) {
                            // Success also needs a Data object with a UserId field; without it the
                            // exception skips navigation.
                            JSONObject rec = response.getJSONObject("Data");
                            String AgentID = rec.getString("UserId");
                            SavePref.putString(OTPVerification.this, "AgentID", AgentID);
                            Toast.makeText(getApplicationContext(),AgentID, Toast.LENGTH_LONG).show();
                            startActivity(new Intent(OTPVerification.this,Money_Transfer_Beneficiary.class));
                            // Finishing after startActivity takes this screen off the back stack,
                            // so back from the beneficiary screen does not return to OTP entry.
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    // Any Volley failure, such as no connection or an error HTTP status, gives the
                    // same fixed message.
                    Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
                });
        RequestQueue requestQueue = Volley.newRequestQueue(OTPVerification.this);
        requestQueue.add(jsonObjectRequest);
    }
    public void execute_ResendOTP(final String MemberID)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike verification, the member key here comes from the Urls.MemberId constant.
            jsonObject.put(Urls.MemberId, MemberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Urls.IMPS_RESENDOTP,
                jsonObject,
                response -> {
                    System.out.println("result of RechargeServivce===" + response);
                    String Message = "", Status = "";
                    try {
                        Status = response.getString("Status").trim();
                        Message = response.getString("Message").trim();

                        // Both branches toast the server's Message; only the duration differs,
                        // long on success and short otherwise.
                        if (Status.equalsIgnoreCase("true")) {
                            Toast.makeText(getApplicationContext(),Message, Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {

                });
        // Each tap creates its own request queue, so repeated taps send separate requests.
        RequestQueue requestQueue = Volley.newRequestQueue(OTPVerification.this);
        requestQueue.add(jsonObjectRequest);
    }


}
