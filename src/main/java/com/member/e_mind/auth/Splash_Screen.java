/*
 * Shows a splash screen with the app version and a fade animation, and initialises Branch. After
 * 2.5 s it opens MainActivity_Other if a "keyother" preference is stored and non-null, or the
 * login screen otherwise, then closes itself in either case.
 */
package com.member.e_mind.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.SavePref;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;

public class Splash_Screen extends Activity {
    final Context context = this;
    ImageView first_img;
    int SPLASH_TIME_OUT = 2500;
    String pref_data, othercomlogin;
    TextView app_version_tv;
    String currentVersion;
    String sCurrentVersion, sLatestVersion;
    public static String PACKAGE_NAME;
    private static final String branchChannelID = "BranchChannelID";
    private BranchUniversalObject branchUniversalObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        // getAutoInstance initialises the Branch SDK with its configuration taken from the app
        // manifest.
        Branch.getAutoInstance(this);//init referral
        pref_data = SavePref.getString(context, "key");
        othercomlogin = SavePref.getString(context,"keyother");
        PACKAGE_NAME = getApplicationContext().getPackageName();Log.e("PACKAGE_NAME", PACKAGE_NAME);
        first_img = findViewById(R.id.first_img);
        app_version_tv = findViewById(R.id.app_version_tv);

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package is expected to succeed, so the checked exception
            // is rethrown as unchecked.
            throw new RuntimeException(e);
        }
        String version = pInfo.versionName;

        app_version_tv.setText("App Version: " + version);

        first_img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadeout));

        // The no-argument Handler binds to the current thread's looper, here the main one, so the
        // navigation runs on the UI thread after SPLASH_TIME_OUT (2500 ms).
        new Handler().postDelayed(() -> {
            // Only null is tested, so any stored "keyother" value sends the user to
            // MainActivity_Other.
            if (othercomlogin != null) {
                startActivity(new Intent(Splash_Screen.this, MainActivity_Other.class));
                finish();
            }  else {
                startActivity(new Intent(Splash_Screen.this, LoginActvity.class));
                finish();
            }


        }, SPLASH_TIME_OUT);
    }
}
