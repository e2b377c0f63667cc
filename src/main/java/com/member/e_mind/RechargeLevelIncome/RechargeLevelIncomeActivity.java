/*
 * Screen where the user picks a from date and a to date and then fetches recharge level income
 * rows for that range. onCreate reads the stored ids, fills both date fields with today's date and
 * builds the two date picker dialogs once. Pressing search checks the network, and dateValidation
 * copies the field text into from_date and to_date. execute then posts those dates as JSON with
 * Volley and, when the response has a true status and data, shows the rows through a new adapter.
 * from_date and to_date are shared state, and dateValidation must set them before execute reads
 * them.
 */
package com.member.e_mind.RechargeLevelIncome;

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
import com.member.e_mind.adapter.AdaptorRechargeLevelIncomeList;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeLevelIncomeActivity extends AppCompatActivity implements View.OnClickListener {

    EditText et_fromDate, et_toDate;
    AppCompatButton btnSearch;
    RecyclerView recycler_rechagelevelincome;

    private DatePickerDialog DatePickerDialogfrom;
    private DatePickerDialog DatePickerDialogto;
    /**
     * The single pattern is used both for the initial text and for picked dates, so every date
     * sent has the shape dd/MM/yyyy. For example, day 5 with month index 2 becomes "05/03/"
     * followed by the four-digit year.
     */
    private SimpleDateFormat dateFormatter;
    String mobileNo = "";
    /**
     * onClick checks this for null to decide which id and URL the request uses.
     */
    String userId;
    String userIdother = "";
    /**
     * Written only by dateValidation and read only by execute when it builds the request body.
     */
    String from_date, to_date;
    AdaptorRechargeLevelIncomeList adaptorRechargeLevelIncomeList;

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargelevelincome);
        myToolBar();

        // The ids are read once here, so later changes to the stored preferences are not seen
        // until the screen is recreated.
        userId = SavePref.getString(context, "key");
        userIdother = SavePref.getString(context, "keyother");
        mobileNo = SavePref.getString(context, "MobileNo");

        et_fromDate = findViewById(R.id.et_fromDate);
        et_toDate = findViewById(R.id.et_toDate);
        btnSearch = findViewById(R.id.btnSearch);

        recycler_rechagelevelincome = findViewById(R.id.recycler_rechagelevelincome);
        recycler_rechagelevelincome.setLayoutManager(new LinearLayoutManager(this));

        et_fromDate.setOnClickListener(this);
        et_toDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        // Must exist before today's date is formatted below and before either picker callback
        // runs, because both use it.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar newCalendar = Calendar.getInstance();
        String date = dateFormatter.format(newCalendar.getTime());
        et_fromDate.setText(date);
        // TYPE_NULL, no focus and a null key listener together stop keyboard editing, so a click
        // that opens the picker is the only way to change the date.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);
        et_toDate.setText(date);
        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);
        // Both dialogs are built after the formatter exists and are reused on every click, not
        // recreated.
        setFromDateTimeField();
        setToDateTimeField();

    }

    private void myToolBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Recharge Level Income");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Builds the from-date dialog, which opens on today's date. Its callback formats the chosen
     * day into et_fromDate. Unlike the to-date dialog, it sets no maximum date.
     */
    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialogfrom = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // The DatePicker month is zero-based, the same as Calendar.set, so no adjustment is
            // needed. The time of day left in newDate is dropped by the formatter.
            newDate.set(year, monthOfYear, dayOfMonth);

            et_fromDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Builds the to-date dialog the same way as the from-date dialog, but limits the picker so no
     * day after the current moment can be chosen.
     */
    private void setToDateTimeField() {
        et_toDate.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialogto = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);

            et_toDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Set Maximum Date in Calender As Current Date
        DatePickerDialogto.getDatePicker().setMaxDate(System.currentTimeMillis());

    }

    @Override
    public void onClick(View v) {
        // Three separate identity checks pick the action from the clicked view; only one of them
        // can match any given click.
        if (v == et_fromDate) {
            DatePickerDialogfrom.show();
        }
        if (v == et_toDate) {
            DatePickerDialogto.show();
        }
        if (v == btnSearch) {
            // Without a network, only the no-internet dialog appears and no request is sent.
            if (MyApp.isNetworkAvailable(context)) {
                // dateValidation has already shown a toast when it returns false, so this path
                // returns silently.
                if (!dateValidation())
                    return;

                // A non-null userId goes to the Urls constant, otherwise userIdother to the fixed
                // URL; both are the recharge level income endpoint.
                if (userId != null) {
                    execute(userId, Urls.RechargeLevelIncome);
                } else {
                    execute(userIdother, "https://service.example/API/MobileService/RechargeLevelIncome");
                }

            } else {
                MyApp.openDialogNoInternet(context);

            }
        }
    }

    /**
     * Shows a progress dialog, builds a body with UserId, FromDate and ToDate, and posts it. Both
     * the success callback and the error callback stop the progress dialog. If the dates were not
     * set by dateValidation first, the body carries null dates.
     */
    public void execute(String showpostuserid, String url) {

        MyApp.customProgress(context, "Please wait...");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("UserId", showpostuserid);
            jsonObject.put("FromDate", from_date);
            jsonObject.put("ToDate", to_date);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        System.out.println("Json ser===" + jsonObject);
        System.out.println("url===" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                jsonObject, response -> {
            MyApp.customProgressStop();
            System.out.println("result serv===" + response);
            Gson gson = new Gson();
            try {
                // Gson maps the whole response into ModelRechargeLevelIncomeData; the status and
                // data checks below decide what the list shows.
                ModelRechargeLevelIncomeData list_response = gson.fromJson(response.toString(), ModelRechargeLevelIncomeData.class);
                if (list_response.isStatus()) {
                    if (list_response.getData() != null) {

                        // Each successful search replaces the adapter with a new one, so earlier
                        // results are discarded rather than merged.
                        adaptorRechargeLevelIncomeList = new AdaptorRechargeLevelIncomeList(getApplicationContext(), list_response.getData());
                        recycler_rechagelevelincome.setAdapter(adaptorRechargeLevelIncomeList);
                    } else {
                        // A true status with no data gives the same toast as a false status.
                        Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                }

            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged. The progress dialog was already stopped above, so
                // the screen keeps whatever list it showed before.
                e.printStackTrace();

            }
        }, error -> {
            // The user sees no message on a network or server error; the error is only logged and
            // the progress dialog closed.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();

        });

        // Volley's default timeout is passed to the connection. One retry is allowed, with backoff
        // multiplier 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        // Each call creates a new request queue for this one request.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Trims both fields into the shared date strings. If either is empty, it shows a toast and
     * returns false; otherwise it returns true. No check is made on the order of the two dates.
     */
    private boolean dateValidation() {
        from_date = et_fromDate.getText().toString().trim();
        to_date = et_toDate.getText().toString().trim();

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
