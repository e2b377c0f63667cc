/*
 * Shows a confirmation screen for an electricity bill payment, filled from intent extras. The user
 * picks wallet or gateway payment in a radio group, then the order is posted to a server. onCreate
 * reads the stored PIN, ids and wallet balance, binds the views, fills them from the extras and
 * installs the radio listener that sets Value. The submit click goes through checkNetwork either
 * to the wallet balance check or to the gateway branch, and both paths end in doPayment. doPayment
 * posts a JSON body with Volley and, when Status is "true", opens MainActivity_Other and finishes
 * this screen.
 */
package com.member.e_mind.Electricity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.OtpEditText;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Electricity_Conformation_Proceed extends AppCompatActivity implements View.OnClickListener {
    /**
     * Display views, written once by setValues from the extras and the stored wallet balance.
     */
    AppCompatTextView operator_name, orderno, txt_accountNum, recharge_amt, wallet_bal;
    /**
     * Order data taken from the intent in setValues; getStringExtra replaces these empty defaults
     * with null for any extra the caller did not put.
     */
    String orderNumber = "", dueAmount = "", serviceKey = "", userId = "", tokenId = "", option_unit = "", reqId = "", paymentAmount = "", custId = "", walletAmt = "";
    Button submit_rech;
    RadioGroup rg;
    RadioButton rb_wallet, rb_paymentGateway;
    /**
     * Chosen payment method: 0 none, 1 wallet, 2 gateway; it stays at the int default 0 until the
     * radio listener fires, so submitting first shows the choose-option toast.
     */
    int Value;
    /**
     * pinPassword is compared with the dialog entry, and MID_id is the id that doPayment sends
     * under the "UserId" key.
     */
    private String mFirstName, mPhone, mTXNId, mAmount, mEmailId, mHash, mAction = "", mSuccessUrl = "", mFailedUrl = "", pinPassword = "", MID_id = "";
    /**
     * UserId (pref "key") decides the gateway path: when it is non-null, payment starts directly,
     * and when it is null a PIN dialog comes first.
     */
    private String userIdother = "", UserId = "";
    private String paymenturl = "";
    /**
     * Created anew in each doPayment call and dismissed on success, failure, parse error and
     * network error.
     */
    ProgressDialog progressBar;
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_conformation_proceed);
        //SavePref.getString(context, "TransactionPassword"): Pin password fetch from sharedpreference
        //key: userId fetch from sharedpreference
        pinPassword = SavePref.getString(context, "TransactionPassword");
        userIdother = SavePref.getString(this, "keyother");
        UserId = SavePref.getString(this, "key");

        //For Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Recharge Confirmation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Navigating up reopens ElectricityActivity instead of returning through the back stack,
        // with no transition animation.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
            startActivity(new Intent(this, ElectricityActivity.class));
            overridePendingTransition(0, 0);
        });

        //walletAmount from sharedpreferences in amt
        walletAmt = getSharedPreferences("WalletAmount", MODE_PRIVATE).getString("walletAmount", "0");


        //ForId
        initializationValues();

        //set values
        setValues();

        // Payment Methode Select
        choosePaymentOption();

    }

    //ForId
    private void initializationValues() {
        wallet_bal = findViewById(R.id.wallet_bal);
        orderno = findViewById(R.id.orderno);
        txt_accountNum = findViewById(R.id.txt_accountNum);
        recharge_amt = findViewById(R.id.recharge_amt);
        operator_name = findViewById(R.id.operator_name);
        rg = findViewById(R.id.rg);
        rb_wallet = findViewById(R.id.rb_wallet);
        rb_paymentGateway = findViewById(R.id.rb_paymentGateway);
        submit_rech = findViewById(R.id.submit_rech);
        submit_rech.setOnClickListener(this);
    }

    //set values
    private void setValues() {
        // paymentAmount must be a numeric string because paymentWalletSystem parses it as a
        // double.
        dueAmount = getIntent().getStringExtra("DueAmt");
        paymentAmount = getIntent().getStringExtra("payAmount");
        orderNumber = getIntent().getStringExtra("orderNumber");
        serviceKey = getIntent().getStringExtra("ServiceKey");
        userId = getIntent().getStringExtra("UserId");
        tokenId = getIntent().getStringExtra("TokenId");
        option_unit = getIntent().getStringExtra("optional");
        reqId = getIntent().getStringExtra("ReqID");
        custId = getIntent().getStringExtra("CustomerID");

        wallet_bal.setText("Your Wallet Balance (Rs." + walletAmt + ")");
        orderno.setText(orderNumber);
        recharge_amt.setText("₨ " + paymentAmount);
        txt_accountNum.setText(custId);
        // The operator line shows the service key passed in the extras.
        operator_name.setText(serviceKey);


    }

    private void choosePaymentOption() {
        // Only records the choice; nothing is sent until the submit button is pressed.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_wallet) {
                Value = 1;
            } else if (checkedId == R.id.rb_paymentGateway) {
                Value = 2;
            } else {
                Value = 0;
            }
        });

    }

    //Backpress
    @Override
    public void onBackPressed() {
        // Mirrors the toolbar navigation: it leaves this screen and opens ElectricityActivity
        // again.
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, ElectricityActivity.class));
        overridePendingTransition(0, 0);
    }

    //check conditions of wallet and payment gateway
    private void checkNetwork() {
        // Dispatches on the radio choice, so an unselected group never reaches doPayment.
        if (Value == 0) {
            Toast.makeText(this, "Please choose payment option", Toast.LENGTH_SHORT).show();
        } else if (Value == 1) {
            paymentWalletSystem();
        } else if (Value == 2) {
            if (UserId != null) {
                // Gateway payment with a known UserId uses Urls.AddMoneyPayU and the id stored
                // under "MId".
                paymenturl = Urls.AddMoneyPayU;
                MID_id = SavePref.getString(this, "MId");
                doPayment(paymenturl, MID_id);
            } else {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.pin_layout_dialog);
                // The dialog closes on back but not on an outside touch, so it is dismissed only
                // by back or by a correct PIN.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                final OtpEditText editText = dialog.findViewById(R.id.et_otp);
                final Button btn_Submit = dialog.findViewById(R.id.btn_okay);
                editText.setText("");
                btn_Submit.setOnClickListener(view -> {
                    // The entry is trimmed before both the empty check and the comparison with the
                    // stored PIN, so surrounding spaces do not cause a mismatch.
                    if (editText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, "Please Enter Pin Code", Toast.LENGTH_SHORT).show();
                    } else if (!editText.getText().toString().trim().equals(pinPassword)) {
                        Toast.makeText(context, "Please Enter Valid Pin Code", Toast.LENGTH_SHORT).show();
                    } else {

                        // A matching PIN closes the dialog and pays using the id stored under
                        // "MIdother".
                        dialog.dismiss();
                        paymenturl = "https://payments.example/API/MobileService/AddMoneyRazorpay";
                        MID_id = SavePref.getString(this, "MIdother");
                        doPayment(paymenturl, MID_id);
                    }
                });
            }
        }
    }

    //wallet Conditions
    private void paymentWalletSystem() {

        // Example: a paymentAmount of "250" with walletAmt "200" gives 250 > 200 and shows the
        // balance toast; equal amounts go on to pay. A non-numeric value makes parseDouble throw.
        if (Double.parseDouble(paymentAmount) > Double.parseDouble(walletAmt)) {
            Toast.makeText(this, "You have no sufficient balance", Toast.LENGTH_SHORT).show();
        } else {

            paymenturl = "https://payments.example/API/MobileService/PaidElectricity";
            MID_id = SavePref.getString(this, "MIdother");
            doPayment(paymenturl, MID_id);
        }
    }

    private void doPayment(String paymenturlpost, String MID_idpost) {

        // A non-cancelable spinner keeps the user from resubmitting while the request is in
        // flight.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please Wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setIndeterminate(false);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();

        // The "UserId" key carries the MID passed in, not the userId extra.
        Map<String, String> params = new HashMap<>();
        params.put("UserId", MID_idpost);
        params.put("TokenId", tokenId);
        params.put("OrderNumber", orderNumber);
        JSONObject jsonObject = new JSONObject(params);


        System.out.println("EelctrictyPay OrderNumber===" + orderNumber);
        // Volley delivers the response and error callbacks on the main thread, so the toasts and
        // navigation here are safe to run.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, paymenturlpost, jsonObject, response -> {


            System.out.println("result of AddMoneyPayU===" + response);
            progressBar.dismiss();

            try {
                // If either key is missing, getString throws JSONException; the catch only
                // dismisses the spinner and shows no message.
                String status = response.getString("Status").trim();
                String message = response.getString("Message").trim();

                // The status match ignores case, so both "True" and "true" count as success.
                if (status.equalsIgnoreCase("true")) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    // Success clears this screen and goes to MainActivity_Other.
                    startActivity(new Intent(getApplicationContext(), MainActivity_Other.class));
                    finish();
                } else {
                    progressBar.dismiss();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                progressBar.dismiss();
            }
        }, error -> progressBar.dismiss());
        // A new request queue is created for each payment call.
        Volley.newRequestQueue(this).add(request);
    }

    //Onclick
    @Override
    public void onClick(View v) {
        // Only the submit button registers this listener.
        if (v.getId() == R.id.submit_rech) {
            checkNetwork();
        }
    }
}
