/*
 * Runs the DTH recharge screen: it loads the recharge types, the operators for the chosen type,
 * and two balances, then posts the recharge once the user enters the right PIN. onCreate reads the
 * saved member ids and PIN, wires the views and starts three network calls. The recharge-type call
 * fills a horizontal tab strip whose selection sets TypeId. That id drives the operator dialog,
 * whose selection sets ServiceId. executeSubmit then sends TypeId, ServiceId, the number and
 * amount, the member id and a wallet type, all read from shared fields at the moment of submit.
 */
package com.member.e_mind;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.adapter.MyRecyclerViewAdapter;
import com.member.e_mind.adapter.RechargeTypeD2H;
import com.member.e_mind.model.RechargeTypeModel;
import com.member.e_mind.model.recharge.OperatorList;
import com.member.e_mind.model.recharge.OperatorListReq;
import com.member.e_mind.model.recharge.OperatorListRespo;
import com.member.e_mind.model.recharge.RechargeType;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.OtpEditText;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DTH_Recharge extends AppCompatActivity {


    /**
     * Names the activity itself so that the anonymous TextWatcher and Callback classes below can
     * reach it, since inside them `this` means the anonymous object.
     */
    final Context context = this;
    /**
     * dialog is the no-internet dialog; dialog1 is the operator picker, which the operator
     * adapter's click handler dismisses through this field.
     */
    Dialog dialog, dialog1;
    ImageView imgCheck2, imgCheck1;
    LinearLayout rel_money_lay, rel_service_amt, rel_wallet_amt;
    AppCompatTextView amt_res;
    EditText mobile, amount;
    /**
     * TypeId is set by parse or by a tab click and feeds both the operator request and the submit
     * body. ServiceId stays 0, the int default, until an operator is picked.
     */
    int TypeId, ServiceId;
    String userId, pinPassword, memberBalance;
    RecyclerView rvOperatorList;
    private TextView txtOperator;
    TextView tv_service, tv_wallet_amt, tv_wallet, tv_service_show;
    /**
     * Operators for the current TypeId; it is cleared before each request and then replaced by the
     * list in the response.
     */
    List<OperatorList> apiService = new ArrayList<>();
    APIInterface apiInterface;
    public RecyclerView rvRechargeD2h;
    private RechargeTypeD2H rechargeTypeD2H;
    /**
     * Starts empty and is overwritten in getPreferenceValue; executeServiceAmt always uses it,
     * while other calls use it only when userId is null.
     */
    String userIdother = "";
    /**
     * Wallet choice sent as WType when userId is null: "1" is set by the service-balance tile and
     * "0" by the wallet tile, and "1" is the value before any tap.
     */
    String selectedValue = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_t_h__recharge);
        // The stored PIN is read once here; the PIN dialog compares typed entries against this
        // copy.
        pinPassword = SavePref.getString(context, "TransactionPassword");
        myToolBar();
        // Must run before getExecuteMethods, because executeWalletAmt picks its URL and member id
        // by whether userId is null.
        getPreferenceValue();
        // Must run before getExecuteMethods, since it creates apiInterface and finds the views
        // that the network callbacks write into.
        initView();
        getExecuteMethods();
        Log.e("TAG", "selectedValue: "+selectedValue );
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above has
        // installed it.
        getSupportActionBar().setTitle("DTH Recharge");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
    /**
     * Shows a full-width, untitled dialog; its retry button closes the dialog and reruns all three
     * startup requests through getExecuteMethods.
     */
    void openDialogNoInternet() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);
        dialog.show();
        Window window = dialog. getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatButton retry = dialog.findViewById(R.id.retry);
        retry.setOnClickListener(view -> {
            dialog.dismiss();
            getExecuteMethods();
        });
    }
    /**
     * The three calls are asynchronous and fire together with no ordering between their responses;
     * with no network, nothing is sent and the retry dialog appears instead.
     */
    void getExecuteMethods() {
        if (MyApp.isNetworkAvailable(this)) {
            executeWalletAmt();
            executeServiceAmt();
            executeRechageType();
        } else {
            openDialogNoInternet();
        }
    }
    void getPreferenceValue()
    {
        userId = SavePref.getString(context,"key");
        userIdother = SavePref.getString(context,"keyother");
    }
    void initView() {
        rel_money_lay = findViewById(R.id.rel_money_lay);
        rel_service_amt = findViewById(R.id.rel_service_amt);
        rel_wallet_amt = findViewById(R.id.rel_wallet_amt);
        imgCheck1 = findViewById(R.id.imgCheck1);
        imgCheck2 = findViewById(R.id.imgCheck2);
        tv_service = findViewById(R.id.tv_service);
        tv_wallet_amt = findViewById(R.id.tv_wallet_amt);
        tv_wallet = findViewById(R.id.tv_wallet);
        tv_service_show = findViewById(R.id.tv_service_show);
        // Shared Retrofit interface for the recharge-type and operator-list calls.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Submit is gated twice: first by the network check, then by a PIN dialog. The dialog
        // closes only on the back key, not on an outside touch.
        findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            if (MyApp.isNetworkAvailable(context)) {
                MyApp.hideSoftKey(this);
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.pin_layout_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                OtpEditText et_otp = dialog.findViewById(R.id.et_otp);
                Button btn_okay = dialog.findViewById(R.id.btn_okay);
                et_otp.setText("");
                btn_okay.setOnClickListener(view1 -> {
                    // Both checks trim the entry, so with a stored PIN of 1234 an entry of " 1234
                    // " passes. An empty entry is reported separately from a wrong one.
                    if (et_otp.getText().toString().trim().isEmpty()) {
                        Toast.makeText(context, "Please Enter Pin Code", Toast.LENGTH_SHORT).show();
                    } else if (!et_otp.getText().toString().trim().equals(pinPassword)) {
                        Toast.makeText(context, "Please Enter Valid Pin Code", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        // The trimmed PIN that matched is passed on, so the request carries
                        // exactly the checked value.
                        executeSubmit(et_otp.getText().toString().trim());
                    }
                });
            } else {
                openDialogNoInternet();
            }
        });
        rvRechargeD2h = findViewById(R.id.rvRechargeD2h);
        // Recharge types appear as a single horizontal row of tabs.
        rvRechargeD2h.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        rvRechargeD2h.setHasFixedSize(true);
        mobile = findViewById(R.id.mobile_number_recharge);
        txtOperator = findViewById(R.id.txtOperator);
        txtOperator.setOnClickListener(view -> openOperatorDialog());
        amount = findViewById(R.id.amount_recharge);
        amt_res = findViewById(R.id.main_page_res_amount);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    rel_money_lay.setVisibility(View.VISIBLE);
                } else {
                    rel_money_lay.setVisibility(View.VISIBLE);
                }
            }
        });
        // The two balance tiles act like a radio pair: each tap sets selectedValue, colours its
        // own tile green with white text and a checked icon, and resets the other tile to grey.
        rel_service_amt.setOnClickListener(view -> {
            selectedValue = "1";
            rel_service_amt.setBackgroundResource(R.drawable.back_rect_green);
            tv_service.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_service_show.setTextColor(ContextCompat.getColor(context, R.color.white));
            imgCheck1.setVisibility(View.VISIBLE);
            imgCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_outline_radio_button_checked_24));
            rel_wallet_amt.setBackgroundResource(R.drawable.back_rect_gray);
            tv_wallet_amt.setTextColor(ContextCompat.getColor(context, R.color.medium_black));
            tv_wallet.setTextColor(ContextCompat.getColor(context, R.color.medium_black));
            imgCheck2.setVisibility(View.VISIBLE);
            imgCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_outline_radio_button_checked_grey));
            Log.e("selectedValue>>>","selectedValue>>>"+selectedValue);
        });
        rel_wallet_amt.setOnClickListener(view -> {
            selectedValue = "0";
            rel_wallet_amt.setBackgroundResource(R.drawable.back_rect_green);
            tv_wallet_amt.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv_wallet.setTextColor(ContextCompat.getColor(context, R.color.white));
            imgCheck2.setVisibility(View.VISIBLE);
            imgCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_outline_radio_button_checked_24));
            rel_service_amt.setBackgroundResource(R.drawable.back_rect_gray);
            tv_service.setTextColor(ContextCompat.getColor(context, R.color.medium_black));
            tv_service_show.setTextColor(ContextCompat.getColor(context, R.color.medium_black));
            imgCheck1.setVisibility(View.VISIBLE);
            imgCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_outline_radio_button_checked_grey));
            Log.e("selectedValueSecond>>>","selectedValueSecond>>>"+selectedValue);
        });
    }
    /**
     * Fetches the payout wallet balance into tv_wallet_amt. A non-"true" Status leaves the text
     * unchanged, and a failed request only stops the progress indicator.
     */
    private void executeWalletAmt() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
            System.out.println("executeWallet REQ===" + userId);
            String memberId;
            String url;
            // A non-null userId selects the Urls.GetPayoutBalance endpoint with the "key" id.
            // Otherwise the fixed endpoint is used with the "keyother" id.
            if(userId!=null){
                memberId = SavePref.getString(context,"key");
                url= Urls.GetPayoutBalance;
            }else{
                memberId = SavePref.getString(context,"keyother");//for other
                url="https://recharge-service.example/API/MobileService/GetPayoutBalance?MemberId=";
            }
            // The member id is appended directly after the URL, which ends in the query parameter
            // name, so the request is a plain GET with no body.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url + memberId, null, response -> {
                // Calls the same stop used by executeRechageType, so whichever response arrives
                // first can end that shared progress indicator.
                MyApp.customProgressStop();
                try {
                    // Status is compared as trimmed text, ignoring case, so "true" and "True" both
                    // count as success.
                    if (response.getString("Status").trim().equalsIgnoreCase("true")) {
                        String currentBal = response.getString("Balance").trim();
                        System.out.println("essssssxecuteWallet REQ===" + currentBal);
                        tv_wallet_amt.setText("₹ " + currentBal);
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                }
            }, error -> MyApp.customProgressStop());
            RequestQueue requestQueue1 = Volley.newRequestQueue(this);
            // Volley policy of a 0 ms initial timeout, one retry and a backoff multiplier of 1.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            requestQueue1.add(jsonObjectRequest);
        }
    /**
     * Fetches the add-money balance for userIdother and shows it both in the amount panel, after
     * the rupee string resource, and on the service-balance tile.
     */
    public void executeServiceAmt() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        System.out.println("executeWallet REQ===" + userIdother);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://recharge-service.example/API/MobileService/GetAddMoneyBalance?memberid=" + userIdother, null, response -> {
            MyApp.customProgressStop();
            try {
                if (response.getString("Status").trim().equalsIgnoreCase("true")) {
                    memberBalance = response.getString("Balance");
                    System.out.println("essssssxecuteWallet REQ===" + memberBalance);
                    amt_res.setText(getString(R.string.Rupee) + memberBalance);
                    tv_service.setText("₹ " + memberBalance);
                }
            } catch (JSONException e) {
                Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
            }
        }, error -> MyApp.customProgressStop());
        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue1.add(jsonObjectRequest);
    }
    void executeRechageType() {
        // Starts the progress indicator that the callbacks below, and the balance callbacks, stop.
        MyApp.customProgress(context, "Please wait ...");
        Call<RechargeTypeModel> call = apiInterface.postRechargeType();
        Log.e("TAG", "postRechargeType: "+apiInterface.postRechargeType() );

        call.enqueue(new Callback<RechargeTypeModel>() {
            @Override
            public void onResponse(Call<RechargeTypeModel> call, Response<RechargeTypeModel> response) {
                MyApp.customProgressStop();
                // An HTTP error status comes with no body.
                if (response.body() == null) {
                    Toast.makeText(context, "Network error", Toast.LENGTH_LONG).show();
                } else if (response.body().isStatus()) {
                    parse(response.body().getRechargeType());
                } else {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RechargeTypeModel> call, Throwable t) {
                MyApp.customProgressStop();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Binds the recharge types to the tab strip and preselects one. The list needs at least two
     * entries, each with a numeric type id.
     */
    void parse(List<RechargeType> rechargeType) {
        rechargeTypeD2H = new RechargeTypeD2H(context, rechargeType);
        rvRechargeD2h.setAdapter(rechargeTypeD2H);
        // The second entry, at index 1, is the default type and highlighted tab, set before any
        // tap.
        TypeId = Integer.parseInt(rechargeType.get(1).getTypeID());
        Log.e("Amamr<><","Amamr<><"+   TypeId);
        // selectedPosition is static on the adapter class, so the highlight is set on the class
        // and then redrawn through notifyDataSetChanged.
        RechargeTypeD2H.selectedPosition=1;
        rechargeTypeD2H.notifyDataSetChanged();

        // Tapping a tab updates TypeId and the highlight, then opens the operator dialog, which
        // loads operators for that new TypeId.
        rechargeTypeD2H.setOnItemClickListener((Position, v) -> {
            TypeId = Integer.parseInt(rechargeType.get(Position).getTypeID());
            RechargeTypeD2H.selectedPosition = Position;
            rechargeTypeD2H.notifyDataSetChanged();
            openOperatorDialog();

        });
    }
    /**
     * Loads operators for the current TypeId into rvOperatorList. That view must already be set by
     * openOperatorDialog, because the response writes into it.
     */
    void executeOperatorList() {
        if (!apiService.isEmpty()) {
            apiService.clear();
        }
        MyApp.customProgress(context, "Please Wait ...");
        OperatorListReq request = new OperatorListReq();
        request.setTypeId(TypeId);
        Log.e("TypeId","TypeId"+TypeId);
        Log.e("request","request"+request.toString());
        Call<OperatorListRespo> call = apiInterface.postOperatorList(request);
        Log.e("TAG", "executeOperatorList: "+apiInterface.postOperatorList(request) );

        call.enqueue(new Callback<OperatorListRespo>() {
            @Override
            public void onResponse(Call<OperatorListRespo> call, Response<OperatorListRespo> response) {
                MyApp.customProgressStop();
                if (response.body() == null) {
                    Toast.makeText(context, "Network error", Toast.LENGTH_LONG).show();
                } else if (response.body().isStatus()) {
                    // The field now points at the response list, so the click handler below looks
                    // positions up in the same list the adapter shows.
                    apiService = response.body().getAPIService();

                    MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(context, apiService);
                    rvOperatorList.setAdapter(adapter);
                    // Picking an operator sets ServiceId and the operator label, then closes the
                    // dialog held in dialog1.
                    adapter.setOnItemClickListener((Position, v) -> {
                        String operator = apiService.get(Position).getServiceNm();
                        ServiceId = apiService.get(Position).getServiceId();
                        txtOperator.setText(operator);
                        dialog1.dismiss();
                    });

                } else {
                    // A false status and a transport failure both show an alert dialog here, where
                    // the recharge-type call uses toasts.
                    MyApp.openAlertDialog(context, response.body().getMessage()).show();
                }
            }

            @Override
            public void onFailure(Call<OperatorListRespo> call, Throwable t) {
                MyApp.customProgressStop();
                MyApp.openAlertDialog(context, t.getMessage()).show();
            }
        });

    }
    /** The PIN goes with the recharge, for the server to check as well. */
    void executeSubmit(String pin){
        // Builds a JSON body, posts it, and shows the server's Message in an alert dialog.
        String url = "https://recharge-service.example/API/MobileService/GetRechargeSubmit";
        MyApp.customProgress(context, "Please Wait ...");
        String mobileno = mobile.getText().toString();
        String amt = amount.getText().toString();
        JSONObject jsonObjectfinal = new JSONObject();
        try {
            // With userId present, the body uses that id and a fixed WType of the string "2".
            // Otherwise it uses userIdother and the tile choice as a number: after a tap on the
            // wallet tile, selectedValue "0" becomes WType 0.
            if (userId != null) {
                jsonObjectfinal.put("Amount",amt);
                jsonObjectfinal.put("ServiceId",ServiceId);
                jsonObjectfinal.put("MemberId",userId);
                jsonObjectfinal.put("ServiceTypeId",TypeId);
                jsonObjectfinal.put("MobileNo_IDNo",mobileno);
                jsonObjectfinal.put("WType","2");

            } else {
                jsonObjectfinal.put("Amount",amt);
                jsonObjectfinal.put("ServiceId",ServiceId);
                jsonObjectfinal.put("MemberId",userIdother);
                jsonObjectfinal.put("ServiceTypeId",TypeId);
                jsonObjectfinal.put("MobileNo_IDNo",mobileno);
                jsonObjectfinal.put("WType",Integer.parseInt(selectedValue));//for other

            }
            // Added after the branch, so both body variants carry the PIN.
            jsonObjectfinal.put("TransactionPassword", pin);

            Log.e("TAG", "executeSubmit: " + "https://recharge-service.example/API/MobileService/GetRechargeSubmit");
            Log.e("TAG", "jsonObjectfinal: " + jsonObjectfinal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObjectfinal, response -> {
            MyApp.customProgressStop();
            System.out.println("result of electricity===" + response);
            try {
                // Message is read before Status, so a response without Message goes to the catch
                // and shows no dialog.
                String message = response.getString("Message");
                if (response.getBoolean("Status")) {
                    MyApp.openAlertDialog(context, message).show();
                } else {
                    MyApp.openAlertDialog(context, message).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }, error -> {
            // A Volley error stops the progress indicator and shows a short toast; no dialog
            // opens.
            MyApp.customProgressStop();
            Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
        });
        // Same 0 ms timeout, single retry policy as the balance requests.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Builds a new picker dialog on each call and stores it in dialog1. It binds rvOperatorList to
     * that dialog's list and then requests the operators, so the list fills asynchronously after
     * the dialog is shown.
     */
    void openOperatorDialog() {
        System.out.println("size===>" + apiService.size());
        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialog);
        dialog1.setCancelable(true);
        dialog1.show();
        rvOperatorList = dialog1.findViewById(R.id.rvOperatorList);
        rvOperatorList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
        executeOperatorList();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the toolbar's home item by going back, like the navigation icon set in
        // myToolBar; other items fall through to the default handling.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
