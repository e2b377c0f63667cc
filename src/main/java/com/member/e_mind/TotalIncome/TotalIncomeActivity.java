/*
 * Shows the member's total income records for a date range and fetches them from the server as a
 * POST request. onCreate fills both date fields with today, builds the two date pickers and loads
 * today's range straight away. Tapping a date field opens its picker, which only rewrites the
 * field's text. Search first copies the field text into from_date/to_date through dateValidation,
 * then calls execute again. The result is parsed into ModelLevelIncomeData and bound to the
 * RecyclerView through AdaptorTotalIncome.
 */
package com.member.e_mind.TotalIncome;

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
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.member.e_mind.LevelIncomePackage.ModelLevelIncomeData;
import com.member.e_mind.R;
import com.member.e_mind.adapter.AdaptorTotalIncome;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalIncomeActivity extends AppCompatActivity  implements View.OnClickListener {

    String userId,mobileNo="",userIdother="";
    final Context context = this;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog DatePickerDialogfrom;
    private DatePickerDialog DatePickerDialogto;
    EditText et_fromDate,et_toDate;
    AppCompatButton btnSearch;
    RecyclerView recycler_rechagelevelincome;
    AdaptorTotalIncome adaptorTotalIncome;
    /**
     * The exact strings sent as FromDate and ToDate; they are set in onCreate and in
     * dateValidation only, so a picked date takes effect on the next Search, not at once.
     */
    String from_date,to_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levelincome);
        myToolBar();
        userId= SavePref.getString(context,"key");
        userIdother= SavePref.getString(context,"keyother");
        mobileNo= SavePref.getString(context,"MobileNo");
        et_fromDate=findViewById(R.id.et_fromDate);
        et_toDate=findViewById(R.id.et_toDate);
        btnSearch=findViewById(R.id.btnSearch);
        recycler_rechagelevelincome= findViewById(R.id.recycler_rechagelevelincome);
        recycler_rechagelevelincome.setLayoutManager(new LinearLayoutManager(this));
        et_fromDate.setOnClickListener(this);
        et_toDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        // Locale.US keeps the digits in dd/MM/yyyy ASCII whatever the device locale is, and this
        // same text is what goes to the server.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        String currentDate = dateFormatter.format(newCalendar.getTime());
        et_fromDate.setText(currentDate);
        // With no input type, no focus and no key listener the keyboard never opens, so a tap
        // reaches onClick and the picker is the only way to change the field.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);
        // Both bounds start as today, so the first request covers a single day.
        from_date=et_fromDate.getText().toString().trim();
        et_toDate.setText(currentDate);
        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);
        to_date=et_toDate.getText().toString().trim();
        setFromDateTimeField();
        setToDateTimeField();
        // The first load uses userIdother, as the Search path does, and starts before any button
        // is pressed.
        execute(userIdother, "https://mobile-api.example/API/MobileService/GetTotalIncome");
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Total Income");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();

        });

    }

    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        // The picker's monthOfYear is zero-based, as Calendar.set expects, so it is passed through
        // unchanged before formatting.
        DatePickerDialogfrom = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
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
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Caps the to-date picker at the current moment, so days after today cannot be chosen as
        // the end of the range.
        DatePickerDialogto.getDatePicker().setMaxDate(System.currentTimeMillis());        // disables future dates
    }
    @Override
    public void onClick(View view) {
        if (view == et_fromDate) {
            DatePickerDialogfrom.show();
        }
        if (view == et_toDate) {
            DatePickerDialogto.show();
        }
        if (view == btnSearch) {
            if(MyApp.isNetworkAvailable(context)) {
                // dateValidation must run before execute, because it is what copies the picked
                // dates into from_date and to_date.
                if (!dateValidation())
                {
                    return;
                }
                execute(userIdother, "https://mobile-api.example/API/MobileService/GetTotalIncome");
            }else{
                MyApp.openDialogNoInternet(context);
            }
        }
    }
    /**
     * Sends UserId, FromDate and ToDate as a JSON POST body and shows a progress dialog until the
     * response or the error arrives.
     */
    public void execute(String showpostuserid, String url) {
        MyApp.customProgress(context,"Please wait...");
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
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonObject, response -> {
            MyApp.customProgressStop();
            System.out.println("result serv===" + response);
            Gson gson = new Gson();
            try {
                // A false status and a null data list both show "Record not found" and leave the
                // adapter set by the last good response in place.
                ModelLevelIncomeData resp = gson.fromJson(response.toString(),ModelLevelIncomeData.class);
                if (resp.isStatus()) {
                    if(resp.getData()!=null) {
                        adaptorTotalIncome=new AdaptorTotalIncome(getApplicationContext(), resp.getData());
                        recycler_rechagelevelincome.setAdapter(adaptorTotalIncome);
                    }else{
                        Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                // The progress dialog was already stopped above, so a body that fails to parse
                // only logs its stack trace.
                e.printStackTrace();
            }
        }, error -> {
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });
        // Volley's 2500 ms default timeout with one retry; a backoff multiplier of 1 doubles the
        // timeout, so the retry waits 5000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        Volley.newRequestQueue(this).add(request);

    }
    /**
     * Trims first, so a field holding only spaces counts as empty and stops the search with a
     * toast.
     */
    private boolean dateValidation() {
        from_date=et_fromDate.getText().toString().trim();
        to_date=et_toDate.getText().toString().trim();
        if (from_date.isEmpty()) {
            Toast.makeText(context,"Please Select Date",Toast.LENGTH_SHORT).show();
            return false;
        }
        if (to_date.isEmpty()) {
            Toast.makeText(context,"Please Select Date",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
