/*
 * Sends an amount from the signed-in member to another member identified by a QR scan, together
 * with a server-issued token. onCreate first posts the stored "MId" to Urls.GENERATE_TOKEN through
 * getToken, and that response fills Tokenid. It then fills the read-only recipient and name fields
 * from the launching intent and SavePref. Pressing proceed checks that amount and remark are
 * non-empty and calls executeVerifyCustomer, which posts the amount, both member ids and the token
 * to Urls.SavingToSavingTransferByQRCode. A "true" Status opens a success dialog that leads to
 * MainActivity_Other, and back returns to CustomScannerActivity.
 */
package com.member.e_mind.payandrecieve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.CommonClass;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendToWallet extends AppCompatActivity {

    public static String strgender="Wallet";
    AppCompatEditText input_name, input_mobile_number, input_email, inputOTP, input_remark ;
    LinearLayout liner_vendor;
    /**
     * Tokenid holds the token from getToken's response, and Mobile holds the recipient id from the
     * intent; both are sent with the transfer.
     */
    String FirstName, LastName, Mobile, Tokenid, AmountMoney, RemarkMoney, tokenId, userId,QRData;
    private String otpSent;
    public static final String MyPREFERENCES = "MyPrefs";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_to_wallet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The back arrow comes from the up indicator, and the listener below sends its taps to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setTitle("Pay to Money");
        toolbar.setNavigationOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The token request is asynchronous, so Tokenid stays null until its response is handled;
        // the transfer sends whatever value it holds when proceed is pressed.
        getToken();
        getPreferencesValues();
        // The "TO_nuber" extra becomes both the displayed number and the ToMid of the transfer; if
        // the extra is absent, Mobile is null and the field shows nothing.
        if (getIntent() !=null){
            Mobile = getIntent().getStringExtra("TO_nuber");
        }

        input_mobile_number = findViewById(R.id.input_mobile_number);
        input_mobile_number.setText(Mobile);
        // Disabling the field keeps the recipient taken from the scan from being edited.
        input_mobile_number.setEnabled(false);

        input_name  = findViewById(R.id.input_name);
        input_name.setText(SavePref.getString(SendToWallet.this,"Name"));
        input_name.setEnabled(false);

        input_remark  = findViewById(R.id.input_remark);
        inputOTP  = findViewById(R.id.inputOTP);
        input_email  = findViewById(R.id.input_email);

        findViewById(R.id.btn_prcoeed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is entered in the input_email field
                AmountMoney = input_email.getText().toString().trim();
                RemarkMoney = input_remark.getText().toString().trim();

                // Amount is checked first, so with both fields empty only the amount prompt
                // appears; no numeric check is made before sending.
                if (AmountMoney.isEmpty()) {
                    Toast.makeText(SendToWallet.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (RemarkMoney.isEmpty()){
                    Toast.makeText(SendToWallet.this, "Please Enter Remark", Toast.LENGTH_SHORT).show();
                }else {
                    executeVerifyCustomer();
                }

            }
        });

    }
    void getPreferencesValues() {



    }


    public void getToken() {
        JSONObject jsonObject = new JSONObject();
        try {

            // The token is requested for the "MId" preference, the same value later sent as
            // FromMid.
            String Mid = SavePref.getString(SendToWallet.this, "MId");
            jsonObject.put("UserId", Mid);
            System.out.println("REQUEST" + " of " + "generate token" + Mid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.GENERATE_TOKEN, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("result of " + "GENERATE_TOKEN" + "===" + response);
                try {

                    // A response without TokenId throws here, leaving Tokenid unchanged.
                    Tokenid = response.getString("TokenId").trim();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so Tokenid keeps whatever value it held before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RequestQueue queue = Volley.newRequestQueue(SendToWallet.this);
        queue.add(jsonObjectRequest);
    }

    private void executeVerifyCustomer() {
        // This is the shared progress dialog from CommonClass, closed by dismissProgressDialog in
        // each callback below.
        CommonClass.showDialog(SendToWallet.this);
        Map<String, Object> jsonParams = new HashMap<>();

        // The amount goes out as the trimmed text, not a number, and the remark is not part of
        // this body.
        jsonParams.put("Amount", AmountMoney);
        jsonParams.put("FromMid", SavePref.getString(SendToWallet.this, "MId"));
        jsonParams.put("ToMid", Mobile);
        jsonParams.put("TokenId", Tokenid);

        JSONObject jsonObject = new JSONObject(jsonParams);
        System.out.println("jsonobject_profile===" + jsonObject);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Urls.SavingToSavingTransferByQRCode, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("result of " + "profile" + "===" + response);
                // The dialog is closed before parsing, so it goes away even when Status or Message
                // is missing.
                CommonClass.dismissProgressDialog();
                try {

                    final String status = response.getString("Status").trim();

                    final String message = response.getString("Message").trim();

                    // Status is compared ignoring case; "false" and any other value both show the
                    // server's Message as a toast.
                    if (status.equalsIgnoreCase("true")) {
                        new CFAlertDialog.Builder(SendToWallet.this)
                                .setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                                .setTitle("Payment Successfull")
                                .setMessage("Your "+AmountMoney+" Rupee has been send")
                                .addButton("Ok", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.CENTER, (dialog, which) -> {

                                    // Starting MainActivity_Other and then finishing this activity
                                    // means back cannot return to the completed transfer form.
                                    startActivity(new Intent(SendToWallet.this, MainActivity_Other.class));
                                    finish();
                                    dialog.dismiss();
                                })
                                .show();

                    }else if(status.equalsIgnoreCase("false")){
                        Toast.makeText(SendToWallet.this, message, Toast.LENGTH_SHORT).show();
                    }

                    else{
                        Toast.makeText(SendToWallet.this, message, Toast.LENGTH_SHORT).show();

                    }
                } catch(JSONException e1){
                    e1.printStackTrace();
                    // After a parse failure the form stays open with no message, so the user can
                    // press proceed again.
                    CommonClass.dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including an HTTP error status, shows the same generic
                // network toast.
                CommonClass.dismissProgressDialog();
                Toast.makeText(SendToWallet.this, "Network error", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(SendToWallet.this);
        queue.add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity, and CustomScannerActivity is then started,
        // so back leads to the scanner.
        startActivity(new Intent(SendToWallet.this,CustomScannerActivity.class));
    }

}
