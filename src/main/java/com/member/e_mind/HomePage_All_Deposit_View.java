/*
 * Shows a member's deposit records for one chosen plan account. onCreate calls initializeAll,
 * which finds the views and runs check_network. If Wi-Fi or mobile data is connected,
 * execute_plans fills the spinner; otherwise a retry dialog loops back into check_network. Picking
 * a spinner item stores its text in PlanNo. The submit button then calls execute, which posts
 * PlanNo with the saved member id. On a "true" Status, execute hides the form, turns each returned
 * record into a Shpng in dataModels and shows them through the inner ShpngAdapter. Both requests
 * read the member id from preferences under "keyother".
 */
package com.member.e_mind;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.model.Shpng;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick can route both the submit and close buttons by
 * comparing the clicked view against the stored fields.
 */
public class HomePage_All_Deposit_View extends AppCompatActivity implements View.OnClickListener {
    LinearLayout li;
    Button submit;
    Button close;
    /**
     * Backing list for ShpngAdapter. execute appends one entry per returned record and does not
     * clear it first, so records from an earlier successful submit stay in the list.
     */
    List<Shpng> dataModels;
    ShpngAdapter adapter;
    /**
     * Reused as a scratch reference: each loop pass in execute points it at a fresh Shpng before
     * adding it to dataModels.
     */
    Shpng sellers=null;
    Spinner spinner_type_list;
    String paswrd;
    /**
     * Plan names shown in the spinner; each successful execute_plans response appends its names
     * here.
     */
    ArrayList<String> plans=new ArrayList<String>();
    ListView lst;
    /**
     * The activity itself, held as a Context for the dialog, the spinner adapter and preference
     * reads.
     */
    final Context context=this;
    Dialog dialog1;
    /**
     * Trimmed text of the last spinner selection. The selection listener writes it and execute
     * reads it as the AccountNo value; it stays null until a selection callback has run.
     */
    String PlanNo;
    SharedPreferences sp, sharedpreferences;

    static {
        // Runs once at class load, before any instance exists, turning on AppCompat's support for
        // vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window and the inflated layout pick it up;
        // setting it after the views exist would not restyle them.
        this.setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.direct_lst);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the
        // previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initializeAll();
        ImageView img_backArrow=findViewById(R.id.img_backArrow);
        img_backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    public void initializeAll()
    {
        // li is hidden by execute once records arrive, leaving the list in its place.
        li= findViewById(R.id.deposit);
        submit = findViewById(R.id.bonaza_statement_submit_button);
        close = findViewById(R.id.bonaza_statement_cancel_button);
        submit.setOnClickListener(this);
        close.setOnClickListener(this);

        dataModels= new ArrayList<>();
        spinner_type_list=findViewById(R.id.bonanza_spinner);
        lst=findViewById(R.id.listview);
        spinner_type_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the selected item's text rather than its position, so the value sent is
                // the plan name as the server returned it, minus surrounding spaces.
                PlanNo= spinner_type_list.getSelectedItem().toString().trim();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Called last so the spinner and list views are already found before any response tries to
        // fill them.
        check_network();
    }


    /**
     * Either loads plans now or shows the no-internet dialog. Each retry tap dismisses the dialog
     * and runs this again, so an offline device gets a fresh dialog per tap until a connection
     * appears.
     */
    public void check_network(){
        ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork= conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // at least one network type present and connected; a device may lack either radio
        final boolean isConnected = (wifiNetwork != null && wifiNetwork.isConnected()) | (mobileNetwork != null && mobileNetwork.isConnected());
        if (isConnected) {
            execute_plans();
        }
        else {
            dialog1 = new Dialog(context);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.no_internet);
            dialog1.show();
            // The window tweaks come after show(), once the dialog's window has been created.
            Window window = dialog1.getWindow();
            // A transparent background lets the layout's own shape show, and MATCH_PARENT width
            // stretches the dialog across the screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            AppCompatButton retry = dialog1.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    check_network();
                }
            });
        }
    }
    /**
     * Posts the member id saved under "keyother" and fills the spinner with the returned plan names, in
     * server order.
     */
    public void execute_plans()
    {
        // Uses the same preference key as execute, so both requests identify the same member.
        String MemberId=SavePref.getString(context,"keyother");
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("MemberId",MemberId);
        }catch (JSONException e){e.printStackTrace();}
        System.out.println("json of PlanList==="+ jsonObject);
        JsonObjectRequest stringRequest = new JsonObjectRequest(
                Request.Method.POST,
                Urls.GetPlanWithAccount,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("result of PlanList==="+response);
                        String Message="",Status="";
                        try{
                            // getString throws when Status or Message is missing, jumping to the
                            // catch, so the spinner stays empty and no toast appears.
                            Status = response.getString("Status").trim();
                            Message = response.getString("Message").trim();


                            // Status is compared as the text "true" without case, so "True" also
                            // succeeds; any other value shows the server's Message.
                            if(Status.equalsIgnoreCase("true")){
                                JSONArray jsonArray=response.getJSONArray("PlName");
                                // Each element of PlName must be an object with a PlanName field,
                                // e.g. [{PlanName:"A"},{PlanName:"B"}] adds A then B.
                                for(int i=0;i<jsonArray.length();i++)
                                {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String PlName = jsonObject.getString("PlanName");
                                    plans.add(PlName);
                                }

                                // The adapter is rebuilt over the whole plans list, so it shows
                                // every name collected so far. spinner_item styles the closed
                                // spinner, while the platform layout styles the dropdown rows.
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                                        (context, R.layout.spinner_item, plans);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_type_list.setAdapter(dataAdapter);
                            }
                            else {
                                Toast.makeText(getApplicationContext(),  Message, Toast.LENGTH_SHORT).show();
                            }

                        }catch (JSONException e){e.printStackTrace();}

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // A new request queue is created for each call. Volley delivers the response on the main
        // thread, which is why the listener can touch views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(HomePage_All_Deposit_View.this);
        requestQueue.add(stringRequest);
    }
    /**
     * Fetches deposit records for the account in PlanNo and shows them in the list; only the
     * submit button calls it.
     */
    public void execute()
    {
        String MemberId=SavePref.getString(context,"keyother");

        Map<String, String> map = new HashMap<>();
        map.put("AccountNo",PlanNo);
        map.put("MemberId",MemberId);

        // Built from a string map, so both values go out as JSON strings under AccountNo and
        // MemberId.
        JSONObject jsonObject = new JSONObject(map);
        System.out.println("result of===MemberAccountDepositDetail" + jsonObject);
        JsonObjectRequest stringRequest = new JsonObjectRequest(
                Request.Method.POST,
                Urls.MemberAccountDepositDetail,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("result of===MemberAccountDepositDetail" + response);
                        String Message="",Status="",AccountNo="",DepositAmount="",DepositDate="",DueDate="",InstallmentNo="",ReferenceId="",PaymentBranchName="",PaymentMode="";
                        try{
                            Status = response.getString("Status").trim();
                            Message = response.getString("Message").trim();


                            if(Status.equalsIgnoreCase("true")){
                                // Swaps the form for the list before parsing, so if a record fails
                                // to parse, the list stays shown with the entries added before the
                                // failure.
                                li.setVisibility(View.GONE);
                                lst.setVisibility(View.VISIBLE);

                                JSONArray jsonArray=response.getJSONArray("MemberAccountDepositDetail");
                                for(int i=0;i<jsonArray.length();i++)
                                {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // All eight fields are required; a missing one throws and
                                    // stops the loop at that record.
                                    AccountNo = jsonObject.getString("AccountNo");
                                    DepositAmount = jsonObject.getString("DepositAmount");
                                    DepositDate = jsonObject.getString("DepositDate");
                                    DueDate = jsonObject.getString("DueDate");
                                    InstallmentNo = jsonObject.getString("InstallmentNo");
                                    ReferenceId = jsonObject.getString("ReferenceId");
                                    PaymentBranchName = jsonObject.getString("PaymentBranchName");
                                    PaymentMode = jsonObject.getString("PaymentMode");

                                    sellers = new Shpng();
                                    // The deposit fields go into Shpng setters whose names do not
                                    // match them, and getView reads them back through the paired
                                    // getters. Any change to this mapping must be made in both
                                    // places; e.g. PaymentBranchName goes in via setProductName
                                    // and comes out via getProductName as the Branch line.
                                    sellers.setProductName(PaymentBranchName);

                                    sellers.setuserid(ReferenceId);
                                    sellers.setProductImage(DueDate);
                                    sellers.setAfterDiscountAmount(InstallmentNo);
                                    sellers.setintroid(DepositDate);
                                    sellers.setCategoryName(PaymentMode);
                                    sellers.setProductPrice(DepositAmount);
                                    sellers.setService(AccountNo);
                                    dataModels.add(sellers);
                                    // A new adapter over the growing list is set after each
                                    // record, so after the loop the list shows all of dataModels.
                                    adapter = new ShpngAdapter(dataModels,getApplicationContext());
                                    lst.setAdapter(adapter);


                                }
                            }
                            else {
                                Toast.makeText(getApplicationContext(),  Message, Toast.LENGTH_SHORT).show();
                            }

                        }catch (JSONException e){e.printStackTrace();}

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(HomePage_All_Deposit_View.this);
        requestQueue.add(stringRequest);
    }


    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onClick(View v) {
        // Identity comparison against the stored button fields; both checks run, but a view can
        // match at most one.
        if(v==submit)
        {
            execute();
        }
        if(v==close)
        {
            // Opens MainActivity_Other on top without finishing this screen, so back from there
            // returns here.
            Intent i=new Intent(getApplicationContext(), MainActivity_Other.class);
            startActivity(i);
        }
    }

    /**
     * An inner class so it can be built from the activity's list. It inflates deposit_item for
     * each row and fills eight text views from one Shpng.
     */
    @SuppressLint("ResourceType")
    public class ShpngAdapter extends ArrayAdapter<Shpng> implements View.OnClickListener {

        private List<Shpng> dataSet;
        Context mContext;
        int quantity,Price;
        int proctprice;

        /**
         * Caches row views so recycled rows skip findViewById. getView looks up only eight of its
         * text views; the others stay null.
         */
        public  class ViewHolder {
            AppCompatTextView color, size, id, error_msg, state, state1, city,Pv,city1,alternate_adrs,date,Introid,pack;
            AppCompatImageView ig2,ig3,ig4;
            LinearLayout disc_layout,l_size;
            ImageView ig1;
        }
        private int lastPosition = -1;

        public ShpngAdapter(List<Shpng> data, Context context) {

            super(context, R.layout.deposit_item, data);
            this.dataSet = data;
            this.mContext=context;
        }

        @Override
        public void onClick(View v) {

        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // A null convertView means there is no row to recycle. The row is inflated without
            // attaching it, since the ListView attaches it; its views are looked up once and the
            // holder is stored as the row's tag for reuse.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.deposit_item, parent, false);
                viewHolder.id = convertView.findViewById(R.id.id);
                viewHolder.Pv=convertView.findViewById(R.id.pv);
                viewHolder.Introid=convertView.findViewById(R.id.Introid);
                viewHolder.state=convertView.findViewById(R.id.state);
                viewHolder.city=convertView.findViewById(R.id.city);
                viewHolder.state1=convertView.findViewById(R.id.state1);
                viewHolder.city1=convertView.findViewById(R.id.city1);
                viewHolder.pack=convertView.findViewById(R.id.pack);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // getItem reads from the list passed to the constructor, which is dataModels.
            Shpng item = getItem(position);


            // Each line is a fixed label, a '#', then the stored value, e.g. an AccountNo of 1001
            // shows as AccNo#1001.
            viewHolder.id.setText("AccNo#"+item.getService());
            viewHolder.Pv.setText("RefId#"+item.getuserid());
            viewHolder.Introid.setText("Date#"+item.getintroid());
            viewHolder.state.setText("DueDate#"+item.getProductImage());
            viewHolder.city.setText("InsAmt#"+item.getAfterDiscountAmount());
            viewHolder.pack.setText("Amt#"+item.getProductPrice());
            viewHolder.state1.setText("Branch#"+item.getProductName());
            viewHolder.city1.setText("Mode#"+item.getCategoryName());


            return convertView;
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is routed to onBackPressed,
        // which just finishes.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
