/*
 * Shows the nominee details recorded for the signed-in member. onCreate reads the stored member
 * id, binds the views and builds the API client, then checks connectivity. With a connection it
 * posts a request holding the member id, and a successful reply fills the text views. Without one
 * it shows a dialog whose retry button runs the same check again. A progress indicator covers the
 * request and is stopped in both callbacks.
 */
package com.member.e_mind.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.member.e_mind.R;
import com.member.e_mind.model.profile_model.NomineeDetail;
import com.member.e_mind.model.profile_model.NomineeDetailReq;
import com.member.e_mind.model.profile_model.NomineeDetailRespo;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.Empty_Check;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Nominee_Detail extends AppCompatActivity {
    AppCompatTextView name, relationship, date_of_birth, gender, age, address;
    final Context context = this;
    private APIInterface apiInterface;
    /**
     * Holds the most recent no-internet dialog, so the retry listener can dismiss the same
     * instance it belongs to.
     */
    Dialog dialog;
    private String userId;

    private void openDialogNoInternet() {
        // A new dialog is built on each failed check, so repeated retries offline replace the
        // field rather than reuse one dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatButton button_retry = dialog.findViewById(R.id.retry);
        button_retry.setOnClickListener(v -> {
            // Dismissing before re-checking keeps the old dialog from staying on screen if the
            // check fails again and opens another.
            dialog.dismiss();
            getExecuteMethods();
        });
    }

    private void getExecuteMethods() {
        if (MyApp.isNetworkAvailable(this)) {
            executeNomnieeDetail();
        } else {
            openDialogNoInternet();
        }
    }

    private void  initView(){
        name = findViewById(R.id.name);
        relationship = findViewById(R.id.relationship);
        date_of_birth = findViewById(R.id.date_of_birth);
        gender = findViewById(R.id.gender);
        age = findViewById(R.id.age);
        address = findViewById(R.id.address);

        View img_backArrow = findViewById(R.id.img_backArrow);
        img_backArrow.setOnClickListener(v -> finish());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        MyApp.softKeyHide(this);
        // Must run before getExecuteMethods, which uses apiInterface immediately.
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    private void getPreferencesValue(){
        // The member id sent with the request comes from preferences under this key.
        userId = SavePref.getString(context, "keyother");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the layout is inflated.
        this.setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.nominee_details);
        // Order matters here: userId and the views must be ready before getExecuteMethods starts
        // the request and the callback writes into the views.
        getPreferencesValue();
        initView();
        getExecuteMethods();
        setUpUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void executeNomnieeDetail() {
        // Shown before the call is queued; each callback path calls customProgressStop, so it is
        // dismissed on success, error and failure alike.
        MyApp.customProgress(context, "Please Wait ...");
        NomineeDetailReq nomineeDetailReq = new NomineeDetailReq();
        nomineeDetailReq.setMemberId(userId);
        apiInterface.postNomineeDetail(nomineeDetailReq).enqueue(new Callback<NomineeDetailRespo>() {
            @Override
            public void onResponse(Call<NomineeDetailRespo> call, Response<NomineeDetailRespo> response) {
                // Stopped before any body checks so every branch below leaves the screen without
                // the progress indicator.
                MyApp.customProgressStop();
                // Retrofit on Android runs these callbacks on the main thread, so the views can be
                // updated here directly. An HTTP error status comes with no body.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_LONG).show();
                } else if(response.body().isStatus()){
                    parse(response.body().getNomineeDetail());
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<NomineeDetailRespo> call, Throwable t) {
                MyApp.customProgressStop();
                // Covers transport failures such as timeouts or no connection mid-request, showing
                // the exception's own message.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills each field, replacing empty values with "---" so the row is never blank; relation,
     * gender, address and name are shown in proper case while the date of birth is shown as
     * received.
     */
    private void parse(NomineeDetail nomineeDetail){
        name.setText(Empty_Check.toProperCase(nomineeDetail.getNomineeName()));

        if (Empty_Check.check(nomineeDetail.getNomineeRelation())){
            relationship.setText(Empty_Check.toProperCase(nomineeDetail.getNomineeRelation()));
        } else { relationship.setText("---"); }

        if (Empty_Check.check(nomineeDetail.getNomineeDOB())){
            date_of_birth.setText(nomineeDetail.getNomineeDOB());
        } else { date_of_birth.setText("---"); }

        if (Empty_Check.check(nomineeDetail.getNomineeGender())){
            gender.setText(Empty_Check.toProperCase(nomineeDetail.getNomineeGender()));
        } else { gender.setText("---"); }

        // The age is converted to text first so the same string check used for the other fields
        // can be applied to it.
        if (Empty_Check.check(String.valueOf(nomineeDetail.getNomineeAge()))){
            age.setText(String.valueOf(nomineeDetail.getNomineeAge()));
        } else { age.setText("---"); }

        if (Empty_Check.check(nomineeDetail.getNomineeAddress())){
            address.setText(Empty_Check.toProperCase(nomineeDetail.getNomineeAddress()));
        } else { address.setText("---"); }
    }

    private void setUpUI(){

    }
}
