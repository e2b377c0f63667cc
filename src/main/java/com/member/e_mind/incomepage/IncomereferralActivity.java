/*
 * Lists the member's referral income for a chosen date range. onCreate reads stored identifiers,
 * fills both date fields with today's date in dd/MM/yyyy, makes them tap-only and builds one
 * DatePickerDialog for each field. Tapping a field opens its picker, and the chosen date is
 * written back as text. Tapping Search checks the network, copies the two texts into from_date and
 * to_date, and posts them with the "keyother" identifier to the DirectIncome endpoint. A reply
 * with a true status and data present is shown through AdaptorReferralIncomeList; any other reply
 * shows "Record not found".
 */
package com.member.e_mind.incomepage;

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
import com.member.e_mind.adapter.AdaptorReferralIncomeList;
import com.member.e_mind.model.ReferralIncomeDTO;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomereferralActivity extends AppCompatActivity implements View.OnClickListener {


    RecyclerView recycler_service_wallet_list;
    AppCompatButton btnSearch;
    EditText et_fromDate, et_toDate;
    /**
     * Built once in onCreate by the setFromDateTimeField and setToDateTimeField helpers; onClick
     * only shows them, so they must exist before the first tap.
     */
    private DatePickerDialog DatePickerDialogfrom, DatePickerDialogto;
    /**
     * Shared by the initial texts and both picker callbacks, so every date the screen produces has
     * the same dd/MM/yyyy form that is later sent to the server.
     */
    private SimpleDateFormat dateFormatter;
    AdaptorReferralIncomeList adaptorReferralIncomeList;
    final Context context = IncomereferralActivity.this;
    /**
     * from_date and to_date are set only by dateValidation and read by execute, so validation must
     * run before each request.
     */
    String userId, from_date, to_date;
    String mobileNo = "";
    String userIdother = "";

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

        // Locale.US keeps the digits and separators fixed whatever locale the device uses.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        String todayDate = dateFormatter.format(newCalendar.getTime());

        et_fromDate.setText(todayDate);
        // With no input type, no focus and no key listener, the keyboard cannot edit the field, so
        // its text changes only through the picker.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);


        et_toDate.setText(todayDate);
        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);

        setFromDateTimeField();
        setToDateTimeField();

    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Referral Income");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * The dialog opens on today's date; setting the click listener again only replaces the one set
     * in onCreate.
     */
    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);

        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialogfrom = new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();

            // The picker gives a zero-based month: day 5 with monthOfYear 0 becomes "05/01/"
            // followed by the year.
            newDate.set(year, monthOfYear, dayOfMonth);

            et_fromDate.setText(dateFormatter.format(newDate.getTime()));
        }, mYear, mMonth, mDay);
    }

    private void setToDateTimeField() {
        et_toDate.setOnClickListener(this);

        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialogto = new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();

            newDate.set(year, monthOfYear, dayOfMonth);

            et_toDate.setText(dateFormatter.format(newDate.getTime()));
        }, mYear, mMonth, mDay);

        // Only the end date is capped at the present moment, so no later "to" date can be picked;
        // the start date has no cap and is not compared with the end date.
        DatePickerDialogto.getDatePicker().setMaxDate(System.currentTimeMillis());

    }


    @Override
    public void onClick(View view) {
        // Each check compares the tapped view by reference; no view matches more than one branch.
        if (view == et_fromDate) {
            DatePickerDialogfrom.show();
        }

        if (view == et_toDate) {
            DatePickerDialogto.show();
        }

        if (view == btnSearch) {
            // With no network, tapping Search does nothing and shows no message.
            if (MyApp.isNetworkAvailable(context)) {
                if (!dateValidation()) {
                    return;
                }
                // Sends the "keyother" identifier rather than the "key" one.
                execute(userIdother, "https://service.example/API/MobileService/DirectIncome");
            }
        }
    }


    /**
     * Builds a JSON body from the field values saved by dateValidation and posts it; the same
     * queue-per-call and callback pattern handles the reply.
     */
    public void execute(String showpostuserid, String Url) {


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
        System.out.println("url===" + Url);

        JsonObjectRequest jsonObjreq = new JsonObjectRequest(Request.Method.POST, Url, jo,
                response -> {
                    MyApp.customProgressStop();

                    System.out.println("result serv===" + response);

                    Gson gson = new Gson();
                    try {
                        ReferralIncomeDTO referralIncomeDTO = gson.fromJson(response.toString(), ReferralIncomeDTO.class);
                        // A false status and a null data list both lead to the same toast.
                        if (referralIncomeDTO.getStatus()) {
                            if (referralIncomeDTO.getData() != null) {
                                adaptorReferralIncomeList = new AdaptorReferralIncomeList(getApplicationContext(), referralIncomeDTO.getData());
                                recycler_service_wallet_list.setAdapter(adaptorReferralIncomeList);
                            } else {
                                Toast.makeText(IncomereferralActivity.this, "Record not found", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(IncomereferralActivity.this, "Record not found", Toast.LENGTH_SHORT).show();

                        }

                    } catch (JsonSyntaxException e) {
                        // A reply that cannot be parsed is only logged, and the list keeps
                        // whatever adapter it had before.
                        e.printStackTrace();
                    }
                }, error -> {
            // Errors are only logged; the progress indicator is closed and the user sees no
            // message.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });
        jsonObjreq.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(IncomereferralActivity.this).add(jsonObjreq);
    }

    /**
     * Reads both fields and stores them for execute; because onCreate fills them with today's
     * date, the empty checks fail only if the text is somehow cleared.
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
