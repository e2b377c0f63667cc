/*
 * Lets the user pick a from-date and a to-date, fetches the payout wallet income ledger for that
 * range, and shows the rows in a RecyclerView. onCreate reads the user ids from SavePref, fills
 * both date fields with today's date in dd/MM/yyyy and builds one DatePickerDialog per field.
 * onClick opens a picker, or on Search checks connectivity and runs dateValidation before execute.
 * dateValidation stores the trimmed field texts in from_date and to_date, which execute sends with
 * the chosen user id as a JSON POST through Volley. A parsed response with data replaces the
 * list's adapter, while a false status or missing data shows a toast.
 */
package com.member.e_mind.PayoutWalletManagement;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.member.e_mind.R;
import com.member.e_mind.adapter.AdaptorPayoutWalletList;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PayoutWalletListActivity extends AppCompatActivity implements View.OnClickListener {

    EditText et_fromDate, et_toDate;
    AppCompatButton btnSearch;
    private DatePickerDialog DatePickerDialogfrom, DatePickerDialogto;
    /**
     * One formatter is shared by onCreate and both picker callbacks, so the text shown and the
     * text sent to the server have the same format.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * These are set only by dateValidation, so they stay null until the first Search.
     */
    String from_date, to_date;
    RecyclerView recycler_payoutWalletIncLedger;
    AdaptorPayoutWalletList adaptorPayoutWalletList;
    /**
     * userId comes from the "key" preference; when it is null, onClick sends userIdother to a
     * different endpoint instead.
     */
    String userId, mobileNo="", userIdother="";

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout_wallet_list);
        myToolBar();

        userId = SavePref.getString(context, "key");
        userIdother = SavePref.getString(context, "keyother");
        mobileNo = SavePref.getString(context, "MobileNo");
        et_fromDate = findViewById(R.id.et_fromDate);
        et_toDate = findViewById(R.id.et_toDate);
        btnSearch = findViewById(R.id.btnSearch);

        recycler_payoutWalletIncLedger = findViewById(R.id.recycler_payoutWalletIncLedger);
        recycler_payoutWalletIncLedger.setLayoutManager(new LinearLayoutManager(this));

        et_fromDate.setOnClickListener(this);
        et_toDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        // Locale.US keeps the digits ASCII whatever the device language is.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        String currentdate= dateFormatter.format(newCalendar.getTime());

        // Both fields start at today's date, so Search passes dateValidation even if the user
        // never opens a picker.
        et_fromDate.setText(currentdate);
        // Together these three calls stop typing and focus, so the field can change only through
        // its picker. Taps still reach onClick because setOnClickListener made the view clickable.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);

        et_toDate.setText(currentdate);
        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);

        setFromDateTimeField();
        setToDateTimeField();
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Income Ledger");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);

        final Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date. Because the same instance is reused, it reopens on the
        // last date picked.
        DatePickerDialogfrom = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // monthOfYear is zero-based, as Calendar.set expects, and the formatter adds one when
            // it prints MM, so index 2 prints as 03.
            newDate.set(year, monthOfYear, dayOfMonth);
            et_fromDate.setText(dateFormatter.format(newDate.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void setToDateTimeField() {
        et_toDate.setOnClickListener(this);

        final Calendar calendar = Calendar.getInstance();
        DatePickerDialogto = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            et_toDate.setText(dateFormatter.format(newDate.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only the to-date picker is capped at the current moment, so future days cannot be chosen
        // there; the from-date picker has no cap.
        DatePickerDialogto.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity with the stored fields. The three checks are
        // independent, but a view matches at most one of them.
        if(v == et_fromDate) {
            DatePickerDialogfrom.show();
        }
        if(v == et_toDate) {
            DatePickerDialogto.show();
        }
        if(v == btnSearch) {
            if (MyApp.isNetworkAvailable(context)) {
                // dateValidation must run before execute because it fills from_date and to_date,
                // which execute reads.
                if (dateValidation() == true) {
                    if (userId != null) {
                        execute(userId, Urls.PayoutWallet);
                    } else {
                        execute(userIdother, "https://payout.example/API/MobileService/PayoutWallet");
                    }
                }
            } else {
                MyApp.openDialogNoInternet(context);
            }
        }
    }

    /**
     * Posts UserId, FromDate and ToDate to url. The progress dialog opened here is closed in both
     * the response and the error listener, so every finished request removes it.
     */
    public void execute(String showpostuserid, String url) {
        MyApp.customProgress(context, "Please wait...");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserId", showpostuserid);
            jsonParams.put("FromDate", from_date);
            jsonParams.put("ToDate", to_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("Json IncWallet===" + jsonParams);
        System.out.println("Json url===" + url);
        JsonObjectRequest jsObjRequest;
        jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParams, response -> {
            MyApp.customProgressStop();

            System.out.println("result IncomeWalletLadger===" + response);
            Gson gson = new Gson();
            try {
                // The whole response object is re-serialised and parsed with Gson into
                // ModelPayoutWalletData.
                ModelPayoutWalletData modelData = gson.fromJson(response.toString(), ModelPayoutWalletData.class);
                if(modelData.isStatus() == true) {
                    if(modelData.getData() != null) {
                        // A new adapter is built on each successful search and replaces the
                        // previous rows. When this branch is not reached, the earlier results stay
                        // on screen.
                        adaptorPayoutWalletList = new AdaptorPayoutWalletList(getApplicationContext(), modelData.getData());
                        recycler_payoutWalletIncLedger.setAdapter(adaptorPayoutWalletList);
                    }
                    else {
                        Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }, error -> {
            // A network or HTTP failure only logs and hides the progress dialog; the user sees no
            // message.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });
        // Volley's default timeout is 2500 ms; with one retry and multiplier 1.0 the second
        // attempt waits 5000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        Volley.newRequestQueue(this).add(jsObjRequest);
    }

    /**
     * Only checks that neither field is empty, showing the same toast for either case. It has the
     * side effect of storing both texts for execute.
     */
    private boolean dateValidation() {
        from_date = et_fromDate.getText().toString().trim();
        to_date = et_toDate.getText().toString().trim();

        if (from_date.isEmpty()) {
            Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (to_date.isEmpty()) {
            Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
