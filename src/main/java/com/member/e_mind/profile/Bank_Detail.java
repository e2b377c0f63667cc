/*
 * Loads the member's bank details each time the screen is created and fills five TextViews.
 * onCreate reads the member id stored under SavePref's "keyother" key and sends the request only
 * when MyApp sees a network; otherwise it shows the no-internet dialog and the fields keep their
 * layout text. executeBankDetail runs the call under MyApp's single progress dialog, which both
 * callbacks close. A true Status passes data to parse, which routes each value through show, so a
 * missing value becomes "---".
 */
package com.member.e_mind.profile;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.member.e_mind.R;
import com.member.e_mind.model.profile_model.BankDetailResponse;
import com.member.e_mind.model.profile_model.Data;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.Empty_Check;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the member's bank details from GetBankDetails.
 */
public class Bank_Detail extends AppCompatActivity {
    final Context context = this;
    TextView account_holder_name, account_number, bank_name, bank_branch, ifsc_code;
    private APIInterface apiInterface;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        // Portrait only, so turning the device does not recreate the screen and repeat the
        // request.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_bank_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Bank Details");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        account_holder_name = findViewById(R.id.account_holder_name);
        account_number = findViewById(R.id.account_number);
        bank_name = findViewById(R.id.bank_name);
        bank_branch = findViewById(R.id.bank_branch);
        ifsc_code = findViewById(R.id.ifsc_code);

        userId = SavePref.getString(context, "keyother");
        // APIClient keeps one Retrofit, so every screen shares its base URL and converter.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        if (MyApp.isNetworkAvailable(context)) {
            executeBankDetail();
        } else {
            MyApp.openDialogNoInternet(context);
        }
    }

    public void executeBankDetail() {
        MyApp.customProgress(context, "Please Wait ...");
        // The callbacks run on the main thread, the executor APIClient sets, so they can update
        // views and dialogs directly.
        apiInterface.getBankDetail(userId).enqueue(new Callback<BankDetailResponse>() {
            @Override
            public void onResponse(Call<BankDetailResponse> call, Response<BankDetailResponse> response) {
                MyApp.customProgressStop();
                if (response.body().isStatus()) {
                    parse(response.body().getData());
                } else {
                    // A false Status toasts the server's Message and leaves the fields unchanged.
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BankDetailResponse> call, Throwable t) {
                MyApp.customProgressStop();
                // A transport or decoding failure toasts the throwable's message; no field is
                // filled.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void parse(Data data) {
        show(account_holder_name, data.getAccountHolderName());
        show(account_number, data.getAccountNumber());
        show(bank_name, data.getBankName());
        show(bank_branch, data.getBankBranch());
        show(ifsc_code, data.getIFSCode());
    }

    private void show(TextView view, String value) {
        // String.valueOf turns a null into the text "null", so Empty_Check always receives a
        // non-null string; any value it rejects shows as "---".
        if (Empty_Check.check(String.valueOf(value))) {
            view.setText(value);
        } else {
            view.setText("---");
        }
    }
}
