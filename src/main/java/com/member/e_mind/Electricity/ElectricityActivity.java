/*
 * Runs an electricity bill payment in three Volley JSON POST steps: list billers, fetch one
 * account's bill, then register the transaction and hand off to Electricity_Conformation_Proceed.
 * onCreate first requests a token, and all three later requests send the stored Tokenid. Tapping
 * City loads billers into hashMapList and shows them in a picker, whose choice sets ServiceKey and
 * ServiceName. The check button then fetches the bill into reqid, CustomerID, ResultID and the
 * detail views, and the proceed button posts those fields. Each step uses Urls constants when
 * UserId is non-null and fixed URL strings otherwise.
 */
package com.member.e_mind.Electricity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityActivity extends AppCompatActivity implements View.OnClickListener{

    private CustomAdapter adapter;
    Button btnCheckAcc, btn_proceed;
    TextView City,marque;
    private ListView lv;
    private Dialog dialog;
    /**
     * Each entry maps "ServiceName" and "ServiceKey" for one biller. execute refills this list,
     * and CustomAdapter and the picker's click handler both index into this same list, so a row
     * position in the list view is a position here.
     */
    List<HashMap<String, String>> hashMapList =new ArrayList<>();  // listview hold
    /**
     * ServiceKey and ServiceName stay null until a biller is picked. ResultID gets the fetched
     * bill's billNumber and is sent with the transaction.
     */
    private String ServiceKey,ServiceName,ResultID;
    LinearLayout linear_details;
    EditText pay_amt,edt_customer,Bill_unit;
    TextView user_name,due_amt,due_date,bill_number,bill_date,bill_period;
    /**
     * Sent to the confirmation screen as the "optional" extra. It is "0" unless the picked biller
     * needs the Bill_unit field, in which case it holds that field's text.
     */
    String Unit="0";
    Dialog dialog_auth;
    public String UserId,mobileNo;
    /**
     * user_id holds the "MId" preference and MId holds the "MIdother" preference. The token and
     * bill-fetch requests send user_id when UserId is non-null and MId otherwise, while the
     * transaction sends UserId or userIdother.
     */
    private String user_id="";
    private String userIdother="";
    private String MId="";
    private String url="";
    private String urlelectricity="";
    /**
     * Stays "" until the token response arrives, so any request made before then sends "" as
     * TokenId.
     */
    private String Tokenid="";
    /**
     * reqid is the fetch's refId, and CustomerID is the account number that fetch used.
     * finalshowerro is the last errorDtl received, and the fetch's catch block also shows it.
     */
    private String reqid,CustomerID,finalshowerro="";
    public SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity);

        // UserId, read from preference "key", decides between the two URL sets here and in every
        // later request.
        UserId = SavePref.getString(ElectricityActivity.this,"key");
        mobileNo = SavePref.getString(ElectricityActivity.this,"MobileNoother");

        user_id = SavePref.getString(ElectricityActivity.this,"MId");
        userIdother = SavePref.getString(ElectricityActivity.this,"keyother");
        MId = SavePref.getString(ElectricityActivity.this,"MIdother");

        System.out.println("MobileNo"+mobileNo);

        // The token is requested without waiting. onCreate goes on to build the screen while the
        // request runs, and nothing here disables the buttons until it answers.
        if (UserId!=null){
            this.url= Urls.GENERATE_TOKEN;
            getToken(this.url,user_id);
        }else {
            this.url= "https://payments.example/API/MobileService/GenerateToken";
            Log.e("TAG", "onCreate: "+url);
            getToken(this.url,MId);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Electricity Bill Pay");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow opens MainActivity_Other but leaves this activity on the
                // stack, unlike onBackPressed, which also finishes it.
                startActivity(new Intent(ElectricityActivity.this, MainActivity_Other.class));
            }
        });

        init();
    }
    /**
     * Posts {"UserId": usermidpost} and stores the trimmed TokenId from the reply. A reply without
     * TokenId, or a failed request, leaves Tokenid unchanged.
     */
    public void getToken(String url, String usermidpost) {

        JSONObject json = new JSONObject();
        try {
            json.put("UserId",usermidpost);
            System.out.println("REQUEST of generate token"+usermidpost);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {

                System.out.println("result of GENERATE_TOKEN received");
                try {
                    Tokenid = result.getString("TokenId").trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Each request in this class builds its own RequestQueue rather than sharing one.
        RequestQueue queue = Volley.newRequestQueue(ElectricityActivity.this);
        queue.add(request);

    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(ElectricityActivity.this, MainActivity_Other.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    private void init() {
        linear_details = findViewById(R.id.linear_details);
        pay_amt = findViewById(R.id.pay_amt);
        edt_customer = findViewById(R.id.edt_customer);
        user_name = findViewById(R.id.user_name);
        due_date = findViewById(R.id.due_date);
        bill_number = findViewById(R.id.bill_number);
        bill_date = findViewById(R.id.bill_date);
        bill_period = findViewById(R.id.bill_period);
        due_amt = findViewById(R.id.due_amt);
        btn_proceed = findViewById(R.id.btn_proceed);
        btnCheckAcc = findViewById(R.id.btnCheckAcc);
        Bill_unit = findViewById(R.id.edt_unit);
        // Hidden until showDialog picks a biller that needs it.
        Bill_unit.setVisibility(View.GONE);
        marque = findViewById(R.id.mywidget);
        // A marquee TextView scrolls only while it is selected.
        marque.setSelected(true);
        City = findViewById(R.id.City);
        City.setOnClickListener(this);
        // Proceed only checks that the account number is non-blank. The values it posts come from
        // the last successful fetch.
        btn_proceed.setOnClickListener(view -> {

            if( TextUtils.isEmpty(edt_customer.getText().toString().trim()))
            {
                Toast.makeText(ElectricityActivity.this, "please enter your account number", Toast.LENGTH_SHORT).show();
                edt_customer.requestFocus();
                return;
            }
            else {
                check_network1();
            }
        });
        btnCheckAcc.setOnClickListener(view -> {

            if( TextUtils.isEmpty(edt_customer.getText().toString().trim()))
            {
                Toast.makeText(ElectricityActivity.this, "please enter your account number", Toast.LENGTH_SHORT).show();
                edt_customer.requestFocus();
                return;
            }
            else {
                // ServiceName is set only when a biller is picked in the service dialog; until then
                // the user is asked to pick one. Two billers, matched by exact name ignoring case,
                // require the Bill_unit field.
                if (ServiceName == null) {
                    Toast.makeText(ElectricityActivity.this, "please select your service", Toast.LENGTH_SHORT).show();
                } else if (ServiceName.equalsIgnoreCase("MSEDC Limited")) {
                    if (TextUtils.isEmpty(Bill_unit.getText().toString().trim())) {
                        Toast.makeText(ElectricityActivity.this, "please enter your Bill Unit", Toast.LENGTH_SHORT).show();
                        Bill_unit.requestFocus();
                    } else {
                        // Unit keeps the untrimmed text, although the emptiness check above trims
                        // it.
                        Unit = Bill_unit.getText().toString();
                        if (UserId!=null){
                            url = Urls.FetchElectricityBill;
                            executeFetchElectricityBill(edt_customer.getText().toString(),url,user_id);
                        }else {
                            this.url= "https://payments.example/API/MobileService/BBPSFetchBill";
                            executeFetchElectricityBill(edt_customer.getText().toString(),url,MId);
                        }
                    }
                } else if (ServiceName.equalsIgnoreCase("Uttar Haryana Bijli Vitran Nigam (UHBVN)")) {
                    if (TextUtils.isEmpty(Bill_unit.getText().toString().trim())) {
                        Toast.makeText(ElectricityActivity.this, "please enter your Bill Unit", Toast.LENGTH_SHORT).show();
                        Bill_unit.requestFocus();
                    } else {
                        Unit = Bill_unit.getText().toString();
                        if (UserId!=null){
                            url = Urls.FetchElectricityBill;
                            executeFetchElectricityBill(edt_customer.getText().toString(),url,user_id);
                        }else {
                            this.url= "https://payments.example/API/MobileService/BBPSFetchBill";
                            executeFetchElectricityBill(edt_customer.getText().toString(),url,MId);
                        }
                    }
                }
                else {
                    // Any other biller resets Unit to "0", so a value typed for a previous biller
                    // is not sent.
                    Unit = "0";
                    if (UserId!=null){
                        url = Urls.FetchElectricityBill;
                        executeFetchElectricityBill(edt_customer.getText().toString(),url,user_id);
                    }else {
                        this.url= "https://payments.example/API/MobileService/BBPSFetchBill";
                        executeFetchElectricityBill(edt_customer.getText().toString(),url,MId);
                    }
                }
            }

        });

    }

    /**
     * Runs the biller-list request when Wi-Fi or mobile data is connected. Otherwise it shows the
     * no_internet dialog, whose retry button dismisses it and runs this check again, as many times
     * as the user taps.
     */
    public void check_network() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Either connection being up is enough; a device without one of the two radios has no
        // NetworkInfo for it. With neither up, the retry dialog shows.
        if ((mobile != null | networkInfo != null)) {

            if ((mobile != null && mobile.isConnected()) | (networkInfo != null && networkInfo.isConnected())) {
                if (UserId!=null){
                    this.urlelectricity= Urls.GetElectricityBillServices;
                    execute(urlelectricity);
                }else {
                    this.urlelectricity= "https://payments.example/API/MobileService/GetBBPSGetBillerList";
                    execute(urlelectricity);
                }
                // Returning here skips the dialog below.
                return;
            }
        }

        // dialog for internet connection
        dialog = new Dialog(ElectricityActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);

        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatButton retry;
        retry = dialog.findViewById(R.id.retry);

        retry.setOnClickListener(v -> {
            dialog.dismiss();
            check_network();
        });
    }
    /**
     * Same connectivity check and retry dialog as check_network. On success it posts the
     * transaction, sending UserId or userIdother as the user id.
     */
    public void check_network1() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((mobile != null | networkInfo != null)) {

            if ((mobile != null && mobile.isConnected()) | (networkInfo != null && networkInfo.isConnected())) {
                if (UserId!=null){
                    this.url= Urls.ElectricityTransaction;
                    executeElectricityTransaction(UserId,url);
                }else {
                    this.url= "https://payments.example/API/MobileService/ElectricityTransaction";
                    Log.e("TAG", "check_network1: "+url);
                    executeElectricityTransaction(userIdother,url);
                }
                return;
            }
        }

        // dialog for internet connection
        dialog = new Dialog(ElectricityActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);

        dialog.show();

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatButton retry;
        retry = dialog.findViewById(R.id.retry);

        retry.setOnClickListener(v -> {
            dialog.dismiss();
            check_network1();
        });
    }

    /**
     * Posts UserId, TokenId and category "Electricity". It then fills hashMapList from the reply's
     * billers array, taking each entry's name as ServiceName and id as ServiceKey, and opens the
     * picker. optString gives "" for a missing field.
     */
    public void execute(String urlelectricitypost) {

        MyApp.customProgress(this,"Check  In ...");

        // Cleared before the request, so repeated taps on City don't append a second copy of the
        // billers.
        hashMapList.clear();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("UserId",UserId);
        jsonParams.put("TokenId",Tokenid);
        jsonParams.put("category","Electricity");
        final JSONObject jsonObject = new JSONObject(jsonParams);
        System.out.println("jsonobject_profile==="+urlelectricitypost);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, urlelectricitypost, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {

                System.out.println("result of profile==="+result);
                try {

                    JSONArray jsonArray = result.getJSONArray("billers");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        HashMap<String, String> hashmap = new HashMap<>();
                        hashmap.put("ServiceName",object.optString("name"));
                        hashmap.put("ServiceKey",object.optString("id"));
                        hashMapList.add(hashmap);
                    }
                    MyApp.customProgressStop();
                    showDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyApp.customProgressStop();

            }
        });
        // Zero ms initial timeout and one retry. Each retry's timeout is the previous timeout plus
        // the previous × the multiplier 1, so 0 stays 0.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1f));
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    /**
     * Builds a cancelable picker over hashMapList. Choosing a row stores its key and name, shows
     * the name in City, resets the screen to the pre-fetch state, and shows or hides Bill_unit for
     * that biller.
     */
    public  void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.operator_new_listview,null);
        builder.setView(view);
        builder.setTitle("Select Service");
        builder.setCancelable(true);
        lv  = view.findViewById(R.id.operator_lv);
        adapter = new CustomAdapter(hashMapList,getApplicationContext());
        lv.setAdapter(adapter);
        // This local dialog is separate from the no-internet dialog field; the click handler below
        // dismisses this picker.
        AlertDialog dialog = builder.create();
        dialog.show();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Neither key is ever absent, because execute puts both for every entry, using ""
                // for missing fields, so trim() here has a string to work on.
                ServiceKey = hashMapList.get(position).get("ServiceKey").trim();
                ServiceName = hashMapList.get(position).get("ServiceName").trim();
                dialog.dismiss();
                System.out.println("data===="+ServiceKey +","+ServiceName);
                City.setText ( ServiceName);
                // A bill fetched for the previous biller is dropped, so proceed waits for a new fetch.
                btnCheckAcc.setVisibility(View.VISIBLE);
                linear_details.setVisibility(View.GONE);
                btn_proceed.setVisibility(View.GONE);
                edt_customer.setEnabled(true);

                // Matched case-insensitively on the whole trimmed name, the same tests the check
                // button uses, so the field shown here is the one validated there.
                if(ServiceName.equalsIgnoreCase("MSEDC Limited"))
                {
                    Bill_unit.setVisibility(View.VISIBLE);
                }
                else if(ServiceName.equalsIgnoreCase("Uttar Haryana Bijli Vitran Nigam (UHBVN)"))
                {
                    // For this biller the same field is relabelled, and its text is still sent as
                    // Unit.
                    Bill_unit.setHint("Mobile Number");
                    Bill_unit.setVisibility(View.VISIBLE);
                }
                else {
                    Bill_unit.setVisibility(View.GONE);
                    Unit = "0";
                }
            }
        });
    }
    /**
     * ArrayAdapter over the biller maps that shows only each entry's ServiceName, one
     * operator_textview row per item.
     */
    public class CustomAdapter extends ArrayAdapter<HashMap<String, String>> implements View.OnClickListener{

        private List<HashMap<String, String>> dataSet;
        Context mContext;

        Double getString = 0.0, incen_amount = 0.0;

        // View lookup cache
        private class ViewHolder {
            AppCompatTextView txtName;
        }

        public CustomAdapter(List<HashMap<String, String>> data, Context context) {
            super(context, R.layout.operator_textview, data);
            this.dataSet = data;
            this.mContext = context;
        }

        @Override
        public void onClick(View v) {
        }

        private int lastPosition = -1;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            HashMap<String,String> item = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            ViewHolder viewHolder; // view lookup cache stored in tag

            if (convertView == null) {

                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.operator_textview, parent, false);

                viewHolder.txtName = convertView.findViewById(R.id.operator_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.txtName.setText(item.get("ServiceName"));



            return convertView;
        }
    }

    /**
     * Posts MobileNo, TokenId, the picked BillerID, Mid and one CustomerParams entry {"name":
     * "Consumer Number", "value": customerID}. On a bill it stores reqid, CustomerID and ResultID,
     * fills the detail views and swaps the check button for proceed. On an error reply it toasts
     * the first errorDtl and keeps the check button.
     */
    public void executeFetchElectricityBill(final String customerID, String urlserver, String MIDpostserver)
    {

        MyApp.customProgress(this,"Check  In ...");

        JSONObject jsonObject = new JSONObject();
        try
        {
            // MobileNo comes from the "MobileNoother" preference. Mid carries the id passed in.
            jsonObject.put("MobileNo", mobileNo);
            jsonObject.put("TokenId",Tokenid);
            jsonObject.put("BillerID", ServiceKey );
            jsonObject.put("Mid",MIDpostserver );
            try {

                JSONArray jsonArray = new JSONArray();
                JSONObject customerParam = new JSONObject();
                customerParam.put("name", "Consumer Number");
                customerParam.put("value", customerID);
                jsonArray.put(customerParam);
                jsonObject.put("CustomerParams", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        System.out.println("json executeFetchElectricityBill===" + urlserver);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, urlserver, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {

                MyApp.customProgressStop();
                System.out.println("result of executeFetchElectricityBill===" + result);

                try {

                    // getString yields the text "null" for a JSON null, which the test below
                    // relies on. A missing refId, billerResponse or errorMessages field throws and
                    // lands in the catch.
                    reqid = result.getString("refId");
                    String billerResponsestr = result.getString("billerResponse");
                    JSONArray errorMessagesobjectarray = result.getJSONArray("errorMessages");

                    // The reply counts as an error only when both values are "null". errorMessages
                    // must then hold at least one object, or getJSONObject(0) throws.
                    if (reqid.equalsIgnoreCase("null")&&billerResponsestr.equalsIgnoreCase("null"))
                    {
                        JSONObject errorMessagesobject = errorMessagesobjectarray.getJSONObject(0);
                        finalshowerro = errorMessagesobject.getString("errorDtl");

                        btnCheckAcc.setVisibility(View.VISIBLE);
                        linear_details.setVisibility(View.GONE);
                        user_name.setVisibility(View.VISIBLE);
                        due_date.setVisibility(View.VISIBLE);
                        bill_number.setVisibility(View.VISIBLE);
                        bill_date.setVisibility(View.GONE);
                        bill_period.setVisibility(View.GONE);
                        due_amt.setVisibility(View.VISIBLE);
                        btn_proceed.setVisibility(View.GONE);
                        pay_amt.setVisibility(View.GONE);

                        Toast.makeText(ElectricityActivity.this, finalshowerro, Toast.LENGTH_SHORT).show();
                    }
                    else {

                        // Hides the keyboard. getCurrentFocus() can be null, so a new View stands
                        // in to avoid a null dereference.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        View view = getCurrentFocus();
                        if (view == null) {
                            view = new View(ElectricityActivity.this);
                        }
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                        JSONObject billerResponseobject = result.getJSONObject("billerResponse");
                        // CustomerID comes from this request's argument rather than being re-read
                        // from the field. edt_customer is disabled below, so the proceed step
                        // posts the account the bill belongs to.
                        CustomerID = customerID;
                        ResultID = billerResponseobject.getString("billNumber");
                        // The amount is parsed as a double, so 1250 shows as "1250.0". That
                        // due_amt text is what proceed sends as DueAmount and payAmount.
                        Double amount = billerResponseobject.getDouble("amount");
                        String strAmst = String.valueOf(amount);

                        btnCheckAcc.setVisibility(View.GONE);
                        linear_details.setVisibility(View.VISIBLE);
                        user_name.setVisibility(View.VISIBLE);
                        due_date.setVisibility(View.VISIBLE);
                        bill_number.setVisibility(View.VISIBLE);
                        bill_date.setVisibility(View.GONE);
                        bill_period.setVisibility(View.GONE);
                        due_amt.setVisibility(View.VISIBLE);
                        btn_proceed.setVisibility(View.VISIBLE);
                        pay_amt.setVisibility(View.GONE);
                        edt_customer.setEnabled(false);

                        user_name.setText(billerResponseobject.getString("customerName"));
                        due_date.setText(billerResponseobject.getString("dueDate"));
                        bill_number.setText(billerResponseobject.getString("billNumber"));
                        due_amt.setText(String.valueOf(billerResponseobject.getDouble("amount")));

                    }
                    Log.e("TAG", "refIdstr: "+reqid );
                    Log.e("TAG", "billerResponsestr: "+billerResponsestr );


                } catch (Exception e) {
                    MyApp.customProgressStop();

                    Toast.makeText(ElectricityActivity.this, finalshowerro, Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                MyApp.customProgressStop();

            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1f));
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);



    }

    /**
     * Posts the given user id with ServiceKey, TokenId, ReqID, the due amount text, CustomerID and
     * ResultID from the last fetch. When Status is true it opens Electricity_Conformation_Proceed
     * with OrderNo and these values and finishes this screen; otherwise it toasts Message.
     */
    public void executeElectricityTransaction(String user_idpost,String urlpost) {

        Map<String, Object> params = new HashMap<>();
        params.put("UserId", user_idpost);
        params.put("ServiceKey", ServiceKey);
        params.put("TokenId",Tokenid);
        params.put("ReqID", reqid);
        params.put("DueAmount", due_amt.getText().toString().trim());
        params.put("CustomerID", CustomerID);
        params.put("ResultID", ResultID);

        JSONObject json = new JSONObject(params);

        Log.e("TAG", "executeElectricityTransaction: "+urlpost);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, urlpost, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {


                System.out.println("result of electricity==="+result);
                String msg = "";
                boolean Status = false;

                try {
                    msg = result.getString("Message");

                    Status = result.getBoolean("Status");

                    if(Status)
                    {
                        // DueAmt and payAmount carry the same due_amt text, and "optional" carries
                        // Unit.
                        startActivity(new Intent(ElectricityActivity.this, Electricity_Conformation_Proceed.class).putExtra("orderNumber",result.getString("OrderNo")).putExtra("DueAmt",due_amt.getText().toString().trim()).putExtra("ServiceKey", ServiceKey).putExtra("UserId", user_idpost)
                                .putExtra("TokenId", Tokenid).putExtra("ReqID", reqid).putExtra("optional", Unit).putExtra("CustomerID", CustomerID).putExtra("ResultID", ResultID).putExtra("payAmount",due_amt.getText().toString().trim())
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1f));
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);

    }

    /**
     * Only City is registered with this listener, in init; any other id is ignored.
     */
    @Override
    public void onClick(View v)
    {
        int vId = v.getId();

        if (vId == R.id.City) {
            check_network();
        }
    }
}
