/*
 * Shows a portrait-only menu of three report tiles that animate in on open, each starting its own
 * report screen. onCreate sets the theme, locks orientation, binds the tiles, starts their
 * animations and registers the activity itself as their click handler. onClick then routes by view
 * id to the IMPS, recharge or add-money report activity.
 */
package com.member.e_mind.ReportManagement;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.member.e_mind.R;

public class Reports_Detail_List extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout rel_imps,rel_recharge,rel_add_money_report;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the no-action-bar style is in force when
        // the window is built, leaving room for the toolbar set as action bar in myToolBar.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_reports__detail__list);
        myToolBar();
        rel_imps = findViewById(R.id.rel_imps);
        rel_recharge = findViewById(R.id.rel_recharge);
        rel_add_money_report = findViewById(R.id.rel_add_money_report);

        Animation animSlideInRight = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_right);

        Animation animSlideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in);
        // The two outer tiles share slide_in_right while the middle one uses slide_in.
        rel_imps.startAnimation(animSlideInRight);
        rel_recharge.startAnimation(animSlideIn);
        rel_add_money_report.startAnimation(animSlideInRight);

        rel_imps.setOnClickListener(this);
        rel_recharge.setOnClickListener(this);

        rel_add_money_report.setOnClickListener(this);
    }

    private void myToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Service Wallet");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationIcon(R.drawable.ic_back);
        // The back icon defers to the normal back handling instead of calling finish directly.
        myToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onClick(View view) {
        // Only the three tiles registered in onCreate reach this switch. The
        // overridePendingTransition(0,0) right after each startActivity turns off the opening
        // animation.
        switch (view.getId()){
            case R.id.rel_imps:
                Intent imps = new Intent(getApplicationContext(),IMPSReportActivity.class);
                startActivity(imps);
                overridePendingTransition(0,0);
                break;
            case R.id.rel_recharge:
                Intent recharge = new Intent(getApplicationContext(), RechargeReportActivity.class);
                startActivity(recharge);
                overridePendingTransition(0,0);
                break;
                case R.id.rel_add_money_report:
                Intent intent = new Intent(getApplicationContext(), AddMoneyReportActivity.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                break;
        }
    }
}
