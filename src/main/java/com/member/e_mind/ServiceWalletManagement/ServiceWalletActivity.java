/*
 * Lets the user pick a from and a to date and lists service-wallet entries between them. onCreate
 * prefills both date fields with today, blocks typing and builds the two DatePickerDialogs.
 * onClick opens a picker, or for Search checks the network, runs dateValidation and calls execute.
 * execute posts the range with Volley, parses the reply with Gson into ModelServiceWalletData and
 * sets a new AdaptorServiceWalletList on the RecyclerView.
 */
package com.member.e_mind.ServiceWalletManagement;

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
import com.member.e_mind.adapter.AdaptorServiceWalletList;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceWalletActivity extends AppCompatActivity implements View.OnClickListener {

    private DatePickerDialog DatePickerDialogfrom, DatePickerDialogto;
    private SimpleDateFormat dateFormatter;
    String userId,mobileNo = "";
    String userIdother = "";
    EditText et_fromDate,et_toDate;
    /**
     * Set only by dateValidation, so execute relies on it having run first; otherwise the dates
     * sent are null.
     */
    String from_date,to_date;
    AppCompatButton btnSearch;

    RecyclerView recycler_service_wallet_list;
    AdaptorServiceWalletList adaptorServiceWalletList ;

    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_wallet);

        myToolBar();

        userId = SavePref.getString(context,"key");
        userIdother = SavePref.getString(context,"keyother");
        mobileNo = SavePref.getString(context,"MobileNo");

        et_fromDate = findViewById(R.id.et_fromDate);
        et_toDate = findViewById(R.id.et_toDate);

        btnSearch = findViewById(R.id.btnSearch);
        recycler_service_wallet_list = findViewById(R.id.recycler_service_wallet_list);
        recycler_service_wallet_list.setLayoutManager(new LinearLayoutManager(this));

        et_fromDate.setOnClickListener(this);
        et_toDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);


        // dd/MM/yyyy in Locale.US is the format used both for display and for the FromDate and
        // ToDate sent to the server.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar newCalendar = Calendar.getInstance();
        String currentDate = dateFormatter.format(newCalendar.getTime());

        et_fromDate.setText(currentDate);
        // These calls keep the keyboard away, so the field changes only through its date picker.
        et_fromDate.setInputType(InputType.TYPE_NULL);
        et_fromDate.setFocusable(false);
        et_fromDate.setKeyListener(null);

        et_toDate.setText(currentDate);
        et_toDate.setInputType(InputType.TYPE_NULL);
        et_toDate.setFocusable(false);
        et_toDate.setKeyListener(null);
        setFromDateTimeField();
        setToDateTimeField();
    }

    private void myToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Service Wallet");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationIcon(R.drawable.ic_back);
        myToolbar.setNavigationOnClickListener(view -> finish());
    }

    private void setFromDateTimeField() {
        et_fromDate.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        // Built once with today as the initial selection. DatePicker's month is zero-based, the
        // same as Calendar.set, so it passes straight through: day 5 with month index 2 formats as
        // "05/03/" followed by the year.
        DatePickerDialogfrom = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {

            Calendar newDate = Calendar.getInstance();
            newDate.set(year, month, dayOfMonth);
            et_fromDate.setText(dateFormatter.format(newDate.getTime()));

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    private void setToDateTimeField() {
        et_toDate.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialogto = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {

            Calendar newDate = Calendar.getInstance();
            newDate.set(year, month, dayOfMonth);
            et_toDate.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Only the to-date picker stops at the current moment; the from-date picker has no upper
        // limit.
        DatePickerDialogto.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    @Override
    public void onClick(View view) {
        // Separate ifs rather than else-if; a clicked view can match at most one of the three.
        if (view == et_fromDate) {
            DatePickerDialogfrom.show();
        }
        if (view == et_toDate) {
            DatePickerDialogto.show();
        }
        if (view == btnSearch) {
            if (MyApp.isNetworkAvailable(context)) {
                if (dateValidation()){
                    // A non-null userId from the "key" preference goes to Urls.AddMoneyWallet;
                    // otherwise the "keyother" id goes to the fixed service address.
                    if (userId!=null) {
                        execute(userId,Urls.AddMoneyWallet);
                    }else {
                        execute(userIdother,"https://service.example/API/MobileService/AddMoneyWallet");
                    }
                }
            } else {
                MyApp.openDialogNoInternet(context);
            }
        }
    }

    /**
     * Posts UserId, FromDate and ToDate. The progress dialog is stopped at the start of both
     * callbacks.
     */
    public void execute(String showpostuserid, String serviceUrl) {
        MyApp.customProgress(ServiceWalletActivity.this,"Please wait...");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", showpostuserid);
            jsonObject.put("FromDate", from_date);
            jsonObject.put("ToDate", to_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("Json ser===" + jsonObject);
        System.out.println("url===" + serviceUrl);
        JsonObjectRequest req  = new JsonObjectRequest(Request.Method.POST,serviceUrl, jsonObject, response -> {

            MyApp.customProgressStop();
            System.out.println("result serv===" + response);

            Gson gson = new Gson();
            try {
                // Gson maps the whole reply; a malformed body throws JsonSyntaxException, which is
                // only logged, and the previous list stays on screen.
                ModelServiceWalletData modelServiceWalletData = gson.fromJson(response.toString(), ModelServiceWalletData.class);
                if (modelServiceWalletData.isStatus()) {
                    if (modelServiceWalletData.getData()!= null) {
                        // A new adapter replaces any earlier one; the layout manager was set once
                        // in onCreate.
                        adaptorServiceWalletList = new AdaptorServiceWalletList(getApplicationContext(), modelServiceWalletData.getData());
                        recycler_service_wallet_list.setAdapter(adaptorServiceWalletList);
                    } else {
                        Toast.makeText(ServiceWalletActivity.this, "Record not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A false Status and a missing data list both end in the same "Record not
                    // found" toast.
                    Toast.makeText(ServiceWalletActivity.this, "Record not found", Toast.LENGTH_SHORT).show();
                }
            }catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }, error -> {
            // On error only logging and hiding the progress happen; the list keeps its old
            // contents.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });
        // The arguments are Volley's timeout in milliseconds, retry count and backoff multiplier:
        // Volley's default timeout, one retry, backoff 1.0.
        req.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        Volley.newRequestQueue(ServiceWalletActivity.this).add(req);
    }


    /**
     * Copies the trimmed text of both fields into from_date and to_date, the values execute sends.
     * Either field being empty gives the same toast and returns false, which stops the search.
     */
    private boolean dateValidation() {
        from_date = et_fromDate.getText().toString().trim();
        to_date = et_toDate.getText().toString().trim();

        if (from_date.isEmpty()) {
            Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (to_date.isEmpty()) {
            Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
