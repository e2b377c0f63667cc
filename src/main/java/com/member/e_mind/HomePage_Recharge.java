/*
 * Runs a mobile recharge screen: it loads two wallet balances, the recharge types, a circle list
 * and an operator list, then leads the user from recharge type to operator to circle. It then
 * fetches plans for that operator and circle and posts the recharge. Volley carries the balance,
 * circle, plan and submit calls, and Retrofit through APIInterface carries the recharge types and
 * the per-type operator list. The choices live in shared fields: TypeId from the type strip,
 * ServiceId and Operator_name from the operator dialog, circlename from the circle dialog, and
 * selectedValue from the two wallet panels.
 */
package com.member.e_mind;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.member.e_mind.adapter.RechargeTypeAdapter;
import com.member.e_mind.model.RechargeTypeModel;
import com.member.e_mind.model.recharge.OperatorList;
import com.member.e_mind.model.recharge.OperatorListReq;
import com.member.e_mind.model.recharge.OperatorListRespo;
import com.member.e_mind.model.recharge.RechargeType;
import com.member.e_mind.recharge.Planpojo;
import com.member.e_mind.recharge.Rchrge;
import com.member.e_mind.recharge.RecyclerItemClickListener;
import com.member.e_mind.recharge.Url;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity holds the whole flow. The inner adapters read its fields directly, for example
 * planAdapter shows the current circlename on every plan row.
 */
public class HomePage_Recharge extends AppCompatActivity {

    /**
     * amount and Amount are both bound to the same view in initView. A plan picked in planshow is
     * written through Amount, and executeSubmit reads that same text through amount.
     */
    EditText mobile, amount, Amount;
    /**
     * tv_wallet_amt shows the payout balance from executeWalletAmt, and tv_service shows the
     * add-money balance from executeServiceAmt. descriptions shows the description of the last
     * plan tapped in planshow.
     */
    TextView tv_wallet, tv_service, tv_wallet_amt, tv_service_show, descriptions;
    /**
     * rel_service_amt and rel_wallet_amt act as a two-way choice. Tapping one sets selectedValue
     * and highlights that panel while greying the other.
     */
    LinearLayout rel_wallet_amt, rel_service_amt, rel_money_lay;
    ImageView imgCheck1, imgCheck2;
    /**
     * Sent as ApiTypeId by execute_operator_list. No shown code assigns it again, so that request
     * always carries 1.
     */
    int Type_Rchrg = 1;
    private TextView txtOperator;
    APIInterface apiInterface;
    private RechargeTypeAdapter rechargeTypeAdapter;
    /**
     * Holds the operator dialog built by openOperatorDialog, so the operator tap handler in
     * executeOperatorList can dismiss it after a choice.
     */
    Dialog dialog1;
    /**
     * Horizontal strip of recharge types, filled by parse once executeRechageType gets a reply.
     */
    public RecyclerView rvRechargetype;
    /**
     * Lives inside dialog1 and is looked up again every time openOperatorDialog runs.
     * executeOperatorList attaches its adapter only when the reply arrives.
     */
    RecyclerView rvOperatorList;
    /**
     * Holds the no-internet dialog so its retry button can dismiss it.
     */
    Dialog dialog;
    ProgressBar progressBar;
    /**
     * userIdother comes from the "keyother" preference and is sent as the member id in both
     * balance queries and in the submit body. memberBalance keeps the add-money balance. The two
     * shopping-wallet strings come from the launching intent.
     */
    String userIdother, memberBalance, dailyShoppingWallet, monthlyShoppingWallet;
    /**
     * Set to the first type in parse and replaced on every type tap. executeOperatorList sends it
     * as the type id, and executeSubmit sends it as ServiceTypeId.
     */
    int TypeId;  //This is id of Recharge type
    /**
     * Only the item tap in show() writes this field.
     */
    int Operator_Id;
    /**
     * Operator_name is sent as "Operator" in the executeViewPlan body. pinPassword is read in
     * onCreate from the "TransactionPassword" preference.
     */
    String Operator_name, pinPassword;

    /**
     * dataModels is cleared and refilled by execute_operator_list, and show() lists it in a
     * three-column grid.
     */
    List<Rchrge> dataModels = new ArrayList<>(), PlanModel = new ArrayList<>();

    /**
     * Records which plan tab is on screen, 1 to 6, so a tap on a plan row reads from the matching
     * list. The starting value 5 matches the combo tab that planshow opens on.
     */
    int click = 5;

    /**
     * Set by the circle dialog tap. It is sent as "cricle" when plans are requested and printed on
     * every plan row.
     */
    String circlename;
    RecyclerView.LayoutManager recyclerViewLayoutManager, recyclerViewLayoutManager1;
    /**
     * Filled by getCircle from the DataList reply and listed by circleShow. circleEntry holds the
     * entry most recently added.
     */
    List<Rchrge> Circle = new ArrayList<>();
    Rchrge circleEntry = null;
    /**
     * Both circleShow and planshow reassign recyclerView1 to the list inside their own dialog, so
     * it always points at the dialog opened last.
     */
    RecyclerView recyclerView, recyclerView1;
    RecyclerView.Adapter recyclerView_Adapter, recyclerView_Adapter1, recyclerView_Adapter2;

    /**
     * Plan lists filled by executeViewPlan: plan1 from FULLTT, plan2 from TOPUP, plan3 from
     * threeG4G, plan4 from SMS, plan5 from COMBO and plan6 from Romaing. Tab N in planshow shows
     * planN.
     */
    List<Planpojo> plan1 = new ArrayList<>();
    List<Planpojo> plan2 = new ArrayList<>();
    List<Planpojo> plan3 = new ArrayList<>();
    List<Planpojo> plan4 = new ArrayList<>();
    List<Planpojo> plan5 = new ArrayList<>();
    List<Planpojo> plan6 = new ArrayList<>();

    TextView txtPlan;

    /**
     * Stays false until a circle is tapped, and the plan button checks it before opening planshow.
     * parse sets isFirstTime to true.
     */
    boolean isplan = false;
    boolean isFirstTime =false;
    Rchrge operatorEntry = null;

    /**
     * The activity itself, kept as a final field so lambdas and dialogs can use it as their
     * context.
     */
    final Context context = this;

    /**
     * Shows the no-internet dialog at full width with a transparent background. Retry dismisses it
     * and reruns getExecuteMethods. When the dialog came from the submit button, retry therefore
     * reloads the balances and recharge types but does not resend the recharge.
     */
    void openDialogNoInternet() {
        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);
        dialog.show();
        Window window = dialog.getWindow();
        // The window is styled after show(), once the dialog has created it. The transparent
        // background lets the layout's own shape show at full width.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        AppCompatButton btn_retry = dialog.findViewById(R.id.retry);

        btn_retry.setOnClickListener(view -> {
            dialog.dismiss();
            getExecuteMethods();
        });
    }

    /**
     * Loads the wallet balances and recharge types when a network is available. Otherwise it shows
     * the no-internet dialog, whose retry button calls back here.
     */
    void getExecuteMethods() {
        // All three loads are asynchronous and return at once. Their callbacks update the views in
        // whatever order the replies arrive.
        if (MyApp.isNetworkAvailable(this)) {
            executeWalletAmt();
            executeServiceAmt();
            executeRechageType();

        } else {
            openDialogNoInternet();
        }
    }

    /**
     * Must run before getExecuteMethods, because the balance queries put userIdother into their
     * URLs when they are built.
     */
    void getPreferenceValue() {
        userIdother = SavePref.getString(this, "keyother");
    }

    /**
     * Binds views, creates apiInterface and wires the submit button and the wallet choice.
     * onCreate calls it before getExecuteMethods, because executeRechageType needs apiInterface
     * and parse needs rvRechargetype.
     */
    void initView() {
        rel_money_lay = findViewById(R.id.rel_money_lay);
        tv_wallet = findViewById(R.id.tv_wallet);
        tv_service_show = findViewById(R.id.tv_service_show);

        rel_service_amt = findViewById(R.id.rel_service_amt);
        rel_wallet_amt = findViewById(R.id.rel_wallet_amt);
        imgCheck1 = findViewById(R.id.imgCheck1);
        imgCheck2 = findViewById(R.id.imgCheck2);
        tv_service = findViewById(R.id.tv_service);
        tv_wallet_amt = findViewById(R.id.tv_wallet_amt);

        Log.e("TAG", "selectedValue: "+selectedValue );
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // These keys must match the caller's intent extras exactly, spelling included. If an extra
        // is absent, getStringExtra returns null and the text view starts empty.
        dailyShoppingWallet = getIntent().getStringExtra("DailyShoppingWallet");
        monthlyShoppingWallet = getIntent().getStringExtra("MonthlyShopingWallet");

        // The extras show until executeServiceAmt and executeWalletAmt replace them.
        tv_service.setText(dailyShoppingWallet);
        tv_wallet_amt.setText(monthlyShoppingWallet);
        // The submit button checks three things in order: an operator was chosen, the mobile
        // number has exactly 10 characters after trimming, and the amount is not empty. For
        // example, "9876543210" passes the number check and "987654321" gets the wrong-number
        // toast. Without a network it shows the no-internet dialog.
        findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            if (MyApp.isNetworkAvailable(context)) {
                // The only operator check is the text of txtOperator, which only the operator
                // dialogs fill in.
                if (txtOperator.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please select operator first", Toast.LENGTH_SHORT).show();
                } else if (!mobile.getText().toString().trim().equalsIgnoreCase("") && mobile.getText().toString().trim().length() == 10) {
                    if (amount.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please enter amount first", Toast.LENGTH_SHORT).show();
                    } else {
                        // The request is sent only when all three checks pass.
                        executeSubmit();
                    }
                } else {
                    Toast.makeText(this, "Please enter correct mobile number", Toast.LENGTH_SHORT).show();
                }
            } else {
                openDialogNoInternet();
            }
        });

        // A horizontal LinearLayoutManager makes the recharge types scroll sideways. The
        // fixed-size hint tells RecyclerView that item changes do not resize the strip.
        rvRechargetype = findViewById(R.id.rvRechargetype);
        rvRechargetype.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRechargetype.setHasFixedSize(true);
        mobile = findViewById(R.id.mobile_number_recharge);
        txtOperator = findViewById(R.id.txtOperator);

        // Both branches call openOperatorDialog, so a tap opens the operator dialog whatever type
        // position is selected.
        txtOperator.setOnClickListener(view -> {
            if (RechargeTypeAdapter.selectedPosition == 0) {
                openOperatorDialog();
            } else {
                openOperatorDialog();
            }
        });

        amount = findViewById(R.id.amount_recharge);
        Amount = findViewById(R.id.amount_recharge);
        // amt_res also shows the add-money balance, with the rupee string resource as its prefix.
        amt_res = findViewById(R.id.main_page_res_amount);
        descriptions = findViewById(R.id.descriptions);

        // Both branches set the money panel to visible, so it stays visible whether the amount has
        // text or has just been cleared.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    rel_money_lay.setVisibility(View.VISIBLE);
                } else {
                    rel_money_lay.setVisibility(View.VISIBLE);
                }
            }
        });

        // Choosing the service panel sets selectedValue to "1", which executeSubmit sends as
        // WType. It turns this panel green with white text and a checked icon, and turns the
        // wallet panel grey.
        rel_service_amt.setOnClickListener(view -> {
            Log.e("TAG", "initView: 1");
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

            Log.e("selectedValue>>>", "selectedValue>>>" + selectedValue);

        });

        // The mirror of the handler above: choosing the wallet panel sets selectedValue to "2" and
        // swaps the two highlights.
        rel_wallet_amt.setOnClickListener(view -> {
            Log.e("TAG", "initView: 2");
            selectedValue = "2";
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

            Log.e("selectedValueSecond>>>", "selectedValueSecond>>>" + selectedValue);

        });
    }

    /**
     * Defaults to "1", the service-balance panel. As a field initialiser it is already set when
     * initView logs it, so submitting without tapping either panel still sends WType "1".
     */
    String selectedValue = "1";
    AppCompatTextView amt_res;

    /**
     * Order matters here. The views must be bound and userIdother loaded before any request
     * starts, because both the callbacks and the request URLs use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // picks it up.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.homepage_recharge);
        progressBar = findViewById(R.id.progressBar);

        myToolBar();
        getPreferenceValue();
        initView();
        getExecuteMethods();


        pinPassword = SavePref.getString(context, "TransactionPassword");


        // The circle and operator lists are requested as soon as the screen opens. circleShow and
        // show() build their adapters from these lists when they open, so they show whatever has
        // arrived by then.
        getCircle();

        execute_operator_list();

        txtPlan = findViewById(R.id.txtPlan);

        // The plan button opens planshow only after a circle has been chosen. Until then it shows
        // a toast.
        txtPlan.setOnClickListener(view -> {
            if (isplan) {
                planshow();
            } else {
                Toast.makeText(HomePage_Recharge.this, "Please choose operator", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Installs the toolbar as the action bar with the title "Mobile Recharge" and a back icon
     * whose tap calls onBackPressed.
     */
    private void myToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Mobile Recharge");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        myToolbar.setNavigationIcon(R.drawable.ic_back);
        myToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Opens a full-screen grid of the operators in dataModels, three per row. A tap stores the
     * trimmed operator name and its DirectId, writes the name into txtOperator, closes this dialog
     * and opens the circle dialog.
     */
    public void show() {

        // Clears any error mark left on the operator field before a new choice is made.
        txtOperator.setError(null);
        Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.oper_recycleview);

        dialog.setCancelable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // now that the dialog is set up, it's time to show it
        dialog.show();
        // oper_recycleview also serves planshow, so the tab strip it carries is hidden here.
        HorizontalScrollView tabStrip = dialog.findViewById(R.id.l1);
        tabStrip.setVisibility(View.GONE);
        recyclerView = dialog.findViewById(R.id.recycler_view_opr);
        recyclerViewLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView_Adapter = new oneAdapter(getApplicationContext(), dataModels);
        recyclerView.setAdapter(recyclerView_Adapter);


        // RecyclerItemClickListener detects taps from touch events on the list. The position it
        // reports indexes dataModels directly, because oneAdapter shows that list in the same
        // order.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {


                Operator_name = dataModels.get(position).getService().trim();
                Operator_Id = dataModels.get(position).getDirectId();

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                txtOperator.setText(Operator_name);

                circleShow();


            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Opens a full-screen single-column list of circles from Circle. A tap closes the dialog,
     * stores the circle name, turns on the plan button and requests the plans for Operator_name
     * and this circle.
     */
    public void circleShow() {

        Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.oper_recycleview);

        dialog.setCancelable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // now that the dialog is set up, it's time to show it
        dialog.show();
        HorizontalScrollView tabStrip = dialog.findViewById(R.id.l1);
        tabStrip.setVisibility(View.GONE);
        recyclerView1 = dialog.findViewById(R.id.recycler_view_opr);
        recyclerViewLayoutManager1 = new LinearLayoutManager(context);
        recyclerView1.setLayoutManager(recyclerViewLayoutManager1);
        recyclerView_Adapter2 = new circleAdapter(getApplicationContext(), Circle);
        System.out.println("xyz===" + Circle);
        recyclerView1.setAdapter(recyclerView_Adapter2);


        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView1, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {


                Log.e("TAG", "onItemClick: " + position);

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The tapped position indexes Circle directly, in the order circleAdapter shows
                // it.
                circlename = Circle.get(position).getService();
                System.out.println("circleName" + circlename);

                // isplan turns true before the plan reply arrives. If planshow opens before the
                // reply, its tabs show the no-record image for empty lists.
                isplan = true;
                Log.e("TAG", "executeViewPlan: " );
                executeViewPlan();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }


    /**
     * GETs the payout balance with MemberId in the query. On a Status of "true" (trimmed and
     * compared ignoring case, so "True" also counts) it shows "₹ " plus the trimmed Balance. A
     * missing key raises JSONException and a "Network error" toast. An HTTP error only hides the
     * spinners, leaving the intent-extra value on screen.
     */
    private void executeWalletAmt() {
        System.out.println("executeWallet REQ===" + userIdother);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://memberportal.example/API/MobileService/GetPayoutBalance" + "?" + "MemberId" + "=" + userIdother, null,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    MyApp.customProgressStop();
                    try {
                        if (response.getString("Status").trim().equalsIgnoreCase("true")) {
                            String balance = response.getString("Balance").trim();
                            System.out.println("essssssxecuteWallet REQ===" + balance);
                            tv_wallet_amt.setText("₹ " + balance);
                        }
                    } catch (JSONException jsonException) {
                        Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                    }

                }, error -> {
            progressBar.setVisibility(View.GONE);
            MyApp.customProgressStop();
        });

        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        // DefaultRetryPolicy takes an initial timeout of 0 ms, one retry and a backoff multiplier
        // of 1. Volley grows the timeout by timeout × multiplier per retry, so 0 stays 0 on the
        // retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1));
        requestQueue1.add(jsonObjectRequest);

    }

 /**
  * GETs the add-money balance with a lowercase memberid query key. On Status "true" it keeps the
  * untrimmed Balance in memberBalance and shows it both in amt_res, after the rupee string, and in
  * tv_service, after "₹ ". Any error only stops the custom progress.
  */
 public void executeServiceAmt() {

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        System.out.println("executeWallet REQ===" + userIdother);
     Log.e("TAG", "executeServiceAmt: "+"https://memberportal.example/API/MobileService/GetAddMoneyBalance" + "?" + "memberid" + "=" + userIdother );
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://memberportal.example/API/MobileService/GetAddMoneyBalance" + "?" + "memberid" + "=" + userIdother, null,
                response -> {
                    MyApp.customProgressStop();

                    try {
                        if (response.getString("Status").trim().equalsIgnoreCase("true")) {
                            memberBalance = response.getString("Balance");
                            System.out.println("essssssxecuteWallet REQ===" + memberBalance);
                            amt_res.setText(getString(R.string.Rupee)+memberBalance);
                            tv_service.setText("₹ "+ memberBalance);
                        }
                    } catch (JSONException jsonException) {
                        Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                    }


                }, error -> MyApp.customProgressStop());

        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        // Same policy as the payout request: a 0 ms initial timeout, one retry and a multiplier of
        // 1.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1));
        requestQueue1.add(objectRequest);


    }

    /**
     * Loads the recharge types through Retrofit behind the custom progress. A reply with status
     * true goes to parse. A false status shows the server message, and a null body or a failure
     * shows a toast.
     */
    void executeRechageType() {
        MyApp.customProgress(context, "Please wait ...");
        apiInterface.postRechargeType().enqueue(new Callback<RechargeTypeModel>() {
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

            // Retrofit calls this on network or conversion failures, and the toast shows the
            // throwable's message.
            @Override
            public void onFailure(Call<RechargeTypeModel> call, Throwable t) {
                MyApp.customProgressStop();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Attaches the type adapter and selects the first type. The list must have at least one entry
     * whose TypeID parses as an integer, or get(0) and parseInt throw. selectedPosition is static
     * on RechargeTypeAdapter, so it is shared across adapter instances rather than kept per
     * adapter.
     */
    void parse(List<RechargeType> rechargeType) {
        isFirstTime=true;
        rechargeTypeAdapter = new RechargeTypeAdapter(context, rechargeType, true);
        rvRechargetype.setAdapter(rechargeTypeAdapter);


        // For types with TypeID "3" and "5", TypeId starts at 3. Tapping the second type makes it
        // 5, and the operator list then comes for type 5.
        TypeId = Integer.parseInt(rechargeType.get(0).getTypeID());
        RechargeTypeAdapter.selectedPosition = 0;
        rechargeTypeAdapter.notifyDataSetChanged();


        // A tap at index i sets TypeId and the highlighted position from the same index, redraws
        // the strip, then opens the operator dialog, which loads operators for the new TypeId.
        rechargeTypeAdapter.setOnItemClickListener((i, view) -> {
            TypeId = Integer.parseInt(rechargeType.get(i).getTypeID());
            RechargeTypeAdapter.selectedPosition = i;
            rechargeTypeAdapter.notifyDataSetChanged();
            openOperatorDialog();
        });
    }

    /**
     * Starts empty and is replaced wholesale by the list in each operator reply. The operator tap
     * handler reads it at tap time.
     */
    List<OperatorList> apiService = new ArrayList<>();

    /**
     * Clears the old operator list, then asks the server for the operators of the current TypeId.
     * On success it fills rvOperatorList in dialog1 and wires its taps. Errors show an alert
     * dialog instead of a toast.
     */
    void executeOperatorList() {
        if (!apiService.isEmpty()) {
            apiService.clear();
        }
        MyApp.customProgress(context, "Please Wait ...");

        OperatorListReq operatorListReq = new OperatorListReq();

        // TypeId is read when the request is built, so a type tap must set it before
        // openOperatorDialog runs. parse keeps this order.
        operatorListReq.setTypeId(TypeId);
        Log.e("TAG", "executeOperatorList: "+TypeId );
        apiInterface.postOperatorList(operatorListReq).enqueue(new Callback<OperatorListRespo>() {
            @Override
            public void onResponse(Call<OperatorListRespo> call, Response<OperatorListRespo> response) {
                MyApp.customProgressStop();
                // An HTTP error status leaves the body null. The alert is shown and the method
                // returns, leaving the dialog list without an adapter.
                if (response.body() == null) {
                    MyApp.openAlertDialog(context, "Network error").show();
                    return;
                }
                System.out.println("result of Oprater===" + response.body().getAPIService());
                if (response.body().isStatus()) {
                    // The field now refers to the reply's list, and the adapter shows that same
                    // list, so a tap index maps straight onto it.
                    apiService = response.body().getAPIService();
                    MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(context, apiService);
                    rvOperatorList.setAdapter(adapter);
                    // A tap sets ServiceId, which executeSubmit sends, and shows the operator
                    // name. It then opens the circle dialog and closes the operator dialog.
                    adapter.setOnItemClickListener((i, view) -> {
                        String operatorName = apiService.get(i).getServiceNm();
                        ServiceId = apiService.get(i).getServiceId();
                        txtOperator.setText(operatorName);

                        // One operator name, compared ignoring case, is replaced by a shorter
                        // label. Every other name passes through unchanged, and Operator_name is
                        // what executeViewPlan sends as "Operator".
                        if (operatorName.equalsIgnoreCase("Reliance JIO")) {
                            Operator_name = "Jio";
                        } else {
                            Operator_name = operatorName;
                        }
                        circleShow();
                        dialog1.dismiss();
                    });
                } else {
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

    /**
     * Set by the operator tap in executeOperatorList and sent as ServiceId by executeSubmit. It
     * stays 0 until an operator is tapped.
     */
    int ServiceId;

    /**
     * POSTs the recharge as JSON and opens SuccessOrFailRecharge with the result. The submit
     * button calls it only after its checks pass. The mobile number and amount are read as typed,
     * without trimming.
     */
    void executeSubmit() {

        MyApp.customProgress(context, "Please Wait ...");

        String mobileNumber = mobile.getText().toString();
        String amtRequest = amount.getText().toString();
        JSONObject rechargeRequest = new JSONObject();

        try {

            // The body joins fields set at different steps: the amount field, ServiceId from the
            // operator tap, the member id from preferences, TypeId from the type strip, the number
            // and the wallet choice.
            rechargeRequest.put("Amount", amtRequest);
            rechargeRequest.put("ServiceId", ServiceId);
            rechargeRequest.put("MemberId", userIdother);
            rechargeRequest.put("ServiceTypeId", TypeId);
            rechargeRequest.put("MobileNo_IDNo", mobileNumber);
            rechargeRequest.put("WType", selectedValue);

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        System.out.println("rechargeRequest==" + rechargeRequest);
        System.out.println("rechargeRequest==" + "https://memberportal.example/API/MobileService/GetRechargeSubmit");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "https://memberportal.example/API/MobileService/GetRechargeSubmit", rechargeRequest,
                response -> {

                    MyApp.customProgressStop();
                    System.out.println("rechargeResponse==" + response.toString());

                    try {
                        // Status equal to "true", ignoring case, opens the result screen with
                        // STATUS "Success". Any other status opens it with "Fail". Both pass the
                        // server Message and the requested amount, and finish() takes this form
                        // off the back stack.
                        if (response.getString("Status").equalsIgnoreCase("true")) {

                            Intent intent = new Intent(this, SuccessOrFailRecharge.class);
                            intent.putExtra("Message", response.getString("Message"));
                            intent.putExtra("STATUS", "Success");
                            intent.putExtra("Amount", amtRequest);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(this, SuccessOrFailRecharge.class);
                            intent.putExtra("Message", response.getString("Message"));
                            intent.putExtra("STATUS", "Fail");
                            intent.putExtra("Amount", amtRequest);
                            startActivity(intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
            // The toast prints error.networkResponse. When no HTTP reply came back, that value is
            // null, so the toast reads "null".
            MyApp.customProgressStop();
            Toast.makeText(this, "" + error.networkResponse, Toast.LENGTH_SHORT).show();

        });

        RequestQueue requestQueue1 = Volley.newRequestQueue(this);

        // The same policy as the balance calls: a 0 ms initial timeout, one retry and a multiplier
        // of 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1));
        requestQueue1.add(jsonObjectRequest);

    }

    /**
     * Opens the operator dialog first and then loads its contents. rvOperatorList must be bound
     * before executeOperatorList, whose reply sets that view's adapter.
     */
    void openOperatorDialog() {
        System.out.println("size===>" + apiService.size());
        dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog1.setContentView(R.layout.dialog);

        dialog1.setCancelable(true);
        dialog1.show();

        rvOperatorList = dialog1.findViewById(R.id.rvOperatorList);

        // A GridLayoutManager with one column lays the operators out as a plain vertical list.
        rvOperatorList.setLayoutManager(new GridLayoutManager(getApplication(), 1));


        // The list is fetched again every time the dialog opens, so it always matches the TypeId
        // selected at that moment.
        executeOperatorList();

    }

    /**
     * The toolbar's home item goes back, matching the navigation icon set in myToolBar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the six plan lists and POSTs Operator_name and circlename to the plan endpoint. The
     * reply's records object is sorted into the lists by section. planshow reads those lists when
     * the user opens it.
     */
    void executeViewPlan() {
        // Clearing first keeps plans from an earlier circle or operator out of the new result,
        // even when a section is missing from the new reply.
        plan1.clear();
        plan2.clear();
        plan3.clear();
        plan4.clear();
        plan5.clear();
        plan6.clear();
        MyApp.customProgress(context, "Please Wait ...");

        JSONObject viewPlanRequest = new JSONObject();
        try {
            viewPlanRequest.put("Operator", Operator_name);
            viewPlanRequest.put("cricle", circlename);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("Request===" + viewPlanRequest);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Url.BindRechargePlanList, viewPlanRequest,
                response -> {

                    System.out.println("Responce===" + response);
                    MyApp.customProgressStop();
                    JSONObject jsonObject;

                    try {

                        // Every section sits under "records". If that key is missing, the outer
                        // catch ends parsing and all six lists stay empty.
                        jsonObject = response.getJSONObject("records");

                        // COMBO and FULLTT are read as strings outside the inner try blocks. If
                        // either key is absent, getString throws, the outer catch takes over and
                        // no list is filled.
                        String combo = jsonObject.getString("COMBO");
                        String fulltt = jsonObject.getString("FULLTT");
                        JSONObject item;

                        JSONArray jsonArray;
                        // Each section has its own try block. A missing key throws there, the
                        // catch leaves that list empty, and the next section still parses.
                        try {
                            if (jsonObject.getString("TOPUP") != null) {
                                jsonArray = jsonObject.getJSONArray("TOPUP");

                                // Every item needs rs, last_update, validity and desc. An item
                                // missing one of them throws, which stops that section's loop but
                                // keeps the items already added.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    item = jsonArray.getJSONObject(i);
                                    String rs = item.getString("rs");
                                    String last_update = item.getString("last_update");
                                    String validity = item.getString("validity");
                                    String desc = item.getString("desc");

                                    plan2.add(new Planpojo(rs, last_update, validity, desc));
                                }
                            }
                        } catch (Exception e) {

                        }
                        try {
                            if (jsonObject.getString("threeG4G") != null) {
                                jsonArray = jsonObject.getJSONArray("threeG4G");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    item = jsonArray.getJSONObject(i);
                                    String rs = item.getString("rs");
                                    String last_update = item.getString("last_update");
                                    String validity = item.getString("validity");
                                    String desc = item.getString("desc");

                                    plan3.add(new Planpojo(rs, last_update, validity, desc));
                                }
                            }
                        } catch (Exception ex) {
                        }

                        try {
                            if (jsonObject.getString("SMS") != null) {
                                jsonArray = jsonObject.getJSONArray("SMS");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    item = jsonArray.getJSONObject(i);
                                    String rs = item.getString("rs");
                                    String last_update = item.getString("last_update");
                                    String validity = item.getString("validity");
                                    String desc = item.getString("desc");

                                    plan4.add(new Planpojo(rs, last_update, validity, desc));
                                }
                            }
                        } catch (Exception ex) {
                        }

                        try {
                            if (combo != null) {
                                jsonArray = jsonObject.getJSONArray("COMBO");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    item = jsonArray.getJSONObject(i);
                                    String rs = item.getString("rs");
                                    String last_update = item.getString("last_update");
                                    String validity = item.getString("validity");
                                    String desc = item.getString("desc");

                                    plan5.add(new Planpojo(rs, last_update, validity, desc));
                                }
                            } else {
                                plan5 = null;
                            }
                        } catch (Exception ex) {

                        }

                        try {
                            if (jsonObject.getString("Romaing") != null) {
                                jsonArray = jsonObject.getJSONArray("Romaing");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    item = jsonArray.getJSONObject(i);
                                    String rs = item.getString("rs");
                                    String last_update = item.getString("last_update");
                                    String validity = item.getString("validity");
                                    String desc = item.getString("desc");

                                    plan6.add(new Planpojo(rs, last_update, validity, desc));
                                }
                            }
                        } catch (Exception ex) {

                        }
                        // FULLTT is parsed last into plan1. It is guarded by its own try block, so
                        // a bad entry here affects only this list.
                        if (fulltt != null) {
                            try {
                                jsonArray = jsonObject.getJSONArray("FULLTT");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    item = jsonArray.getJSONObject(i);
                                    String rs = item.getString("rs");
                                    String last_update = item.getString("last_update");
                                    String validity = item.getString("validity");
                                    String desc = item.getString("desc");

                                    plan1.add(new Planpojo(rs, last_update, validity, desc));
                                }
                            } catch (Exception e) {

                            }

                        }
                    } catch (JSONException e) {

                        e.printStackTrace();

                    }
                }, error -> {
                    // A failed plan request stops the progress and shows a toast. The lists stay
                    // empty from the clear at the start.
                    System.out.println("Responce===" + error.getMessage());
                    MyApp.customProgressStop();
                    Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A 20000 ms initial timeout, two retries and a multiplier of 1. Since Volley adds timeout
        // × multiplier on each retry, the attempts wait 20000, 40000 and 80000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                2,
                1));
        requestQueue.add(request);

    }

    /**
     * Opens a full-screen dialog with six tabs, one per plan list, and starts on the combo tab.
     * Tapping a plan row copies its price into the amount field and its description into
     * descriptions, then closes the dialog.
     */
    public void planshow() {
        Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.oper_recycleview);

        dialog.setCancelable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // now that the dialog is set up, it's time to show it
        dialog.show();

        HorizontalScrollView tabStrip = dialog.findViewById(R.id.l1);
        // The same layout as the operator and circle dialogs, but here the tab strip stays
        // visible.
        tabStrip.setVisibility(View.VISIBLE);

        final TextView tab1 = dialog.findViewById(R.id.a1);
        final TextView tab2 = dialog.findViewById(R.id.a2);
        final TextView tab3 = dialog.findViewById(R.id.a3);
        final TextView tab4 = dialog.findViewById(R.id.a4);
        final TextView tab5 = dialog.findViewById(R.id.a5);
        final TextView tab6 = dialog.findViewById(R.id.a6);
        final ImageView img_close = dialog.findViewById(R.id.img_close);
        recyclerView1 = dialog.findViewById(R.id.recycler_view_opr);

        final ImageView imgNoRecordFound = dialog.findViewById(R.id.imgNoRecordFound);
        // The close icon dismisses only this dialog. The amount and descriptions keep their
        // current values.
        img_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Each tab handler follows the same pattern. It sets click to its number, fills itself
        // blue with white text and resets the other five to the outline style with black text. It
        // then shows its list, or the no-record image if that list is empty.
        tab5.setOnClickListener(v -> {
            click = 5;
            tab5.setBackgroundResource(R.drawable.capsule_fill_blue);
            tab5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            tab1.setBackgroundResource(R.drawable.capsule_main);
            tab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab2.setBackgroundResource(R.drawable.capsule_main);
            tab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab3.setBackgroundResource(R.drawable.capsule_main);
            tab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab4.setBackgroundResource(R.drawable.capsule_main);
            tab4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab6.setBackgroundResource(R.drawable.capsule_main);
            tab6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            if (!plan5.isEmpty()) {
                imgNoRecordFound.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan5);
                recyclerView1.setAdapter(recyclerView_Adapter1);
            } else {

                imgNoRecordFound.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.GONE);
            }
        });
        // Tab 2 shows the TOPUP plans from plan2.
        tab2.setOnClickListener(v -> {
            click = 2;
            tab2.setBackgroundResource(R.drawable.capsule_fill_blue);
            tab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            tab1.setBackgroundResource(R.drawable.capsule_main);
            tab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab3.setBackgroundResource(R.drawable.capsule_main);
            tab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab4.setBackgroundResource(R.drawable.capsule_main);
            tab4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab5.setBackgroundResource(R.drawable.capsule_main);
            tab5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab6.setBackgroundResource(R.drawable.capsule_main);
            tab6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
            if (!plan2.isEmpty()) {
                imgNoRecordFound.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan2);
                recyclerView1.setAdapter(recyclerView_Adapter1);
            } else {

                imgNoRecordFound.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.GONE);
            }
        });
        // Tab 3 shows the threeG4G plans from plan3.
        tab3.setOnClickListener(v -> {
            click = 3;
            tab3.setBackgroundResource(R.drawable.capsule_fill_blue);
            tab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            tab2.setBackgroundResource(R.drawable.capsule_main);
            tab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab1.setBackgroundResource(R.drawable.capsule_main);
            tab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab4.setBackgroundResource(R.drawable.capsule_main);
            tab4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab5.setBackgroundResource(R.drawable.capsule_main);
            tab5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab6.setBackgroundResource(R.drawable.capsule_main);
            tab6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            if (!plan3.isEmpty()) {
                imgNoRecordFound.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan3);
                recyclerView1.setAdapter(recyclerView_Adapter1);
            } else {

                imgNoRecordFound.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.GONE);
            }
        });
        // Tab 4 shows the SMS plans from plan4.
        tab4.setOnClickListener(v -> {
            click = 4;
            tab4.setBackgroundResource(R.drawable.capsule_fill_blue);
            tab4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            tab2.setBackgroundResource(R.drawable.capsule_main);
            tab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab3.setBackgroundResource(R.drawable.capsule_main);
            tab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab1.setBackgroundResource(R.drawable.capsule_main);
            tab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab5.setBackgroundResource(R.drawable.capsule_main);
            tab5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab6.setBackgroundResource(R.drawable.capsule_main);
            tab6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            if (!plan4.isEmpty()) {
                imgNoRecordFound.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan4);
                recyclerView1.setAdapter(recyclerView_Adapter1);
            } else {

                imgNoRecordFound.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.GONE);
            }
        });
        // Tab 1 shows the FULLTT plans from plan1.
        tab1.setOnClickListener(v -> {
            click = 1;
            tab1.setBackgroundResource(R.drawable.capsule_fill_blue);
            tab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            tab2.setBackgroundResource(R.drawable.capsule_main);
            tab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab3.setBackgroundResource(R.drawable.capsule_main);
            tab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab5.setBackgroundResource(R.drawable.capsule_main);
            tab5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab4.setBackgroundResource(R.drawable.capsule_main);
            tab4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab6.setBackgroundResource(R.drawable.capsule_main);
            tab6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            if (!plan1.isEmpty()) {
                imgNoRecordFound.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan1);
                recyclerView1.setAdapter(recyclerView_Adapter1);
            } else {

                imgNoRecordFound.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.GONE);
            }
        });
        // Tab 6 shows the Romaing plans from plan6.
        tab6.setOnClickListener(v -> {
            click = 6;
            tab6.setBackgroundResource(R.drawable.capsule_fill_blue);
            tab6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            tab2.setBackgroundResource(R.drawable.capsule_main);
            tab2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab3.setBackgroundResource(R.drawable.capsule_main);
            tab3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab5.setBackgroundResource(R.drawable.capsule_main);
            tab5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab4.setBackgroundResource(R.drawable.capsule_main);
            tab4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            tab1.setBackgroundResource(R.drawable.capsule_main);
            tab1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            if (!plan6.isEmpty()) {
                imgNoRecordFound.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan6);
                recyclerView1.setAdapter(recyclerView_Adapter1);
            } else {

                imgNoRecordFound.setVisibility(View.VISIBLE);
                recyclerView1.setVisibility(View.GONE);
            }
        });

        Log.e("TAG", "planshowCombo: "+plan5 );
        // the combo list is shown first, so item taps must read from it
        click = 5;
        // This is the starting view. No tab has been styled yet, so until a tab is tapped none of
        // them looks selected.
        if (!plan5.isEmpty()) {
            imgNoRecordFound.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.VISIBLE);
            recyclerViewLayoutManager1 = new LinearLayoutManager(context);
            recyclerView1.setLayoutManager(recyclerViewLayoutManager1);
            recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan5);
            recyclerView1.setAdapter(recyclerView_Adapter1);
        } else {

            imgNoRecordFound.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.GONE);
        }

        // A single listener serves all tabs, because every tab only swaps the adapter on
        // recyclerView1. The list it reads comes from click. For example, after tab 3 and a tap on
        // row 2, the price and description come from plan3.get(2).
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView1, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                if (click == 1) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    String rs = plan1.get(position).getRs();
                    // Amount is the same view as amount, so this price is what executeSubmit sends
                    // unless the user edits it.
                    Amount.setText(rs);

                    String desc = plan1.get(position).getDesc();
                    descriptions.setText(desc);
                } else if (click == 2) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    String rs = plan2.get(position).getRs();
                    Amount.setText(rs);

                    String desc = plan2.get(position).getDesc();
                    descriptions.setText(desc);

                } else if (click == 3) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    String rs = plan3.get(position).getRs();
                    Amount.setText(rs);

                    String desc = plan3.get(position).getDesc();
                    descriptions.setText(desc);
                } else if (click == 4) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    String rs = plan4.get(position).getRs();
                    Amount.setText(rs);

                    String desc = plan4.get(position).getDesc();
                    descriptions.setText(desc);
                } else if (click == 5) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    String rs = plan5.get(position).getRs();
                    Amount.setText(rs);

                    String desc = plan5.get(position).getDesc();
                    descriptions.setText(desc);
                } else if (click == 6) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    String rs = plan6.get(position).getRs();
                    Amount.setText(rs);

                    String desc = plan6.get(position).getDesc();
                    descriptions.setText(desc);
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    /**
     * Grid adapter for show(). Each operator row gets its name and an image fetched through the
     * Picasso helper. The image path is built from the operator's DirectId plus ".jpg".
     */
    public class oneAdapter extends RecyclerView.Adapter<oneAdapter.ViewHolder> implements View.OnClickListener {

        Context context;
        List<Rchrge> details;

        public oneAdapter(Context context, List<Rchrge> details) {

            this.details = details;
            this.context = context;
        }

        /**
         * Replaces the list and redraws every row.
         */
        public void setGridData(List<Rchrge> mGridData) {
            this.details = mGridData;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oprator, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {


            holder.ProductName.setText(details.get(i).getService());

            // The Picasso helper turns caching off, so each bind downloads the image again. The
            // logo shows while loading and on failure.
            Picasso("https://operatorimages.example/Resource/img/operator/" + details.get(i).getDirectId() + ".jpg", holder.ig1);
        }

        @Override
        public int getItemCount() {

            return details.size();
        }

        /**
         * Row taps arrive through RecyclerItemClickListener, not through this listener.
         */
        @Override
        public void onClick(View v) {

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            AppCompatTextView ProductName;
            AppCompatImageView ig1, ig2, ig3, ig4;

            public ViewHolder(View itemView) {
                super(itemView);

                ProductName = itemView.findViewById(R.id.ProductName);
                ig1 = itemView.findViewById(R.id.ProductImage);


            }
        }
    }

    /**
     * Single-column adapter for circleShow. It shows each circle's name from the list passed in,
     * which is the activity's Circle list.
     */
    public class circleAdapter extends RecyclerView.Adapter<circleAdapter.ViewHolder> implements View.OnClickListener {

        Context context;
        List<Rchrge> details;

        public circleAdapter(Context context, List<Rchrge> details) {

            this.details = details;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cicle_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {


            holder.Name.setText(details.get(i).getService());

        }

        @Override
        public int getItemCount() {

            return details.size();
        }

        @Override
        public void onClick(View v) {

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView Name;


            public ViewHolder(View itemView) {
                super(itemView);

                Name = itemView.findViewById(R.id.name);


            }
        }
    }

    /**
     * Adapter for the plan tabs. Each row shows the description twice, the price after a rupee
     * sign, the current circle and the validity.
     */
    public class planAdapter extends RecyclerView.Adapter<planAdapter.ViewHolder> implements View.OnClickListener {

        Context context;
        List<Planpojo> detail;

        public planAdapter(Context context, List<Planpojo> details) {

            this.detail = details;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_layout, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {

            // The description fills both the talktime view and the desc view.
            holder.Talktime.setText(detail.get(i).getDesc());

            holder.Price.setText("\u20B9 " + detail.get(i).getRs());
            // circlename is read at bind time, so every row shows the circle chosen last.
            holder.CircleName.setText(circlename);
            // " Days" is added to the server's validity, so "28" shows as "28 Days".
            holder.Validity.setText(detail.get(i).getValidity() + " Days");
            holder.Desc.setText(detail.get(i).getDesc());

        }

        @Override
        public int getItemCount() {

            return detail.size();
        }

        @Override
        public void onClick(View v) {

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView Talktime;
            TextView Price;
            TextView CircleName;
            TextView Validity;
            TextView Desc;

            public ViewHolder(View itemView) {
                super(itemView);

                Talktime = itemView.findViewById(R.id.talktime);
                Price = itemView.findViewById(R.id.price);
                CircleName = itemView.findViewById(R.id.circle_name);
                Validity = itemView.findViewById(R.id.validity);
                Desc = itemView.findViewById(R.id.desc);


            }
        }
    }

    /**
     * Loads an image URL into a view with the logo as both placeholder and error image. NO_CACHE
     * on both the network and memory policies means each call downloads again.
     */
    public static void Picasso(String url, ImageView img) {

        Picasso.get()
                .load(url)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img);
    }


    /**
     * Clears Circle and GETs the circle list. It adds one Rchrge per DataList entry, with Name as
     * its service and the integer Code as its id. Errors are ignored, so Circle stays empty.
     */
    public void getCircle() {
        Circle.clear();
        Log.e("TAG", "getCircle: "+Url.GetCircle );
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://memberportal.example/API/MobileService/GetCircle", null,
                response -> {
                    System.out.println("result of OperatorNames===" + response);
                    // Whichever of this reply, the operator list reply or the payout balance
                    // callback arrives first hides the shared progress bar.
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONArray result = response.getJSONArray("DataList");

                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jsonObject = result.getJSONObject(i);
                            String name = jsonObject.getString("Name");
                            int id = jsonObject.getInt("Code");


                            // A new Rchrge is made on each loop pass, so the list entries are
                            // separate objects even though the field only keeps the last one.
                            circleEntry = new Rchrge();
                            circleEntry.setService(name);
                            circleEntry.setDirectId(id);

                            Circle.add(circleEntry);

                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }, error -> {
        });
        Volley.newRequestQueue(this).add(request);
    }
    /**
     * Shows the progress bar, clears dataModels and POSTs ApiTypeId, which is 1 here. It adds one
     * Rchrge per OperatorList entry, with Service as its name and DirectId as its id. The
     * resulting list feeds show().
     */
    public void execute_operator_list() {
        progressBar.setVisibility(View.VISIBLE);
        dataModels.clear();
        JSONObject params = new JSONObject();
        try {
            params.put("ApiTypeId", Type_Rchrg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("result of OperatorNamesJson===" + params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Url.RechargeOperatorList, params,
                response -> {
                    System.out.println("result of OperatorNames===" + response);
                    progressBar.setVisibility(View.GONE);
                    try {
                        // A reply without OperatorList throws here. The catch hides the progress
                        // bar, leaving dataModels empty.
                        JSONArray result = response.getJSONArray("OperatorList");

                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jsonObject = result.getJSONObject(i);
                            String operator = jsonObject.getString("Service");
                            int id = jsonObject.getInt("DirectId");


                            operatorEntry = new Rchrge();
                            operatorEntry.setService(operator);
                            operatorEntry.setDirectId(id);

                            dataModels.add(operatorEntry);

                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }
                }, error -> {
        });
        Volley.newRequestQueue(this).add(request);
    }
}
