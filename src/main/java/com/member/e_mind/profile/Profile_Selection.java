/*
 * Shows a profile menu screen with three tappable text items, each opening a separate detail
 * activity for personal, nominee or bank data. onCreate inflates the layout, builds the toolbar,
 * then routes all three items to this activity's single click handler. Both the toolbar's
 * navigation icon and the home menu item lead to back navigation.
 */
package com.member.e_mind.profile;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.member.e_mind.R;

import java.util.Objects;

public class Profile_Selection extends AppCompatActivity implements View.OnClickListener {
    AppCompatTextView Personal, Nominee, Bank, KYC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the no-action-bar style is in force before
        // any view is inflated; the toolbar then acts as the action bar.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.profile_details);
        // Must run before the next line: getSupportActionBar returns null until
        // setSupportActionBar installs the toolbar, and requireNonNull would throw. The next line
        // turns the up arrow back on after myToolBar set it to false.
        myToolBar();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Personal = findViewById(R.id.personal);
        Nominee = findViewById(R.id.Nominee);
        Bank = findViewById(R.id.Bank);

        Personal.setOnClickListener(this);
        Nominee.setOnClickListener(this);
        Bank.setOnClickListener(this);
    }

    private void myToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Profile Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationIcon(R.drawable.ic_back);
        myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar reports this id when its up button is tapped; returning true stops the
        // default handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each check compares view identity with a stored field, and the three views are distinct,
        // so a click starts at most one activity.
        if (v == Personal) {
            startActivity(new Intent(getApplicationContext(), Personal_Details.class));
        }
        if (v == Nominee) {
            startActivity(new Intent(getApplicationContext(), Nominee_Detail.class));
        }
        if (v == Bank) {
            startActivity(new Intent(getApplicationContext(), Bank_Detail.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
