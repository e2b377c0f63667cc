/*
 * Collects the old, new and confirmation passwords, checks them in order, and posts the member id
 * with the old and new passwords through Retrofit's postChangePass. The first failing check marks
 * its field and stops. The request goes out only when all checks pass and the network is up. The
 * server's message is toasted, and the screen closes only when the reply's status is true.
 */
package com.member.e_mind.auth;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.member.e_mind.R;
import com.member.e_mind.model.auth_model.ChangePassRespo;
import com.member.e_mind.model.auth_model.ChangePasswordRequest;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the member's password: the old one, the new one and its confirmation go to
 * ChangePassword, and the reply's message is shown.
 */
public class Change_Password extends AppCompatActivity {
    /**
     * Alias for this activity, used inside the listener and callbacks where "this" would mean the
     * lambda's or anonymous class's owner.
     */
    final Context context = this;
    EditText et_oldPassword, et_newPassword, et_confirmPassword;
    /**
     * Read from "keyother" in onCreate, before any button tap can send a request.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Password");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        et_oldPassword = findViewById(R.id.et_oldPassword);
        et_newPassword = findViewById(R.id.et_newPassword);
        et_confirmPassword = findViewById(R.id.et_confirmPassword);
        Button btn_changePassword = findViewById(R.id.btn_changePassword);

        userId = SavePref.getString(context, "keyother");
        btn_changePassword.setOnClickListener(v -> {
            String oldPassword = et_oldPassword.getText().toString().trim();
            String newPassword = et_newPassword.getText().toString().trim();
            // All three inputs are trimmed, so " abc " and "abc" count as the same password.
            String confirmPassword = et_confirmPassword.getText().toString().trim();
            if (oldPassword.isEmpty()) {
                et_oldPassword.setError("Please Enter Old Password");
            } else if (newPassword.isEmpty()) {
                et_newPassword.setError("Please Enter New Password");
            } else if (!newPassword.equals(confirmPassword)) {
                et_confirmPassword.setError("Password does not match");
            } else if (MyApp.isNetworkAvailable(context)) {
                executeChangePassword(oldPassword, newPassword);
            } else {
                MyApp.openDialogNoInternet(context);
            }
        });
    }

    public void executeChangePassword(String oldPassword, String newPassword) {
        // Shown before the call is queued. Both onResponse and onFailure stop it.
        MyApp.customProgress(context, "Please Wait ...");
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setMemberId(userId);
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks back on the main thread, where toasts and finish() can run.
        apiInterface.postChangePass(request).enqueue(new Callback<ChangePassRespo>() {
            @Override
            public void onResponse(Call<ChangePassRespo> call, Response<ChangePassRespo> response) {
                MyApp.customProgressStop();
                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                // On false the screen stays open with the fields still filled, so the user can
                // retry.
                if (response.body().isStatus()) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ChangePassRespo> call, Throwable t) {
                MyApp.customProgressStop();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
