/*
 * Moves money from the member's payout wallet to another member. On opening it fetches the payout
 * balance, storing it in totalAmt and showing it. Typing a full 8-character member id looks up
 * that member's name. The transfer button validates the form, then POSTs the transfer with the
 * stored balance. On success it refetches the balance and shows a dialog that, after two seconds,
 * returns to MainActivity_Other. Each call chooses its endpoint and member id by whether the "key"
 * preference is null: Urls constants with userId, otherwise literal URLs with userIdother.
 */
package com.member.e_mind.TransferWalletManagement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayoutTransferWalletActivity extends AppCompatActivity implements View.OnClickListener {
    EditText et_tranUserName, et_transPass, et_transAmt, et_Otp;
    AppCompatButton btn_transfer;
    TextView txtWalletAmount, tv_showanme;
    /**
     * totalAmt holds the last balance the server returned and is sent back unchanged as
     * BalanceAmount; transAmt, transMemberId and transPassword are filled by validatinForm just
     * before a transfer.
     */
    String userId = "", mobileNo, transAmt, transMemberId, transPassword, totalAmt, otp, responseOtp = "";
    final Context context = this;
    String userIdother="",url="";
    Dialog dialogsuccess;
    LinearLayout linear_transPass, linear_OtpLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_payout_transfer_wallet);
        myToolBar();

        userId = SavePref.getString(context, "key");
        mobileNo = SavePref.getString(context, "MobileNo");
        userIdother = SavePref.getString(context, "keyother");
        txtWalletAmount = findViewById(R.id.txtWalletAmount);
        et_transAmt = findViewById(R.id.et_transAmt);
        et_tranUserName = findViewById(R.id.et_tranUserName);
        tv_showanme = findViewById(R.id.tv_showanme);
        et_transPass = findViewById(R.id.et_transPass);
        et_Otp = findViewById(R.id.et_Otp);
        linear_transPass = findViewById(R.id.linear_transPass);
        linear_OtpLayout = findViewById(R.id.linear_OtpLayout);
        btn_transfer = findViewById(R.id.btn_transfer);
        btn_transfer.setOnClickListener(this);

        if(MyApp.isNetworkAvailable(context)) {

            // A stored "key" id takes priority; userIdother is used only when that preference is
            // null, and the same rule picks the transfer endpoint in onClick.
            if (userId != null) {
                url = Urls.GetPayoutBalance;
                executeWallet(url, userId);
                Log.e("TAG", "onCreate: "+ url +"=="+userId );
            } else {
                url = "https://mobile-api.example/API/MobileService/GetPayoutBalance?MemberId=";
                executeWallet("https://mobile-api.example/API/MobileService/GetPayoutBalance?MemberId=", userIdother);
                Log.e("TAG", "onCreate: "+ url +"=="+userIdother );
            }
        }else{
            MyApp.openDialogNoInternet(context);
        }


        et_tranUserName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // look up the member name once a full 8-character id is entered
                if (s.length()==8){
                    // The length test is exact: typing the eighth character fires one lookup, a
                    // ninth does not, and deleting back to eight fires it again.
                    excutegetUserName(et_tranUserName.getText().toString());


                }


            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Payout Wallet Transfer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back icon goes through onBackPressed, so it acts the same as the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

    public void executeWallet(String url, String useridpost) {
        MyApp.customProgress(context, "Please wait...");
        System.out.println("executeWallet REQ===" + userId);
        // The member id is appended to a URL that ends in "MemberId=", so the endpoint passed in
        // must end that way.
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url+useridpost, null, response -> {
            MyApp.customProgressStop();
            try {
                // Status is read as a trimmed string and compared case-insensitively, so both a
                // JSON true and the text "True" count as success; any other value leaves the old
                // balance shown.
                if (response.getString("Status").trim().equalsIgnoreCase("true")) {
                    totalAmt = response.getString("Balance").trim();
                    txtWalletAmount.setText(totalAmt);
                }
            } catch (JSONException e) {
                // A missing Status or Balance key lands here, so a malformed reply shows the same
                // toast as a network failure.
                Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
            }
        }, error -> MyApp.customProgressStop());
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Zero initial timeout and one retry, the same policy the other two requests use.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(request);
    }

    public void excutegetUserName(String useridpost) {
        MyApp.customProgress(context, "Please wait...");
        System.out.println("executeWallet REQ===" + userId);
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET, "https://mobile-api.example/API/MobileService/GetUserName?MemberId=" + useridpost, null, response -> {
            MyApp.customProgressStop();
            try {
                if (response.getString("Status").trim().equalsIgnoreCase("true")) {
                    // The name is written only on success; on any other status the label keeps
                    // whatever name it showed before.
                    tv_showanme.setText(response.getString("data").trim());
                }
            } catch (JSONException e) {
                Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
            }
        }, error -> MyApp.customProgressStop());
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(request);
    }

    @Override
    public void onClick(View v) {

        // Only the transfer button is registered with this listener, so no other view reaches this
        // method.
        if (v == btn_transfer) {
            if(MyApp.isNetworkAvailable(context)) {
                // Must run before sendTransData, because it is what fills transAmt, transMemberId
                // and transPassword from the fields.
                if (!validatinForm()) {
                    return;
                }
                if(userId!=null) {
                    url = Urls.PayoutWalletTransfer;
                    sendTransData(url, userId);
                }else{
                    url = "https://mobile-api.example/API/MobileService/PayoutWalletTransfer";
                    sendTransData(url, userIdother);
                }
            }else{
                MyApp.openDialogNoInternet(context);
            }

        }

    }


    /**
     * Builds the transfer body from the values captured by validatinForm and the stored balance,
     * then POSTs it as JSON.
     */
    private void sendTransData(String urlpostonserver, String useridpostonclick) {
        MyApp.customProgress(context, "Please wait...");

        Map<String, String> params = new HashMap<>();
        params.put("MemberId", useridpostonclick);
        params.put("TransferMemberId", transMemberId);
        params.put("TransactionPassword", transPassword);
        // If the balance fetch has not succeeded yet, totalAmt is still null when it is put here.
        params.put("BalanceAmount", totalAmt);
        params.put("TransferAmount", transAmt);
        // OTP and OTPSended are null and OTPStatus is "0", so the request never carries an OTP.
        params.put("OTP", null);
        params.put("OTPStatus", "0");
        params.put("OTPSended", null);


        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, urlpostonserver, parameters, response -> {
            MyApp.customProgressStop();
            System.out.println("trresponse" + response.toString());

            try {
                // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false",
                // and throws when the key is missing.
                boolean status = response.getBoolean("Status");
                if (status) {
                    // Refetches the balance so the screen shows the new amount under the success
                    // dialog.
                    if(userId!=null) {
                        url = Urls.GetPayoutBalance;
                        executeWallet(url, userId);
                    }else{
                        url = "https://mobile-api.example/API/MobileService/GetPayoutBalance?MemberId=";
                        executeWallet("https://mobile-api.example/API/MobileService/GetPayoutBalance?MemberId=", userIdother);
                    }
                    showsuccessdialog(response.getString("Message"));
                } else {
                    // On failure the server's own Message is shown, and the form keeps its input
                    // so it can be resent.
                    Toast.makeText(context, ""+response.getString("Message"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            MyApp.customProgressStop();
            Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(request);
    }

    /**
     * Checks amount, member id and password in that order; the first empty one gets an error and
     * focus, and the later ones are not checked.
     */
    private boolean validatinForm() {

        transAmt = et_transAmt.getText().toString().trim();
        transMemberId = et_tranUserName.getText().toString().trim();
        transPassword = et_transPass.getText().toString().trim();
        if (transAmt.isEmpty()) {
            et_transAmt.setError("Enter Transaction Amount");
            et_transAmt.requestFocus();
            return false;
        }
        if (transMemberId.isEmpty()) {
            et_tranUserName.setError("Enter Member ID");
            et_tranUserName.requestFocus();
            return false;
        }
        if (transPassword.isEmpty()) {
            et_transPass.setError("Enter Transaction Password");
            et_transPass.requestFocus();
            return false;
        }
        return true;
    }

    private boolean OtpValidation() {

        otp = et_Otp.getText().toString().trim();
        if (otp.isEmpty()) {
            et_Otp.setError("Please Enter OTP");
            et_Otp.requestFocus();
            return false;
        }

        if (otp.length() < 5) {
            et_Otp.setError("Please Enter valid OTP");
            et_Otp.requestFocus();
            return false;
        }
        if (!otp.equals(responseOtp)) {
            Toast.makeText(context, "OTP not Matched", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The dialog cannot be dismissed by the user; after 2000 ms it closes itself, opens
     * MainActivity_Other and calls finishAffinity, which finishes this activity and those below it
     * in the task.
     */
    private void showsuccessdialog(String msgstr) {
        dialogsuccess = new Dialog(this);
        dialogsuccess.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogsuccess.setCancelable(false);
        dialogsuccess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogsuccess.setContentView(R.layout.activity_payment_success_page);
        if (dialogsuccess != null) {
            dialogsuccess.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final TextView tv_show = dialogsuccess.findViewById(R.id.tv_show);
        tv_show.setText(msgstr);
        dialogsuccess.show();
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            dialogsuccess.dismiss();
            startActivity(new Intent(getApplicationContext(), MainActivity_Other.class));
            finishAffinity();
        }, 2000);
    }

}
