/*
 * Collects a transfer amount for a beneficiary passed in through the launching Intent, checks a
 * transaction pin against the one stored in preferences, then sends the transfer in two chained
 * network calls. onCreate reads the saved member ids, the wallet figure and the pin, fills the
 * beneficiary views and wires the Proceed row. A correct pin calls getToken, whose success handler
 * feeds the returned TokenId into executeIMPSFundTransfer. The beneficiary data, the pin and the
 * amount sit in static fields, so every instance of this screen shares them and the last writer
 * wins. Each parsed transfer reply hands off to SuccessOrFail.
 */
package com.member.e_mind.moneytransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.member.e_mind.SuccessOrFail;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.OtpEditText;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferAmount extends AppCompatActivity {
    private TextView txt_proceed;
    /**
     * These fields are static, so values set by one instance stay visible to later ones.
     * pinPassword is reloaded in each onCreate before any pin check reads it.
     */
    private static String Tokenid, pinPassword;

    /**
     * Filled from the Intent in onCreate and read later by executeIMPSFundTransfer to build the
     * request body. Each one stays null when the Intent lacks its key.
     */
    private static String benificiaryName;
    private static String benificiaryMobileNumber;
    private static String benificiaryAccountNumber;
    private static String benificiaryAccountType;
    private static String benificiaryIFSC;
    String MId = "";
String MIdother="";
    String userId = "";
String userIdother="";
    String ledgeramount = "";
    private final Context context = this;
    /**
     * Set on each Proceed tap and read inside the getToken response handler. The amount sent is
     * therefore the last one entered before that response arrives.
     */
    private static String transferAmount;
APIInterface apiInterface;
    LinearLayout linear_Proceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_transfer);
        myToolBar();
        txt_proceed = findViewById(R.id.txt_proceed);
        linear_Proceed = findViewById(R.id.linear_Proceed);
        MId = SavePref.getString(this, "MId");
        MIdother = SavePref.getString(this, "MIdother");
        userId = SavePref.getString(this, "key");
        userIdother = SavePref.getString(this, "keyother");
        // Read from a separate preferences file. With no saved value it is null, and the label
        // then shows "Income Wallet null".
        ledgeramount = getSharedPreferences("WalletAmount", Context.MODE_PRIVATE).getString("walletAmount", null);
        pinPassword = SavePref.getString(context, "TransactionPassword");
        final EditText edt_transferAmount = findViewById(R.id.edt_transferAmount);
        final TextView txt_benificiaryName = findViewById(R.id.txt_benificiaryName);
        final TextView txt_benificiaryAccountNum = findViewById(R.id.txt_benificiaryAccountNum);
        final TextView txt_benificiaryAccountIFSC = findViewById(R.id.txt_benificiaryAccountIFSC);
        final TextView txt_benificiaryAccountType = findViewById(R.id.txt_benificiaryAccountType);
        final TextView txt_benificiaryMobileNumber = findViewById(R.id.txt_benificiaryMobileNumber);
        final TextView show_amt = findViewById(R.id.show_amt);
        show_amt.setText("Income Wallet " + ledgeramount);

        Intent intent = getIntent();
        if (intent != null) {
            Tokenid = intent.getStringExtra("Tid");
            benificiaryName = intent.getStringExtra("BeneficiaryName");
            benificiaryMobileNumber = intent.getStringExtra("BeneficiaryMobileNo");
            benificiaryAccountNumber = intent.getStringExtra("AccountNumber");
            benificiaryAccountType = intent.getStringExtra("AccountType");
            benificiaryIFSC = intent.getStringExtra("IFSC");
            txt_benificiaryName.setText(benificiaryName);
            txt_benificiaryAccountNum.setText(benificiaryAccountNumber);
            txt_benificiaryAccountIFSC.setText(benificiaryIFSC);
            txt_benificiaryAccountType.setText(benificiaryAccountType);
            txt_benificiaryMobileNumber.setText(benificiaryMobileNumber);
        }
        linear_Proceed.setOnClickListener(view -> {
            // Only emptiness is tested here, so an entry such as 0 or abc passes this check.
            transferAmount = edt_transferAmount.getText().toString().trim();
            if (transferAmount.isEmpty()) {
                Toast.makeText(MoneyTransferAmount.this, "Please Enter Transfer Amount", Toast.LENGTH_SHORT).show();
            }
            else {
                // Ask for the transaction pin before requesting a token
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.pin_layout_dialog);
                dialog.setCancelable(true);
                // The Back key dismisses the pin dialog, but a tap outside it does not.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                OtpEditText et_otp = dialog.findViewById(R.id.et_otp);
                Button btn_okay = dialog.findViewById(R.id.btn_okay);
                et_otp.setText("");
                btn_okay.setOnClickListener(v -> {
                    if (et_otp.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, "Please Enter Pin Code", Toast.LENGTH_SHORT).show();
                    } else if (!et_otp.getText().toString().trim().equals(pinPassword)) {
                        Toast.makeText(context, "Please Enter Valid Pin Code", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        // The label keeps this waiting text unless getToken fails; the success
                        // path in executeIMPSFundTransfer does not reset it.
                        txt_proceed.setText("Please Wait...");
                        // Both branches post MIdother. userIdother only chooses the endpoint: the
                        // Urls constant when it is not null, and the fixed URL otherwise.
                        getToken(MIdother, userIdother != null ? Urls.GENERATE_TOKEN : "https://api.portal.example/API/MobileService/GenerateToken");
                    }
                });
            }
        });
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Beneficiary Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Posts {"UserId": useridpost} to urlpost and, when the reply carries a TokenId, starts the
     * transfer at once. A reply without TokenId throws JSONException, which only resets the button
     * label. A network error resets the label and also shows a toast.
     */
    public void getToken(String useridpost,String urlpost) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("UserId",useridpost);
            System.out.println("REQUEST of generate token" + useridpost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlpost, obj,
                jsonObject -> {
                    System.out.println("result of GENERATE_TOKEN===" + jsonObject);
                    try {
                        // The static transferAmount and MIdother are read here, when the response
                        // arrives, not at tap time. The token is trimmed before use.
                        executeIMPSFundTransfer(MIdother, transferAmount, jsonObject.getString("TokenId").trim(), "https://api.portal.example/API/MobileService/IMPSTransaction");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        txt_proceed.setText("Proceed");
                    }

                }, error -> {
                    Log.e("TAG", "getTokenErrorResponse: "+error.getMessage());
                    txt_proceed.setText("Proceed");
                    Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                });

        // A new RequestQueue is built on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(MoneyTransferAmount.this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Posts memberID, the amount and the token, plus the beneficiary fields held in statics, as
     * one flat JSON object. MyApp's progress indicator stays visible until a reply or an error
     * arrives.
     */
    public void executeIMPSFundTransfer(final String memberID, final String transferAmount, String Tid,String urlposting) {
        MyApp.customProgress(MoneyTransferAmount.this, "Please Wait ...");
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("Mid", memberID);
        jsonParams.put("BeneficiaryName", benificiaryName);
        jsonParams.put("AccountNo", benificiaryAccountNumber);
        jsonParams.put("MobileNo", benificiaryMobileNumber);
        jsonParams.put("IFSCCode", benificiaryIFSC);
        jsonParams.put("TokenId", Tid);
        jsonParams.put("Amount", transferAmount);
        jsonParams.put("DeviceId", "123");

        // The map becomes a JSON object of string values, so the amount goes out as text such as
        // "500" rather than as a number.
        JSONObject jsonObj = new JSONObject(jsonParams);
        System.out.println("Detail Json===" + jsonObj);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlposting, jsonObj,
                jsonObject -> {
                    MyApp.customProgressStop();
                    System.out.println("Testtt"+jsonObject);
                    try {
                        // A missing Status or Message throws JSONException, which is only printed.
                        // The user then stays on this screen with the progress indicator already
                        // stopped.
                        String Status = jsonObject.getString("Status").trim();
                        String Message = jsonObject.getString("Message").trim();
                        // Every branch below starts SuccessOrFail with the same three extras.
                        // Status and Message decide only the log line, so telling success from
                        // failure rests on the STATUS and Message extras that screen receives.
                        if (Status.equalsIgnoreCase("true")) {
                            if
                            (Message.equalsIgnoreCase("IMPS Transaction Completed")) {

                                System.out.println("Reached Intent"+Message+Status);
                                Intent intent = new Intent(MoneyTransferAmount.this, SuccessOrFail.class);
                                intent.putExtra("Message", Message);
                                intent.putExtra("STATUS", Status);
                                intent.putExtra("Amount", transferAmount);
                                startActivity(intent);

                            }else{
                                System.out.println("Reached Intevvnt"+Message+Status);
                                Intent intent = new Intent(MoneyTransferAmount.this, SuccessOrFail.class);
                                intent.putExtra("Message", Message);
                                intent.putExtra("STATUS", Status);
                                intent.putExtra("Amount", transferAmount);
                                startActivity(intent);

                            }

                        } else {
                            Intent intent = new Intent(MoneyTransferAmount.this, SuccessOrFail.class);
                            intent.putExtra("Message", Message);
                            intent.putExtra("STATUS", Status);
                            intent.putExtra("Amount", transferAmount);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, e -> {
            // On a network or HTTP error, the progress indicator stops, an error dialog appears
            // and the error message is shown as a toast. txt_proceed keeps its waiting text.
            MyApp.customProgressStop();
            AlertDialog alertDialog = new AlertDialog.Builder(MoneyTransferAmount.this).create();
            alertDialog.setTitle("ERROR!");
            alertDialog.setMessage("Transaction Failed");
            alertDialog.setIcon(R.drawable.ic_cancel);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());
            alertDialog.show();
            Toast.makeText(MoneyTransferAmount.this, e.getMessage(), Toast.LENGTH_LONG).show();
        });
        RequestQueue requestQueue = Volley.newRequestQueue(MoneyTransferAmount.this);
        // The arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.0.
        // With one retry, Volley may send this same POST a second time after a timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0F));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
