/*
 * Shows a FasTag order's details passed in intent extras and pays it after a PIN prompt. The
 * payment button checks the network, then opens a PIN dialog. The entered PIN must be non-empty
 * and equal the TransactionPassword stored in SavePref before doPayment posts the order number,
 * token, user id and PIN to Urls.PaidFastag. A true Status opens a non-cancelable success dialog
 * whose Done button returns to MainActivity_Other and closes the task's earlier screens; otherwise
 * the server's message is shown.
 */
package com.member.e_mind.FastTagManagement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.OtpEditText;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastTagFinalPaymentActivity extends AppCompatActivity {
    TextView txt_bankName;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    AppCompatTextView txt_payAmt,txt_vehicleNo,txt_mobileNo,orderno;
    AppCompatButton btn_payment;
    String orderNo;
    String tokenId="";
    String user_id;
    String pinPassword;
    private final Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_tag_final_payment);
        myToolBar();
        // The user id comes from the "MIdother" preference, a different key from the "keyother"
        // that FastTagActivity reads.
        user_id = SavePref.getString(this, "MIdother");
        // Read once in onCreate and used by the PIN dialog for a local match before anything is
        // sent.
        pinPassword = SavePref.getString(context, "TransactionPassword");
        orderno=findViewById(R.id.orderno);
        txt_payAmt = findViewById(R.id.txt_payAmt);
        txt_bankName = findViewById(R.id.txt_bankName);
        txt_mobileNo=findViewById(R.id.txt_mobileNo);
        txt_vehicleNo = findViewById(R.id.txt_vehicleNo);
        btn_payment=findViewById(R.id.btn_payment);

        // Only orderNo and tokenId are kept in fields, because doPayment needs them; the other
        // extras are only displayed.
        orderNo=getIntent().getStringExtra("orderNo");
        tokenId=getIntent().getStringExtra("token");

        txt_bankName.setText(getIntent().getStringExtra("bankName"));
        orderno.setText(orderNo);
        txt_payAmt.setText(getIntent().getStringExtra("payAmt"));
        txt_mobileNo.setText(getIntent().getStringExtra("mobileNo"));
        txt_vehicleNo.setText(getIntent().getStringExtra("vehicleNo"));

        btn_payment.setOnClickListener(view -> {
            if (MyApp.isNetworkAvailable(FastTagFinalPaymentActivity.this)) {
                // Each tap builds and shows a new dialog with a cleared PIN field.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.pin_layout_dialog);
                // Back dismisses the dialog, but a touch outside it does not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                Window window = dialog.getWindow();
                // The transparent background lets the layout's own shape show, and the width
                // stretches to the screen while the height wraps the content.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                OtpEditText et_otp = dialog.findViewById(R.id.et_otp);
                Button btn_okay = dialog.findViewById(R.id.btn_okay);
                et_otp.setText("");

                btn_okay.setOnClickListener(view1 -> {
                    // The checks run in order: empty, mismatch with the stored password, then
                    // dismiss and pay. For example, with "1234" stored, an entry of " 1234 " is
                    // trimmed, matches and is sent as "1234".
                    if (et_otp.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, "Please Enter Pin Code", Toast.LENGTH_SHORT).show();
                    }
                    else if (!et_otp.getText().toString().trim().equals(pinPassword)) {
                        Toast.makeText(context, "Please Enter Valid Pin Code", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        doPayment(et_otp.getText().toString().trim());
                    }
                });
            } else {
                Toast.makeText(FastTagFinalPaymentActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Fast Tag");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    /** The PIN goes with the order, for the server to check as well. */
    private void doPayment(String pin) {
        // Opens the progress indicator, which both callbacks close.
        MyApp.customProgress(FastTagFinalPaymentActivity.this, "Please wait...");
        Map map = new HashMap();
        map.put("OrderNumber", orderNo);
        map.put("TokenId", tokenId);
        map.put("UserId", user_id);
        map.put("TransactionPassword", pin);

        JSONObject jsonObject = null;
        try {
            // If this throws, the trace is printed and the request is still sent with a null
            // jsonObject.
            jsonObject = new JSONObject(map);
        }catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("fastRequestpaid"+jsonObject);

        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.POST, Urls.PaidFastag, jsonObject, response-> {
            MyApp.customProgressStop();
            System.out.println("fastResponse"+response.toString());
            try {
                // The success dialog opens before the toast, and both show the server's outcome;
                // on false only the message toast appears.
                if (response.getBoolean("Status")) {
                    openSuccessDialog();
                    Toast.makeText(this, ""+response.getString("Message"), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this, ""+response.getString("Message"), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            MyApp.customProgressStop();
            System.out.println("error"+error.getMessage());
            Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
        }) ;
        // Zero initial timeout, one retry and a backoff multiplier of 1.0, the same policy as the
        // submit request in FastTagActivity.
        obreq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(FastTagFinalPaymentActivity.this);
        requestQueue.add(obreq);

    }

    /**
     * Cannot be cancelled, so Done is the only way out of the success state.
     */
    private void openSuccessDialog() {
        builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.success_layout, null);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        TextView txt_Done = view.findViewById(R.id.txt_Done);
        txt_Done.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            startActivity(new Intent(getApplicationContext(),MainActivity_Other.class));
            // Closes this activity and the task's activities below it, so back from the dashboard
            // does not return to the paid order.
            finishAffinity();
        });
    }

}
