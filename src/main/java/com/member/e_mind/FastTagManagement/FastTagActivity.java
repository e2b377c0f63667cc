/*
 * Lets the member pick a FasTag provider, enter a vehicle number, a mobile number and an amount,
 * choose which of two wallets pays, and post the recharge to the server. Tapping the provider text
 * opens a dialog that fetches providers with TypeID 7 and lists them in a RecyclerView. Tapping a
 * row stores its service id in billerId, closes the dialog through the shared alertDialog field
 * and reveals the input area. The submit button checks billerId, then each field, then the
 * network, before doTransction builds the JSON body from these fields and selectedValue. A true
 * Status opens MainActivity_Other; otherwise the server's message is shown as a toast.
 */
package com.member.e_mind.FastTagManagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the provider text and the submit button; the two wallet
 * panels use their own lambdas.
 */
public class FastTagActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txt_bankName;
    RecyclerView recycler_bankList;
    AlertDialog.Builder builder;
    LinearLayout linearVehicleLay,linearBillDetails,L1;
    AlertDialog alertDialog;
    EditText et_VehicleNo,et_payAmt,et_mobileNumber;
    AppCompatButton btn_getDetails;
    /**
     * Stays empty until a provider row is tapped, and onClick refuses to submit while it is empty,
     * so choosing a provider must come before a transaction.
     */
    String  billerId="";
    String MId = "";
    AdaptorBankList adaptorBankList;
    String urlfasttrans = "";
    String urlfinal = "";
    String userIdother;
    Map<String, String> map;
    final Context context = this;
    /**
     * Starts at "1", the panel showing the DailyShoppingWallet extra, and is flipped to "2" by the
     * other panel; doTransction sends it unchanged as WType.
     */
    String selectedValue = "1";
    TextView tv_service_show,tv_service,tv_wallet_amt,tv_wallet,txtMoneyRes;
    LinearLayout rel_money_lay,rel_service_amt, rel_wallet_amt;
    String dailyShoppingWallet="";
    ImageView imgCheck1, imgCheck2;
    String monthlyShoppingWallet ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_tag);
        myToolBar();
        userIdother = SavePref.getString(context, "keyother");
        L1 = findViewById(R.id.l1);
        txt_bankName = findViewById(R.id.txt_bankName);
        rel_money_lay = findViewById(R.id.rel_money_lay);
        rel_service_amt = findViewById(R.id.rel_service_amt);
        rel_wallet_amt = findViewById(R.id.rel_wallet_amt);
        tv_service_show = findViewById(R.id.tv_service_show);
        imgCheck1 = findViewById(R.id.imgCheck1);
        imgCheck2 = findViewById(R.id.imgCheck2);
        tv_service = findViewById(R.id.tv_service);
        et_VehicleNo = findViewById(R.id.et_VehicleNo);
        et_mobileNumber=findViewById(R.id.et_mobileNumber);
        et_payAmt = findViewById(R.id.et_payAmt);
        linearVehicleLay = findViewById(R.id.linearVehicleLay);
        linearBillDetails = findViewById(R.id.linearBillDetails);
        btn_getDetails = findViewById(R.id.btn_getDetails);
        tv_wallet_amt = findViewById(R.id.tv_wallet_amt);
        tv_wallet = findViewById(R.id.tv_wallet);
        txtMoneyRes = findViewById(R.id.txtMoneyRes);

        txt_bankName.setOnClickListener(this);
        btn_getDetails.setOnClickListener(this);
        // Both wallet figures arrive as intent extras from the calling screen and are only
        // displayed here, never parsed or checked against the amount.
        dailyShoppingWallet = getIntent().getStringExtra("DailyShoppingWallet");
        monthlyShoppingWallet = getIntent().getStringExtra("MonthlyShopingWallet");
        tv_service.setText(dailyShoppingWallet);
        tv_wallet_amt.setText(monthlyShoppingWallet);

        // Acts as one half of a two-way toggle: it sets "1", paints this panel green with white
        // text and greys the other. Both check icons stay visible, so only the drawable swap shows
        // which panel is selected.
        rel_service_amt.setOnClickListener(view -> {
            Log.e("TAG", "initView: 1");
            selectedValue = "1";
            rel_service_amt.setBackgroundResource(R.drawable.back_rect_green);
            tv_service.setTextColor(ContextCompat.getColor(context,R.color.white));
            tv_service_show.setTextColor(ContextCompat.getColor(context,R.color.white));
            imgCheck1.setVisibility(View.VISIBLE);
            imgCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_outline_radio_button_checked_24));
            rel_wallet_amt.setBackgroundResource(R.drawable.back_rect_gray);
            tv_wallet_amt.setTextColor(ContextCompat.getColor(context,R.color.medium_black));
            tv_wallet.setTextColor(ContextCompat.getColor(context,R.color.medium_black));
            imgCheck2.setVisibility(View.VISIBLE);
            imgCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_outline_radio_button_checked_grey));
            Log.e("selectedValue>>>", "selectedValue>>>" + selectedValue);
        });

        // Mirror of the first panel's handler: it sets "2", highlights this panel and greys the
        // daily panel, so whichever panel was tapped last decides WType.
        rel_wallet_amt.setOnClickListener(view -> {
            Log.e("TAG", "initView: 2");
            selectedValue = "2";
            rel_wallet_amt.setBackgroundResource(R.drawable.back_rect_green);
            tv_wallet_amt.setTextColor(ContextCompat.getColor(context,R.color.white));
            tv_wallet.setTextColor(ContextCompat.getColor(context,R.color.white));
            imgCheck2.setVisibility(View.VISIBLE);
            imgCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_outline_radio_button_checked_24));
            rel_service_amt.setBackgroundResource(R.drawable.back_rect_gray);
            tv_service.setTextColor(ContextCompat.getColor(context,R.color.medium_black));
            tv_service_show.setTextColor(ContextCompat.getColor(context,R.color.medium_black));
            imgCheck1.setVisibility(View.VISIBLE);
            imgCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_outline_radio_button_checked_grey));
            Log.e("selectedValueSecond>>>", "selectedValueSecond>>>" + selectedValue);
        });
    }
    /**
     * Home-as-up is turned off, so back navigation comes only from the custom navigation icon,
     * which calls onBackPressed.
     */
    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Fast Tag Recharge");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

    }

    @Override
    public void onClick(View v) {
        // The two checks are independent ifs, but a click comes from one view, so at most one
        // branch runs.
        if (v == txt_bankName) {
            showBankListDialog();
        }

        // Validation runs in a fixed order (provider, vehicle, mobile, amount, network), and the
        // first failure shows its toast and stops. For example, with a provider chosen, a vehicle
        // entered and a blank mobile, only "Please enter Mobile Number" appears and the amount is
        // never looked at.
        if (v == btn_getDetails) {
            if (!billerId.isEmpty()){
                if (!et_VehicleNo.getText().toString().trim().isEmpty()) {
                    if (!et_mobileNumber.getText().toString().trim().isEmpty()){
                        if (!et_payAmt.getText().toString().trim().isEmpty()) {
                            if (Utils.isNetworkAvailable(this)) {
                                doTransction();
                            } else {
                                Toast.makeText(this, "Please check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Please enter FasTag Amount", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, "Please enter Mobile Number", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "Please enter Vehicle Number", Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(this, "Please Select Bank Provider", Toast.LENGTH_SHORT).show();
            }

        }
    }
    private void doTransction() {
        // Reads the member id from the same "keyother" preference that onCreate stored in
        // userIdother, at the moment of submission.
        MId = SavePref.getString(FastTagActivity.this, "keyother");
        map = new HashMap<>();
        map.put("WType", selectedValue);
        map.put("Amount",et_payAmt.getText().toString().trim());
        map.put("MemberId", MId);
        // The trimmed vehicle number is sent under the MobileNo_IDNo key, while the mobile field
        // goes under RegMobile.
        map.put("MobileNo_IDNo", et_VehicleNo.getText().toString().trim());
        map.put("ServiceId", billerId);
        // Uses the same 7 that showBankListDialog sends as TypeID, so the provider id and the
        // service type come from the same category.
        map.put("ServiceTypeId", "7");
        map.put("RegMobile", et_mobileNumber.getText().toString().trim());

        urlfasttrans="https://e-mind.example/API/MobileService/FasTagSubmit";
        Log.e("TAG", "doTransction: "+urlfasttrans);



        // If building the JSON throws, the stack trace is printed and jsonObject stays null, and
        // the request below is still built and queued with it.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(map);
        }catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("fastRequest"+jsonObject);

        // Volley delivers this callback on the main thread, so the toasts and startActivity run
        // directly. A response without Status or Message throws JSONException, which is only
        // printed, so the user sees no toast.
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.POST, urlfasttrans, jsonObject, response-> {
            MyApp.customProgressStop();
            System.out.println("fastResponse"+response.toString());
            try {
                if (response.getBoolean("Status")) {
                    Toast.makeText(this, ""+response.getString("Message"), Toast.LENGTH_SHORT).show();
                    // Opens the dashboard with a plain intent; this activity is not finished and
                    // stays on the back stack.
                    startActivity(new Intent(getApplicationContext(),MainActivity_Other.class));
                }else {
                    Toast.makeText(this, ""+response.getString("Message"), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            MyApp.customProgressStop();
            System.out.println("error"+error.getMessage());
            Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
        }) ;
        // Sets a zero initial timeout, one retry and a backoff multiplier of 1.0, so a retry keeps
        // the same timeout.
        obreq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Builds a fresh RequestQueue for every submission instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(FastTagActivity.this);
        requestQueue.add(obreq);

    }
    /**
     * Shows the dialog at once, empty, and fills its list only when the response arrives.
     */
    private void showBankListDialog() {
        builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_banklist, null);
        builder.setView(view);

        builder.create();
        // Keeps the shown dialog in a field so that the adapter's row click can dismiss it.
        alertDialog = builder.show();

        recycler_bankList = view.findViewById(R.id.recycler_bankList);
        recycler_bankList.setLayoutManager(new LinearLayoutManager(this));
        recycler_bankList.setHasFixedSize(true);

        Map map = new HashMap();

        urlfinal="https://e-mind.example/API/MobileService/GetAPIService";
        map.put("TypeID", "7");

        JSONObject jsonObject = new JSONObject(map);
        System.out.println("fatsrequest==="+jsonObject+urlfinal);
        // Shows the progress indicator, which both the success and the error callbacks stop.
        MyApp.customProgress(FastTagActivity.this,"Please wait..");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlfinal, jsonObject, response->{
            MyApp.customProgressStop();
            System.out.println("result of profile==="+response);
            Gson gson = new Gson();

            // Gson maps the whole response onto ModelBankDetailData, and the provider list is read
            // from getAPIService.
            ModelBankDetailData modelGetBillersData= gson.fromJson(response.toString(), ModelBankDetailData.class);

            // The null check also makes sure getItemCount never sees a null list. When the list is
            // missing, the inputs and button are still revealed and the empty dialog stays open.
            if (modelGetBillersData.getAPIService() != null) {
                adaptorBankList = new AdaptorBankList(getApplicationContext(), modelGetBillersData.getAPIService());
                recycler_bankList.setAdapter(adaptorBankList);

            }else {
                linearVehicleLay.setVisibility(View.VISIBLE);
                btn_getDetails.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
            }
        },error -> {
            MyApp.customProgressStop();
            Toast.makeText(this, ""+error.getMessage(), Toast.LENGTH_SHORT).show();
            linearVehicleLay.setVisibility(View.VISIBLE);
            btn_getDetails.setVisibility(View.VISIBLE);
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(FastTagActivity.this);
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * An inner class, so row clicks can write straight into the activity's billerId, txt_bankName
     * and alertDialog.
     */
    public class AdaptorBankList extends RecyclerView.Adapter<AdaptorBankList.MyHolder> {
        Context context;
        List<APIServiceFastag> billersItems;

        public AdaptorBankList(Context context, List<APIServiceFastag> billersItems) {
            this.context = context;
            this.billersItems = billersItems;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_bank_name, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // Row text and selection both come from getServiceNm at the same position, so the
            // label shown after a tap matches the row.
            holder.txt_bankName.setText(billersItems.get(position).getServiceNm());
            // The position is captured when the row is bound and used when it is tapped.
            holder.itemView.setOnClickListener(view -> {
                alertDialog.dismiss();
                txt_bankName.setText(billersItems.get(position).getServiceNm());
                // The service id is turned into text with String.valueOf, and that text later goes
                // out as ServiceId and unlocks onClick's first check.
                billerId= String.valueOf(billersItems.get(position).getServiceId());
                Log.e("TAG", "onBindViewHolder: "+billerId );
                linearVehicleLay.setVisibility(View.VISIBLE);
                btn_getDetails.setVisibility(View.VISIBLE);
            });
        }

        @Override
        public int getItemCount() {
            return billersItems.size();
        }

        /**
         * Holds the row's own txt_bankName, which only shadows the activity field inside this
         * holder; the click handler above writes to the activity's view.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_bankName;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                txt_bankName = itemView.findViewById(R.id.txt_bankName);
            }
        }
    }
}
