/*
 * Shows the transfer outcome: a check icon and "Success" when STATUS equals "true" ignoring case,
 * and otherwise the error icon and "Fail". The Home button and the back key both open a fresh
 * dashboard and clear the task.
 */
package com.member.e_mind;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.member.e_mind.dashboard.MainActivity_Other;

/**
 * The money transfer's result: the "Message", "STATUS" (the server's Status, "true" on success)
 * and "Amount" extras of MoneyTransferAmount.
 */
public class SuccessOrFail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_or_fail);
        ImageView imgStatus = findViewById(R.id.imgStatus);
        TextView txtStatus = findViewById(R.id.txtStatus);
        TextView txtMessage = findViewById(R.id.txtMessage);
        TextView txtAmount = findViewById(R.id.txtAmount);
        Button btnHome = findViewById(R.id.btnHome);

        // Calling equalsIgnoreCase on the literal means a missing STATUS extra (null) counts as
        // failure instead of throwing.
        if ("true".equalsIgnoreCase(getIntent().getStringExtra("STATUS"))) {
            imgStatus.setImageResource(R.drawable.ic_check_circle_solid);
            txtStatus.setText("Success");
        } else {
            imgStatus.setImageResource(R.drawable.error_icon);
            txtStatus.setText("Fail");
        }
        txtMessage.setText(getIntent().getStringExtra("Message"));
        // An Amount extra of "500" shows as "Amount ₹ 500".
        txtAmount.setText("Amount ₹ " + getIntent().getStringExtra("Amount"));
        btnHome.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity_Other.class));
        // finishAffinity closes this activity and the ones below it in the task, so back from the
        // new dashboard cannot return here.
        finishAffinity();
    }
}
