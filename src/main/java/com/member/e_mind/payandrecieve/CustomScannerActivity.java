package com.member.e_mind.payandrecieve;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.member.e_mind.R;

/**
 * Scans a member's QR code with the camera screen of zxing-android-embedded and opens SendToWallet
 * with the scanned member id as "TO_nuber". A cancelled scan closes this screen.
 */
public class CustomScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new IntentIntegrator(this)
                    .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                    .setPrompt("Scan the member's QR code")
                    .initiateScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            startActivity(new Intent(this, SendToWallet.class).putExtra("TO_nuber", result.getContents().trim()));
        }
        finish();
    }
}
