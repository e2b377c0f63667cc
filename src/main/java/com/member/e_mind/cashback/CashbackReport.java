/*
 * Lets a member pick a date range and fetch cashback bonus records for it. onCreate reads stored
 * ids from preferences, makes both date fields tap-only, and builds one date picker per field.
 * Each picker writes its chosen day back into its field as dd/MM/yyyy. Tapping search checks the
 * network and that both fields are filled. execute then posts the member id and both date strings
 * as JSON and, on a successful reply with data, shows the records through AdaptoCashbackList. One
 * request queue is created on first use and stopped in onDestroy.
 */
package com.member.e_mind.cashback;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.member.e_mind.R;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CashbackReport extends AppCompatActivity implements View.OnClickListener {
    private SimpleDateFormat dateFormatter;
    /**
     * Filled from SavePref in onCreate; userIdother is the value passed to execute and sent as
     * MemberId.
     */
    String mobileNo = "",userId,userIdother="";
    private DatePickerDialog DatePickerDialogfrom;
    private DatePickerDialog DatePickerDialogto;
    EditText et_fromDate,et_toDate;
    String from_date,to_date;
    AppCompatButton btnSearch;
    RecyclerView recycler_service_wallet_list;
    AdaptoCashbackList adaptoCashbackList;
    RequestQueue requestQueue;
    /**
     * The activity itself, held as a Context for preferences, toasts and the progress dialog.
     */
    final Context context = this;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback_wallet);
        myToolBar();
        userId = SavePref.getString(context, "key");
        userIdother = SavePref.getString(context, "keyother");
        mobileNo = SavePref.getString(context,"MobileNo");
        et_fromDate = findViewById(R.id.et_fromDate);
        et_toDate = findViewById(R.id.et_toDate);
        btnSearch = findViewById(R.id.btnSearch);
        recycler_service_wallet_list = findViewById(R.id.recycler_service_wallet_list);
        recycler_service_wallet_list.setLayoutManager(new LinearLayoutManager(this));

        et_fromDate.setOnClickListener(this);
        et_toDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        // Locale.US fixes the formatting rules, so the field text, which is sent to the server as
        // is, does not vary with the device locale.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar newCalendar = Calendar.getInstance();
        String format = dateFormatter.format(newCalendar.getTime());

        // TYPE_NULL, no focus and no key listener keep the keyboard away, so a date can enter a
        // field only through its picker.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);
        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);

        // Both pickers are built once here and reused; onClick only shows them, so they must exist
        // before a field can be tapped.
        setFromDateTimeField();
        setToDateTimeField();
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Cashback Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(v -> finish());
    }
    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);

        final Calendar newCalendar = Calendar.getInstance();
        // The picker opens on today's date. Its month is zero-based like Calendar's, so it passes
        // straight into set: 5 March arrives as month 2 and formats as 05/03/yyyy.
        DatePickerDialogfrom = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            et_fromDate.setText(dateFormatter.format(newDate.getTime()));
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    private void setToDateTimeField() {
        et_toDate.setOnClickListener(this);

        final Calendar newCalendar = Calendar.getInstance();
        DatePickerDialogto = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            et_toDate.setText(dateFormatter.format(newDate.getTime()));
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Only the to-date picker has a cap, at the current moment, so it cannot select a day
        // after today.
        DatePickerDialogto.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference against the stored fields; the checks are separate ifs,
        // but a click matches at most one of them.
        if (view == et_fromDate) {
            DatePickerDialogfrom.show();
        }
        if (view == et_toDate) {
            DatePickerDialogto.show();
        }

        // A search runs only when a network is available and both dates are picked.
        if (view == btnSearch) {
            // && short-circuits, so with no network dateValidation is never reached and no date
            // toast appears.
            if (MyApp.isNetworkAvailable(context) && dateValidation()) {
                execute(userIdother,"https://cashback-portal.example/API/MobileService/CashBackBonusReport");
            }
        }
    }

    public void execute(String showpostuserid,String url) {
        // The progress dialog opened here is closed in both the success and the error callback.
        MyApp.customProgress(context, "Please wait...");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberId", showpostuserid);
            jsonObject.put("FromDate", et_fromDate.getText().toString().trim());
            // Dates go out as the trimmed field text, checked by dateValidation before a search.
            jsonObject.put("ToDate", et_toDate.getText().toString().trim());
        } catch (JSONException je) {
            // On a JSONException the request still goes out with whatever keys were put before it.
            je.printStackTrace();
        }

        System.out.println("Json ser===" + jsonObject);
        System.out.println("url===" + url);

        // Volley delivers this callback on the main thread, so it can touch the list and show
        // toasts directly.
        JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            MyApp.customProgressStop();

            System.out.println("result serv===" + response);
            Gson gson = new Gson();
            try {
                CashbackDataDTO responseDTO = gson.fromJson(response.toString(), CashbackDataDTO.class);
                // Only a true status with non-null data replaces the adapter with a new one over
                // that list; otherwise earlier results stay on screen and a toast appears.
                if (responseDTO.getStatus()) {
                    if (responseDTO.getData() != null) {
                        adaptoCashbackList = new AdaptoCashbackList(getApplicationContext(), responseDTO.getData());
                        recycler_service_wallet_list.setAdapter(adaptoCashbackList);
                    } else {
                        Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                // A reply Gson cannot parse is only logged; the list and the user see no change.
                e.printStackTrace();
            }
        }, error -> {
            // On a network or server error the failure is logged and the progress stopped; no
            // message reaches the user.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });
        // Volley's default initial timeout, one retry, and a backoff multiplier of 1.0.
        request_json.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0f));
        // One queue serves every search of this screen; it stops when the screen is destroyed.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request_json);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed before any search, when no queue was ever created.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Stores the trimmed texts in from_date and to_date. Only emptiness is checked: the first
     * empty field shows the toast and returns false, so the from date is reported before the to
     * date.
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
