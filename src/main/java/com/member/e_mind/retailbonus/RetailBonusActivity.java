/*
 * Shows a retail bonus report for the stored user, fetched by POSTing a user id and a date range
 * and listed in a RecyclerView. onCreate reads saved ids from preferences, makes both date fields
 * picker-only, builds both date dialogs and requests the report at once with an empty range.
 * Tapping a date field opens its dialog, which writes the chosen date into the field. Search
 * checks connectivity, lets dateValidation copy both fields into from_date and to_date, then calls
 * execute, which sends those values and replaces the adapter when the response succeeds.
 */
package com.member.e_mind.retailbonus;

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
import com.member.e_mind.adapter.AdaptorRetailBonusList;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailBonusActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recycler_service_wallet_list;
    /**
     * Pattern dd/MM/yyyy with Locale.US keeps digits ASCII whatever the device locale; day 5 of
     * month index 2 renders as 05/03 followed by the four-digit year.
     */
    private SimpleDateFormat dateFormatter;
    EditText et_fromDate,et_toDate;
    AppCompatButton btnSearch;
    AdaptorRetailBonusList adaptorRetailBonusList;

    /**
     * Of the three values read from preferences, only userIdother is sent with a request.
     */
    String userId;
    String mobileNo ="";
    String userIdother ="";
    final Context context = this;
    private DatePickerDialog DatePickerDialogfrom;
    private DatePickerDialog DatePickerDialogto;

    /**
     * Written only by dateValidation, so the first load from onCreate posts two empty strings.
     */
    String from_date="", to_date="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_wallet);
        myToolBar();
        userId = SavePref.getString(context, "key");
        userIdother = SavePref.getString(context, "keyother");
        mobileNo = SavePref.getString(context, "MobileNo");

        et_fromDate = findViewById(R.id.et_fromDate);
        et_toDate = findViewById(R.id.et_toDate);
        btnSearch = findViewById(R.id.btnSearch);

        recycler_service_wallet_list = findViewById(R.id.recycler_service_wallet_list);

        recycler_service_wallet_list.setLayoutManager(new LinearLayoutManager(this));

        et_fromDate.setOnClickListener(this);
        et_toDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        dateFormatter.format(newCalendar.getTime());

        // No input type, no focus and a null key listener keep the keyboard closed, so text enters
        // only through the date dialogs; clicks still reach onClick.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);

        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);

        setFromDateTimeField();
        setToDateTimeField();

        // Initial load with empty date range
        execute(userIdother, Urls.RetailBonusReportAPI);

    }

    private void myToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Retail Bonus");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationIcon(R.drawable.ic_back);
        myToolbar.setNavigationOnClickListener(v -> finish());
    }


    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();

        // Each dialog is built once and opens on the day it was created, not on the date already
        // in the field.
        DatePickerDialogfrom = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // DatePicker reports zero-based months, which match Calendar.set, so monthOfYear
            // passes through unchanged.
            newDate.set(year, monthOfYear, dayOfMonth);
            et_fromDate.setText(dateFormatter.format(newDate.getTime()));


        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    private void setToDateTimeField() {
        et_toDate.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();

        DatePickerDialogto = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            et_toDate.setText(dateFormatter.format(newDate.getTime()));


        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Caps only the to-date at the current moment; the from-date dialog has no bound.
        DatePickerDialogto.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    @Override
    public void onClick(View v) {
        if (v == et_fromDate) {
            DatePickerDialogfrom.show();
        }

        if (v == et_toDate) {
            DatePickerDialogto.show();
        }
        if (v == btnSearch) {
            if (MyApp.isNetworkAvailable(context)) {
                // dateValidation must run before execute, because it is what copies the field text
                // into from_date and to_date, which execute then sends.
                if (!dateValidation()) {
                    return;
                }
                execute(userIdother, Urls.RetailBonusReportAPI);

            } else {
                MyApp.openDialogNoInternet(context);

            }

        }
    }
    /**
     * Shows a progress dialog, POSTs UserId, FromDate and ToDate as JSON, and fills the list from
     * the reply. Both the success and the error callback stop the progress dialog.
     */
    public void execute(String showpostuserid, String url) {
        MyApp.customProgress(context, "Please wait...");
        JSONObject parms = new JSONObject();
        try {
            parms.put("UserId", showpostuserid);
            parms.put("FromDate", from_date);
            parms.put("ToDate", to_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("Json ser===" + parms);
        System.out.println("url===" + url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, parms,
                response -> {

                    // The dialog is stopped before parsing, so a malformed reply caught below does
                    // not leave it on screen.
                    MyApp.customProgressStop();

                    System.out.println("result serv===" + response);
                    Gson gson = new Gson();
                    try {
                        // Gson re-parses the response's string form into RetailBonusData; a
                        // JsonSyntaxException is only logged.
                        RetailBonusData retailBonusData = gson.fromJson(response.toString(), RetailBonusData.class);
                        // A false status and a null data list lead to the same toast. The adapter
                        // is then left as it was, so any earlier results stay visible.
                        if (retailBonusData.isStatus()) {
                            if (retailBonusData.getData() != null) {
                                // A new adapter built on the application context replaces the old
                                // one on every successful reply.
                                adaptorRetailBonusList = new AdaptorRetailBonusList(getApplicationContext(), retailBonusData.getData());
                                recycler_service_wallet_list.setAdapter(adaptorRetailBonusList);
                            } else {
                                Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }


                }, error -> {
            // Network and server errors are only logged; the user sees the progress dialog close
            // and nothing else.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();

        });
        // Volley's default timeout, retries and backoff.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Builds a new request queue on every call instead of sharing one.
        Volley.newRequestQueue(this).add(jsonObjReq);

    }

    private boolean dateValidation() {
        // Trimmed field text is stored in the shared fields, so execute sends exactly what passed
        // these checks.
        from_date = et_fromDate.getText().toString().trim();
        to_date = et_toDate.getText().toString().trim();
        // Both empty checks show the same message, and the dates are not compared with each other
        // here.
        if (from_date.isEmpty()) {
            Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (to_date.isEmpty()) {
            Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }
}
