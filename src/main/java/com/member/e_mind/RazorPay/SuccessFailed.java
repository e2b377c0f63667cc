/*
 * Shows the result of a payment and reports it to a server URL passed in the Intent. onCreate
 * makes the window full screen with transparent bars, copies the extras into string fields and
 * stamps the local time. initView then fills the texts and picks the icon and colours from the
 * isSuccess flag; in both cases it posts the stored fields through executeSucFail. A response to
 * that post, like the Back button, opens MainActivity_Other and clears this task's activities,
 * while the Continue button opens Add_Mny_Options instead.
 */
package com.member.e_mind.RazorPay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.Add_Money.Add_Mny_Options;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class SuccessFailed extends AppCompatActivity {
    private Button btnContinue;
    private RelativeLayout rlFullScreen;
    private TextView txtProinfo,txtStatus,txtAmount,txtOrderNo;
    private ImageView imgSF;
    String currentDateandTime="";
    String statusstr = "";
    String idstr ="";
    String hashstr ="";
    String txnidstr ="";
    String amountstr ="";
    String keystr ="";
    String productinfostr ="";
    String phonestr ="";
    String emailstr ="";
    String urlstr ="";
    String firstnamestr ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        transparentStatusAndNavigation();
        setContentView(R.layout.activity_success_failed);
        getIntentVal();
        // The pattern gives a four-digit year, month and day, an underscore, then 24-hour time
        // down to seconds, and it is shown under the product info.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        Date date = new Date();
        currentDateandTime = dateFormat.format(date);
        initView();

    }
    /**
     * A missing extra replaces the "" default with null. In the texts that prints as "null" (for
     * example "Amount ₹ null"), and in executeSucFail org.json's put drops the key entirely.
     */
    void getIntentVal()
    {
        statusstr = getIntent().getStringExtra("status");
        idstr = getIntent().getStringExtra("paymentId");
        hashstr = getIntent().getStringExtra("signature");
        txnidstr = getIntent().getStringExtra("txnid");
        amountstr = getIntent().getStringExtra("amount");
        keystr = getIntent().getStringExtra("keyshow");
        productinfostr = getIntent().getStringExtra("productInfo");
        phonestr = getIntent().getStringExtra("phoneshow");
        emailstr = getIntent().getStringExtra("emailshow");
        urlstr = getIntent().getStringExtra("url");
        firstnamestr = getIntent().getStringExtra("firstnameshow");
    }
    private void transparentStatusAndNavigation() {
        //make fully Android Transparent Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On API 19 and 20 only, the bars are made translucent through window flags, because
            // there is no colour setter there.
            setWindowFlag(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the translucent flags are cleared, since Window.setStatusBarColor has no
            // effect while FLAG_TRANSLUCENT_STATUS is set.
            setWindowFlag(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.DKGRAY);

        }
    }

    /**
     * Adds or removes the translucent status and navigation bits as a pair and writes the
     * attributes back to the window.
     */
    private void setWindowFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        if (on) {
            winParams.flags |= bits;
        } else {
            // &= ~bits clears only these two bits, so other flags such as FLAG_FULLSCREEN set in
            // onCreate stay on.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and the ones below it with the same affinity, so
        // Back cannot return to the payment flow.
        startActivity(new Intent(getApplicationContext(), MainActivity_Other.class));
        finishAffinity();
    }

    void initView() {
        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setText("Go to wallet");
        btnContinue.setOnClickListener(view -> {
            startActivity(new Intent(SuccessFailed.this,Add_Mny_Options.class));
            finish();

        });
        rlFullScreen = findViewById(R.id.rlFullScreen);
        txtProinfo = findViewById(R.id.txtProinfo);
        txtStatus = findViewById(R.id.txtStatus);
        txtAmount = findViewById(R.id.txtAmount);
        txtOrderNo = findViewById(R.id.txtOrderNo);
        txtAmount.setText("Amount ₹ "+amountstr);
        txtProinfo.setText(productinfostr+"\n"+currentDateandTime);
        txtOrderNo.setText("Order Id : "+txnidstr);
        txtStatus.setText(statusstr);
        imgSF = findViewById(R.id.imgSF);
        // The extra defaults to false, so a launch without it gets the failure styling.
        if (getIntent().getBooleanExtra("isSuccess", false)){
            imgSF.setImageResource(R.drawable.ic_check_circle_solid);
            rlFullScreen.setBackgroundResource(R.drawable.bg_card_gray);
            txtProinfo.setTextColor(Color.parseColor("#0B492B"));
            txtStatus.setTextColor(Color.parseColor("#0B492B"));
            txtAmount.setTextColor(Color.parseColor("#0B492B"));
            txtOrderNo.setTextColor(Color.parseColor("#0B492B"));
            executeSucFail(urlstr);

        }else {
            imgSF.setImageResource(R.drawable.error_icon);
            txtProinfo.setTextColor(Color.parseColor("#EFB39F"));
            txtStatus.setTextColor(Color.parseColor("#EFB39F"));
            txtAmount.setTextColor(Color.parseColor("#EFB39F"));
            txtOrderNo.setTextColor(Color.parseColor("#EFB39F"));
            rlFullScreen.setBackgroundResource(R.drawable.bg_card_gray);
            // Both branches post the result. The url is the success or failure address that
            // RazorPayActivity chose.
            executeSucFail(urlstr);
        }
    }
    /**
     * Posts the stored fields as JSON. Null fields are omitted from the body rather than sent as
     * null.
     */
    void executeSucFail(String url) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status",statusstr);
            jsonObject.put("Id",idstr);
            jsonObject.put("hash",hashstr);
            jsonObject.put("txnid",txnidstr);
            jsonObject.put("amount",amountstr);
            jsonObject.put("key",keystr);
            jsonObject.put("productinfo",productinfostr);
            jsonObject.put("phone",phonestr);
            jsonObject.put("email",emailstr);
            jsonObject.put("firstname",firstnamestr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("res"+url+"    "+jsonObject);
        JsonObjectRequest jsObjRequest;
        // Any successful response, whatever its content, leaves for MainActivity_Other. The empty
        // error listener leaves the user on this screen, where Continue or Back still work.
        jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            startActivity(new Intent(getApplicationContext(),MainActivity_Other.class));
            finishAffinity();
            System.out.println("res"+response);
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        // A new request queue is created on each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // With a 20000 ms timeout, 2 retries and multiplier 1.0, the attempts wait 20 s, 40 s and
        // 80 s.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
        requestQueue.add(jsObjRequest);
    }
}
