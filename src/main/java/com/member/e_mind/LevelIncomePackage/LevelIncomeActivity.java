/*
 * Lists a user's level income between two dates. On create it fills both date fields with today's
 * date, reads stored ids, builds two date pickers and at once posts a request for today's range.
 * The search button checks the network, rereads both fields into from_date and to_date, and posts
 * again. The response is parsed with Gson, and a new list adapter is set when the status is true
 * and data is present; otherwise a short toast appears. The from_date and to_date fields are
 * shared state: execute sends whatever they hold, so they must be refreshed before it runs.
 */
package com.member.e_mind.LevelIncomePackage;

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
import com.member.e_mind.adapter.AdaptorLevelIncome;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelIncomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from stored preferences in onCreate. Of these, only userIdother is sent to the server.
     */
    String mobileNo = "", userId, userIdother = "";
    final Context context = this;

    EditText et_fromDate, et_toDate;
    AppCompatButton btnSearch;
    RecyclerView recycler_rechagelevelincome;
    AdaptorLevelIncome adaptorLevelIncome;
    private DatePickerDialog DatePickerDialogfrom, DatePickerDialogto;
    private SimpleDateFormat dateFormatter;

    /**
     * Strings in dd/MM/yyyy form that are sent to the server. Only onCreate and dateValidation
     * copy them from the fields, so picking a date changes them only once Search is pressed.
     */
    String to_date, from_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levelincome);
        myToolBar();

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

        //Get From Date
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar newCalendar = Calendar.getInstance();
        String currentDateStr = dateFormatter.format(newCalendar.getTime());
        et_fromDate.setText(currentDateStr);
        // With input type, focus and key listener all turned off, a tap goes straight to onClick,
        // and the date can change only through the picker.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);
        from_date = et_fromDate.getText().toString().trim();

        //Get To Date
        et_toDate.setText(currentDateStr);
        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);
        to_date = et_toDate.getText().toString().trim();

        setFromDateTimeField();
        setToDateTimeField();

        execute(userIdother, "https://e-mind.example/API/MobileService/GetLevelIncome");
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Level Income");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Builds the from picker, opening on today; its callback writes the chosen date into the field
     * using the shared formatter. It sets the click listener again, as onCreate already did.
     */
    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);
        final Calendar newCalendar = Calendar.getInstance();

        DatePickerDialogfrom = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // The picker's month is zero-based like Calendar.set, so it is passed unchanged. For
            // example, month 0 formats as 01 in the text.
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

        // Caps the to picker at the current moment, so no future end date can be picked; the from
        // picker has no such cap.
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

            // Without a network, only the no-internet dialog is shown and nothing is sent.
            if (MyApp.isNetworkAvailable(context)) {

                if (!dateValidation()) {
                    return;
                }

                execute(userIdother, "https://e-mind.example/API/MobileService/GetLevelIncome");

            } else {
                MyApp.openDialogNoInternet(context);
            }
        }
    }

    /**
     * Posts UserId, FromDate and ToDate as a JSON body and shows a progress dialog, which both the
     * success and error callbacks stop. Each call builds a new request queue.
     */
    public void execute(String showpostuserid, String url) {

        MyApp.customProgress(context, "Please wait...");
        JSONObject jo = new JSONObject();
        try {
            jo.put("UserId", showpostuserid);
            jo.put("FromDate", from_date);
            jo.put("ToDate", to_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("Json ser===" + jo);
        System.out.println("url===" + url);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jo, response -> {
            MyApp.customProgressStop();
            System.out.println("result serv===" + response);
            Gson gson = new Gson();

            try {
                // A body that does not fit the model throws JsonSyntaxException, which is only
                // logged, so the list keeps what it showed before.
                ModelLevelIncomeData gsonData = gson.fromJson(response.toString(), ModelLevelIncomeData.class);
                if (gsonData.isStatus()) {

                    if (gsonData.getData() != null) {
                        //create Adapter Here
                        adaptorLevelIncome = new AdaptorLevelIncome(getApplicationContext(), gsonData.getData());
                        recycler_rechagelevelincome.setAdapter(adaptorLevelIncome);
                    } else {
                        Toast.makeText(LevelIncomeActivity.this, "Record not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LevelIncomeActivity.this, "Record not found", Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

        }, error -> {
            // On failure only the progress dialog is stopped: the user sees no message and the
            // list stays as it was.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });
        // Volley's default initial timeout in milliseconds, with one retry and a backoff multiplier
        // of 1.0, so the retry waits twice as long.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));

        Volley.newRequestQueue(LevelIncomeActivity.this).add(jsonObjReq);
    }

    /**
     * Copies the current field text into from_date and to_date, which execute then sends. It
     * returns false with a toast if either is empty.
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
