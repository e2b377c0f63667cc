/*
 * Shows a list of team members for a chosen date range, fetched from the server. Two read-only
 * date fields start at today's date and change only through date picker dialogs. They set the
 * range for a POST request, and the JSON reply fills a RecyclerView. onCreate reads the stored
 * ids, sets up the fields and dialogs, and loads today's range at once; after that, the search
 * button checks connectivity and that both dates are filled, then sends the request again. Picked
 * dates stay in the text fields until dateValidation copies them into from_date and to_date, which
 * execute sends, so validation must run before execute.
 */
package com.member.e_mind.ActiveTeamMember;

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
import com.member.e_mind.adapter.AdaptorTeammember;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveTeamMemberActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * userIdother, read from the "keyother" preference, is the id both requests send as UserId;
     * userId and mobileNo are read in onCreate as well.
     */
    String userId,mobileNo="",userIdother="";
    AdaptorTeammember adaptorTeammember;
    final Context context = this;
    /**
     * Locale.US keeps the digits and separators of the dd/MM/yyyy text from changing with the
     * device locale.
     */
    private SimpleDateFormat dateFormatter;
    EditText et_fromDate,et_toDate;
    private DatePickerDialog datePickerDialogFrom,datePickerDialogTo;
    /**
     * These are the FDate and TDate values sent to the server; only onCreate and dateValidation
     * assign them, never the picker callbacks.
     */
    String from_date,to_date;
    RecyclerView recycler_rechagelevelincome;
    AppCompatButton btnSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teammember);
        myToolBar();
        userId=SavePref.getString(context,"key");
        userIdother=SavePref.getString(context,"keyother");
        mobileNo=SavePref.getString(context,"MobileNo");
        et_fromDate=findViewById(R.id.et_fromDate);
        et_toDate=findViewById(R.id.et_toDate);
        btnSearch=findViewById(R.id.btnSearch);
        recycler_rechagelevelincome=findViewById(R.id.recycler_rechagelevelincome);

        recycler_rechagelevelincome.setLayoutManager(new LinearLayoutManager(this));

        et_fromDate.setOnClickListener(this);
        et_toDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        String date = dateFormatter.format(newCalendar.getTime());
        et_fromDate.setText(date);
        // TYPE_NULL, no focus and no key listener keep the keyboard away, so the text changes only
        // through the picker callbacks and stays in dd/MM/yyyy form.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);
        // Captured now so the first request, sent at the end of onCreate before any search,
        // carries today's date as both FDate and TDate.
        from_date=et_fromDate.getText().toString().trim();

        et_toDate.setText(date);
        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);
        to_date=et_toDate.getText().toString().trim();

        setFromDateTimeField();
        setToDateTimeField();

        execute(userIdother, "https://member-portal.example/API/MobileService/TotalDownline");
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Active Team Member");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        // The picker reports monthOfYear zero-based, as Calendar.set expects, so picker month 0
        // becomes January and is formatted as "01"; a choice here changes only the text, not
        // from_date.
        datePickerDialogFrom = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            et_fromDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private void setToDateTimeField() {
        et_toDate.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialogTo = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            et_toDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Only the to-date picker is capped at the current time, so an end date in the future
        // cannot be picked.
        datePickerDialogTo.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference; the date fields just open their dialogs, while the
        // search button needs a connection and two filled dates before anything is sent.
        if (v == et_fromDate) {
            datePickerDialogFrom.show();
        }

        if (v == et_toDate) {
            datePickerDialogTo.show();
        }

        if (v == btnSearch) {
            if (MyApp.isNetworkAvailable(context)) {
                if(dateValidation()) {
                    execute(userIdother, "https://member-portal.example/API/MobileService/TotalDownline");
                }
            } else {
                MyApp.openDialogNoInternet(context);
            }
        }
    }

    /**
     * showpostuserid becomes UserId, but the dates come from the from_date and to_date fields, so
     * they must be refreshed first, as dateValidation does, or the previous values are sent.
     */
    public void execute( String showpostuserid,String url) {
        MyApp.customProgress(context, "Please wait...");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("UserId", showpostuserid);
            jsonObject.put("FDate",from_date);
            jsonObject.put("TDate",to_date);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(("Json ser==="+jsonObject));
        System.out.println(("url==="+url));
        final JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST,url, jsonObject,
                response -> {
                    MyApp.customProgressStop();
                    System.out.println(("result serv==="+response));
                    Gson gson = new Gson();
                    try {
                        // The reply must fit ModelActiveTeamData; a false status or null data
                        // shows a toast and leaves the earlier adapter on screen, good data
                        // replaces it with a new adapter, and a JsonSyntaxException is only
                        // printed.
                        ModelActiveTeamData activeTeamData = gson.fromJson(response.toString(), ModelActiveTeamData.class);
                        if (activeTeamData.isStatus()){
                            if (activeTeamData.getData() != null) {
                                adaptorTeammember = new AdaptorTeammember(getApplicationContext(),
                                        activeTeamData.getData());
                                recycler_rechagelevelincome.setAdapter(adaptorTeammember);
                            } else {
                                Toast.makeText(this,"Record not found",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(this,"Record not found",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On a network error or timeout the user sees no message; the error goes to
                    // the log and the progress dialog is closed.
                    VolleyLog.d("Error: " + error.getMessage());
                    MyApp.customProgressStop();
                    // hide the progress dialog
                }) ;
        // Volley's default timeout, so a server that never answers ends in the error callback.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0F));
        // A new RequestQueue is built on every call; the policy above allows one retry, and with a
        // backoff multiplier of 1.0 Volley doubles the timeout for that retry.
        Volley.newRequestQueue(this).add(postRequest);

    }

    private boolean dateValidation() {
        // Copies the visible dates into the fields that execute sends, which is the only place
        // after onCreate where they change.
        from_date=et_fromDate.getText().toString().trim();
        to_date=et_toDate.getText().toString().trim();

        // Either blank date shows the same toast and returns false, so onClick sends no request.
        if(from_date.isEmpty()){
            Toast.makeText(context,"Please Select Date",Toast.LENGTH_SHORT).show();
            return false;
        }


        else if(to_date.isEmpty()){
            Toast.makeText(context,"Please Select Date",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
