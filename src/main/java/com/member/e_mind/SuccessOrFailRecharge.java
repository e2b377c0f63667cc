/*
 * Shows the recharge outcome. The icon is a check only when STATUS is "Success" ignoring case, and
 * the title repeats the raw status text. Home and back both restart the dashboard and clear the
 * task.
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
 * The recharge's result: the "Message", "STATUS" ("Success" or "Fail") and "Amount" extras of
 * HomePage_Recharge.
 */
public class SuccessOrFailRecharge extends AppCompatActivity {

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

        String status = getIntent().getStringExtra("STATUS");
        // Any other value, or a missing extra, gets the error icon. Comparing on the literal
        // avoids a null dereference.
        if ("Success".equalsIgnoreCase(status)) {
            imgStatus.setImageResource(R.drawable.ic_check_circle_solid);
        } else {
            imgStatus.setImageResource(R.drawable.error_icon);
        }
        // The raw value is shown as is. STATUS "Fail" gives "Recharge Fail", and a lower-case
        // "success" stays lower-case even though it matched above.
        txtStatus.setText("Recharge " + status);
        txtMessage.setText(getIntent().getStringExtra("Message"));
        txtAmount.setText("Amount ₹ " + getIntent().getStringExtra("Amount"));
        btnHome.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity_Other.class));
        // Clearing the task after starting the dashboard means back from there exits instead of
        // coming here again.
        finishAffinity();
    }
}
