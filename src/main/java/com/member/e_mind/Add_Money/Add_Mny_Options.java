/*
 * Takes an amount and either starts an online payment with it or opens the fund-request screen.
 * The amount must be non-empty after trimming, and it is passed on as text.
 */
package com.member.e_mind.Add_Money;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.member.e_mind.Add_FundRequest;
import com.member.e_mind.R;
import com.member.e_mind.RazorPay.RazorPayActivity;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

/**
 * The ways to add money: pay online through RazorPayActivity, or send a fund request.
 */
public class Add_Mny_Options extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is built without an action bar,
        // leaving room for the Toolbar installed below.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mny_options);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this Toolbar only because setSupportActionBar ran on the
        // line before.
        getSupportActionBar().setTitle("Add Money");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        EditText et_amount = findViewById(R.id.et_amount);
        Button btn_payOnline = findViewById(R.id.btn_payOnline);
        Button btn_fundRequest = findViewById(R.id.btn_fundRequest);

        btn_payOnline.setOnClickListener(v -> {
            String amount = et_amount.getText().toString().trim();
            // Input of only spaces trims to "" and gets the toast, so no payment screen opens.
            if (amount.isEmpty()) {
                Toast.makeText(this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
            } else {
                // The transaction id is "TXN" followed by the millisecond clock. Phone and first
                // name come from saved preferences, and surl and furl both carry the same
                // Urls.AddMoneyPayU value.
                startActivity(new Intent(this, RazorPayActivity.class)
                        .putExtra("txnid", "TXN" + System.currentTimeMillis())
                        .putExtra("amount", amount)
                        .putExtra("phone", SavePref.getString(this, "MobileNoother"))
                        .putExtra("firstname", SavePref.getString(this, "Nameother"))
                        .putExtra("productinfo", "Add Money")
                        .putExtra("surl", Urls.AddMoneyPayU)
                        .putExtra("furl", Urls.AddMoneyPayU));
            }
        });
        // The fund-request path does not read or pass on the typed amount.
        btn_fundRequest.setOnClickListener(v -> startActivity(new Intent(this, Add_FundRequest.class)));
    }
}
