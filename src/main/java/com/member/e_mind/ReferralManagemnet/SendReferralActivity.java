/*
 * Builds the referral share. The member id from saved preferences is shown on screen, and tapping
 * share asks Branch for a short link tagged with that id. Whatever the link result, the callback
 * stops the progress dialog and opens the system share chooser, adding the link only when one came
 * back.
 */
package com.member.e_mind.ReferralManagemnet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.member.e_mind.R;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

/**
 * Shares the member's referral invitation: the member id as referral code, with a Branch link
 * when Branch can make one.
 */
public class SendReferralActivity extends AppCompatActivity {
    /**
     * Read once in onCreate. The on-screen code, the link's canonical id, its control parameter
     * and the share text all use it.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_referral);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Refer & Earn");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        userId = SavePref.getString(this, "keyother");
        TextView txt_referralId = findViewById(R.id.txt_referralId);
        txt_referralId.setText(userId);
        Button btn_share = findViewById(R.id.btn_share);
        btn_share.setOnClickListener(v -> shareReferral());
    }

    private void shareReferral() {
        // Shown before the asynchronous link request. The Branch callback stops it whether or not
        // a link was made.
        MyApp.customProgress(this, "Please wait...");
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("referral/" + userId)
                .setTitle("Join me")
                .setContentDescription("Sign up with my referral code " + userId);
        // The "referral_code" control parameter carries the same userId that the canonical id
        // "referral/" + userId holds.
        LinkProperties linkProperties = new LinkProperties()
                .setFeature("referral")
                .addControlParameter("referral_code", userId);
        branchUniversalObject.generateShortUrl(this, linkProperties, (url, error) -> {
            MyApp.customProgressStop();
            String text = "Join me! Use my referral code " + userId + " when you sign up.";
            // An error or a null url falls back to the bare sentence. For member id 123 the shared
            // text is then just "Join me! Use my referral code 123 when you sign up."
            if (error == null && url != null) {
                text = text + "\n" + url;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, text);
            // createChooser makes the system show the app picker each time instead of reusing a
            // remembered default.
            startActivity(Intent.createChooser(share, "Share via"));
        });
    }
}
