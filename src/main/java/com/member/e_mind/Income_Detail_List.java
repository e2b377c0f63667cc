/*
 * Presents two animated tiles that open income report screens: rel_imps starts
 * IncomereferralActivity and rel_recharge starts LeveleferralActivity, both with the transition
 * animation turned off.
 */
package com.member.e_mind;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.member.e_mind.incomepage.IncomereferralActivity;
import com.member.e_mind.incomepage.LeveleferralActivity;

public class Income_Detail_List extends AppCompatActivity implements View.OnClickListener {



    RelativeLayout rel_imps,rel_recharge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        // Unlike the screens that lock portrait, this one leaves orientation to the device's
        // default handling.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.activity_income_report_detail_list);
        myToolBar();





        rel_imps = findViewById(R.id.rel_imps);
        rel_recharge = findViewById(R.id.rel_recharge);

        // The two tiles use different slide animations, started as soon as the layout is set.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in_right);
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_in);


        rel_imps.startAnimation(animation);
        rel_recharge.startAnimation(animation1);

        rel_imps.setOnClickListener(this);
        rel_recharge.setOnClickListener(this);



    }


    private void myToolBar(){
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Income Report");
        // The default up arrow is off; the navigation icon set below stands in for it and calls
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }


    @Override
    public void onClick(View v) {

        // Routes by view id, so any other view given this listener is ignored.
        switch (v.getId()){
            case R.id.rel_imps :
                Intent i =  new Intent(getApplicationContext(),IncomereferralActivity.class);
                startActivity(i);
                // Zero for both animations removes the enter and exit transitions for the new
                // screen.
                overridePendingTransition(0, 0);
                break;

            case R.id.rel_recharge :
                Intent i1 =  new Intent(getApplicationContext(),LeveleferralActivity.class);
                startActivity(i1);
                overridePendingTransition(0, 0);
                break;


        }
    }
}
