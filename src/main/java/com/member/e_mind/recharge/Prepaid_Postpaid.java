/*
 * Runs a mobile recharge form: a number, prepaid or postpaid, an operator, a circle and an amount
 * lead to an order request. onCreate needs a stored member id and a connection before
 * initializeAll wires the views and fetches circles and operators. The operator and circle come
 * either from a series lookup once four digits are typed or from two chained picker dialogs.
 * Either path then loads plans into six category lists, which a tabbed dialog shows. The Recharge
 * button validates the fields, rechecks the connection and posts the order, with the steps sharing
 * fields such as Operator_Id, Operator_name, circlename, ServiceId and the plan lists.
 */
package com.member.e_mind.recharge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.TextInputLayout;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.SavePref;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley delivers every response and error callback here on the main thread, so the fields below
 * are read and written from one thread. onClick serves only the Recharge button; the other views
 * get their own listeners in initializeAll.
 */
public class Prepaid_Postpaid extends AppCompatActivity implements  View.OnClickListener {

    public String Services;
    String Token_Id, UserId;
    TextInputLayout layout_mob, layout_operator, layout_amount;
    RadioGroup rg;
    AppCompatTextView title;

    /**
     * dialog1 holds the no-internet dialog of check_network, dialog the one of check_network1, and
     * dialog_auth1 the login-status dialog of execute. Each method puts a new Dialog in its field
     * whenever it shows one, so a Retry or submit lambda acts on whichever instance the field
     * holds when it is tapped.
     */
    Dialog _dialog, dialog_auth, dialog_auth1, dialog1, dialog;
    /**
     * operatorText and Amt are filled by validateOpera and validateAmt with the trimmed field
     * text; execute sends Amt as the Amount value, as a string.
     */
    String password, operatorText, Amt;

    /**
     * Stays 0 until a radio button is checked; execute then treats 0 as 2, the prepaid value.
     */
    int ServiceId;

    EditText Mobile, Operator, Amount;

    AppCompatButton Recharge;

    TextView textView1, textView2, textView3, textView4, txtPlan;

    private static final int REQUEST_CODE = 1;

    /**
     * The activity itself; dialogs are built with it, while the adapters and most toasts use the
     * application context.
     */
    final Context context = this;
    ProgressBar progressBar;
    ArrayList<Recharge_model> dataModels1;
    /**
     * circlename is set by the series lookup or the circle picker, sent as cricle in the plan
     * request and shown on every plan row.
     */
    String contact_number, device_id, circlename;
    /**
     * dataModels backs the operator picker grid and Circle the circle dialog. Their fetch methods
     * clear and refill them in place, and each dialog builds a new adapter over the same list
     * object, so a picker opened after a fetch finishes shows its result.
     */
    List<Rchrge> dataModels;
    List<Rchrge> Circle;
    List<Rchrge> PlanModel;
    int PlanAmount;
    /**
     * Describe the chosen operator. The series lookup or the operator picker sets them, and they
     * reset to empty and 0 when the number is erased or the plan type changes. Operator_Id is sent
     * as DirectId with the order, Operator_name as Operator in the plan request.
     */
    String Operator_name, Mobile_Number;
    int Operator_Id;
    Intent intent;
    String key;
    /**
     * Type_Rchrg is the ApiTypeId of the operator list request; its start value 1 matches Prepaid,
     * and the radio listener sets it to 1 or 4 before refetching.
     */
    int Type_Rchrg = 1, Type_Rchrg1 = 2;
    RecyclerView.Adapter recyclerView_Adapter, recyclerView_Adapter1;
    RecyclerView.Adapter recyclerView_Adapter2;
    RecyclerView.LayoutManager recyclerViewLayoutManager, recyclerViewLayoutManager1;
    RecyclerView recyclerView, recyclerView1;
    /**
     * Scratch references for the parse loops; each iteration assigns a fresh Rchrge, so every list
     * entry is a separate object.
     */
    Rchrge operatorEntry = null, circleEntry = null;
    /**
     * One list per plan category, by the tab that shows it: plan1 FULLTT, plan2 TOPUP, plan3
     * threeG4G, plan4 SMS, plan5 COMBO and plan6 Romaing. executeViewPlan clears and refills these
     * same objects, and each planAdapter keeps a reference to one of them.
     */
    List<Planpojo> plan1 = new ArrayList<>();
    List<Planpojo> plan2 = new ArrayList<>();
    List<Planpojo> plan3 = new ArrayList<>();
    List<Planpojo> plan4 = new ArrayList<>();
    List<Planpojo> plan5 = new ArrayList<>();
    List<Planpojo> plan6 = new ArrayList<>();
    LinearLayout list_linear;
    AppCompatButton btn_signup;
    AppCompatImageView logo;
    /**
     * Number of the active plan tab, 1 to 6; the plan item listener uses it to choose which list
     * the tapped position indexes. planshow sets it to 5 each time it opens.
     */
    int click = 5;
    Recharge_model sellers1 = null;
    Boolean activityVisible = false;
    NonScrollListView listView;
    /**
     * Gates the Plans link; it becomes true after a successful series lookup or a circle pick, the
     * two points that start executeViewPlan.
     */
    boolean isplan = false;
  String userIdother= "";

    /**
     * UserId comes from the key entry and userIdother from keyother. Elsewhere a non-null UserId
     * selects the configured Url endpoints and sends UserId, while a null one selects fixed
     * endpoints and sends userIdother.
     */
    private void getPreferencesValue() {

        UserId = SavePref.getString(context, "key");
        userIdother = SavePref.getString(context, "keyother");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge);


        // Must run before the branch below, which tests the userIdother this sets.
        getPreferencesValue();
        // getStringExtra gives null when the launching Intent has no Services extra.
        Services = getIntent().getStringExtra("Services");

        // Without a signed-in member ("keyother") the form is never set up, and the user is sent
        // to MainActivity_Other instead.
        if (userIdother != null) {
            check_network();
        } else {
            // Unlike onRestart, this path does not finish the activity, so it stays on the back
            // stack under the started screen with its form never built.
            Intent intent = new Intent(Prepaid_Postpaid.this, MainActivity_Other.class);
            startActivity(intent);
        }
    }

    /**
     * On return from another screen the network check runs again, and a connected device goes
     * through initializeAll once more, which makes new lists and refetches circles and operators.
     * Without a member id the activity finishes instead.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (userIdother != null) {
            check_network();
        } else {
            finish();
        }
    }

    public boolean activityResumed() {
        return activityVisible;
    }

    /**
     * Builds the form. The lists must exist before getCircle and execute_operator_list clear and
     * fill them, and both requests start from here, so the picker data is loading while the user
     * types.
     */
    public void initializeAll() {
        dataModels1 = new ArrayList<>();
        Circle = new ArrayList<>();
        dataModels = new ArrayList<>();
        PlanModel = new ArrayList<>();


        // Must be found before getCircle and execute_operator_list run, since
        // execute_operator_list shows it at once and both response callbacks hide it.
        progressBar = findViewById(R.id.progressBar);

        getCircle();

        txtPlan = findViewById(R.id.txtPlan);
        // The Plans link opens planshow only once isplan is set; before that no plan request has
        // been made, so the user is asked to choose an operator.
        txtPlan.setOnClickListener(v -> {
            if (isplan) {
                planshow();
            } else {
                Toast.makeText(Prepaid_Postpaid.this, "Please choose operator", Toast.LENGTH_SHORT).show();

            }
        });
        layout_mob = findViewById(R.id.layout_mob);
        layout_operator = findViewById(R.id.layout_operator);
        layout_amount = findViewById(R.id.layout_amount);
        // Fetched with the Type_Rchrg in force, 1 for the default Prepaid, so the picker has data
        // before any radio button is touched.
        execute_operator_list();
        Mobile = findViewById(R.id.Mobile);

        Operator = findViewById(R.id.Operator);
        // TYPE_NULL keeps the soft keyboard from opening, so the text can only come from the
        // lookup or the picker.
        Operator.setInputType(InputType.TYPE_NULL);
        Amount = findViewById(R.id.Amount);



        Mobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // The first four digits are enough to look up the operator
                if (arg0.length() == 4) {
                    // Fires at exactly four characters, so a number pasted whole skips the lookup,
                    // and erasing a longer number back to four digits runs it again.
                    execute_Operator(Mobile.getText().toString().trim());
                }
                // Only an empty field resets the operator; deleting down to one, two or three
                // digits keeps the last one found.
                if (arg0.length() == 0) {
                    Operator_Id = 0;
                    Operator_name = "";
                    Operator.setText("");

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

        });


        Operator.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picker opens on the press, and returning false lets the EditText still
                // handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    show();

                }
                return false;
            }
        });


        // Only the Prepaid and Postpaid ids are handled; checking either refetches offers and
        // operators for that type.
        rg = findViewById(R.id.group);


        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Prepaid maps to ApiTypeId 1 and ServiceId 2, and Postpaid maps to 4 and 4. The
                // same ServiceId is also passed to executeoffer. An operator of the other list is
                // cleared, so one must be picked or looked up again.
                Operator_Id = 0;
                Operator_name = "";
                Operator.setText("");
                switch (checkedId) {
                    case R.id.Prepaid:
                        executeoffer(2);
                        Log.d("Checked", "Prepaid");
                        Type_Rchrg1 = 2;
                        Type_Rchrg = 1;
                        // Type_Rchrg is assigned first so the refetch carries the new ApiTypeId;
                        // executeoffer above takes its value as an argument instead.
                        execute_operator_list();
                        ServiceId = 2;
                        break;
                    case R.id.Postpaid:
                        executeoffer(4);
                        Log.d("Checked", "Postpaid");
                        Type_Rchrg1 = 4;
                        Type_Rchrg = 4;
                        execute_operator_list();
                        ServiceId = 4;
                        break;
                }
            }
        });
        Recharge = findViewById(R.id.Recharge);
        // The activity is the listener, and onClick sends this button to validateForm.
        Recharge.setOnClickListener(this);

        list_linear = findViewById(R.id.list_linear);


    }

    /**
     * Looks up the operator and circle from the number's series. On success it fills Operator_Id,
     * Operator_name and circlename, enables the Plans link and loads the plans. A JSONException
     * stops the update part-way, and fields already assigned keep their new values. Network errors
     * are ignored.
     */
    public void execute_Operator(String Number) {
        JSONObject obj = new JSONObject();
        System.out.println("CreateRechargeOrderJson===" + obj);
        // A POST with no body; the number goes into the query string as typed, e.g. 9876 gives
        // mobile=9876.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://ecom.shop-partner.example/api/ECommerce/GetOperatorRegionBySeries?mobile=" + Number, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("result of CreateRechargeOrder===" + response);
                        try {
                            // The response must hold a Data object with DirectId, Service and
                            // circle; a missing key throws at that step into the catch below.
                            JSONObject data = response.getJSONObject("Data");

                            Operator_Id = data.getInt("DirectId");
                            String Service = data.getString("Service");
                            Operator_name = Service;
                            Operator.setText(Service);
                            circlename = data.getString("circle");
                            isplan = true;
                            // Runs after Operator_name and circlename are assigned, since the plan
                            // request sends both.
                            executeViewPlan();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // A new request queue is made on each call, as in the other request methods here.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);


    }

    @Override
    public void onClick(View v) {
        if (v == Recharge) {
            validateForm();
        }
    }

    /**
     * Builds the recharge form only when Wi-Fi or mobile data is connected; a device without one of
     * the two radios has no NetworkInfo for it. Otherwise a no_internet dialog is shown, and its
     * Retry button dismisses it and runs this check again.
     */
    public void check_network() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // The single bar evaluates both null tests, which is harmless since neither side
        // dereferences anything. This outer test is false only when the device reports neither
        // radio.
        if (wifiNetwork != null | mobNetwork != null) {
            // Each && guards its own isConnected call, so a missing radio does not throw while the
            // other is checked.
            if ((wifiNetwork != null && wifiNetwork.isConnected()) | (mobNetwork != null && mobNetwork.isConnected())) {

                initializeAll();
            } else {
                dialog1 = new Dialog(context);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.no_internet);
                dialog1.show();

                Window window = dialog1.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                int height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);

                AppCompatButton dialogButton = dialog1.findViewById(R.id.retry);

                dialogButton.setOnClickListener(view -> {
                    // Dismissing first means a failed retry leaves one new dialog up rather than
                    // stacking it on the old one.
                    dialog1.dismiss();
                    check_network();
                });
            }
        } else {
            dialog1 = new Dialog(context);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.no_internet);
            dialog1.show();
            Window window = dialog1.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);

            AppCompatButton dialogButton = dialog1.findViewById(R.id.retry);

            dialogButton.setOnClickListener(view -> {
                dialog1.dismiss();
                check_network();
            });
        }


    }

    /**
     * Opens the operator picker full screen over dataModels, three operators per row. Picking one
     * sets Operator_name and Operator_Id, fills the field and chains to circleShow, so a manual
     * choice always asks for a circle as well. If the operator fetch has not answered yet, the
     * grid opens empty.
     */
    public void show() {
        // Clears an error left by validateOpera, as the user is now choosing an operator.
        Operator.setError(null);
        Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.oper_recycleview);
        dialog.setCancelable(true);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        HorizontalScrollView tabStrip = dialog.findViewById(R.id.l1);
        // oper_recycleview is shared with circleShow and planshow; only the plan dialog shows the
        // tab strip.
        tabStrip.setVisibility(View.GONE);
        recyclerView = dialog.findViewById(R.id.recycler_view_opr);

        recyclerViewLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        recyclerView_Adapter = new oneAdapter(getApplicationContext(), dataModels);
        recyclerView.setAdapter(recyclerView_Adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position indexes dataModels directly, which the grid adapter shows in the same
                // order.
                Operator_name = dataModels.get(position).getService().trim();
                Operator_Id = dataModels.get(position).getDirectId();

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
                Operator.setText(Operator_name);
                circleShow();
            }


            @Override
            public void onLongItemClick(View view,
                                        int position) {

            }
        }));
    }

    /**
     * Circle picker, a single column over Circle. A pick stores the circle text in circlename,
     * sets isplan and loads plans for the Operator_name chosen in show.
     */
    public void circleShow() {

        Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.oper_recycleview);
        dialog.setCancelable(true);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        HorizontalScrollView tabStrip = dialog.findViewById(R.id.l1);
        tabStrip.setVisibility(View.GONE);
        // recyclerView1 also serves the plan dialog; the field is reassigned to the current
        // dialog's view each time one opens.
        recyclerView1 = dialog.findViewById(R.id.recycler_view_opr);

        recyclerViewLayoutManager1 = new LinearLayoutManager(context);
        recyclerView1.setLayoutManager(recyclerViewLayoutManager1);

        recyclerView_Adapter2 = new circleAdapter(getApplicationContext(), Circle);
        System.out.println("xyz==="+Circle);
        recyclerView1.setAdapter(recyclerView_Adapter2);

        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView1, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }

              // getService here holds the circle name that getCircle parsed from Cricle1, not an
              // operator.
              circlename =Circle.get(position).getService();
              isplan =true;
                executeViewPlan();


            }


            @Override
            public void onLongItemClick(View view,
                                        int position) {

            }
        }));

    }

    /**
     * Opens the plan browser with its six category tabs. Each tab swaps a new planAdapter onto
     * recyclerView1, and a tapped row copies its price into Amount and closes the dialog.
     */
    public void planshow() {

        Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.oper_recycleview);
        dialog.setCancelable(true);

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.show();
        HorizontalScrollView tabStrip = dialog.findViewById(R.id.l1);
        tabStrip.setVisibility(View.VISIBLE);

        // These locals hide the textView1 to textView4 fields; the tab listeners use only this
        // dialog's own views.
        final TextView textView1 = dialog.findViewById(R.id.a1);
        final TextView textView2 = dialog.findViewById(R.id.a2);
        final TextView textView3 = dialog.findViewById(R.id.a3);
        final TextView textView4 = dialog.findViewById(R.id.a4);
        final TextView textView5 = dialog.findViewById(R.id.a5);
        final TextView textView6 = dialog.findViewById(R.id.a6);


        recyclerView1 = dialog.findViewById(R.id.recycler_view_opr);

        // Each tab highlights itself and shows its plan category
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 1;
                textView1.setBackgroundResource(R.drawable.capsule_fill_blue);
                textView1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                textView2.setBackgroundResource(R.drawable.capsule_main);
                textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView3.setBackgroundResource(R.drawable.capsule_main);
                textView3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView4.setBackgroundResource(R.drawable.capsule_main);
                textView4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView5.setBackgroundResource(R.drawable.capsule_main);
                textView5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView6.setBackgroundResource(R.drawable.capsule_main);
                textView6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);

                // Tab a1 shows plan1, the FULLTT entries.
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan1);
                recyclerView1.setAdapter(recyclerView_Adapter1);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 2;
                textView2.setBackgroundResource(R.drawable.capsule_fill_blue);
                textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                textView1.setBackgroundResource(R.drawable.capsule_main);
                textView1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView3.setBackgroundResource(R.drawable.capsule_main);
                textView3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView4.setBackgroundResource(R.drawable.capsule_main);
                textView4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView5.setBackgroundResource(R.drawable.capsule_main);
                textView5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView6.setBackgroundResource(R.drawable.capsule_main);
                textView6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);

                // Tab a2 shows plan2, the TOPUP entries.
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan2);
                recyclerView1.setAdapter(recyclerView_Adapter1);

            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 3;
                textView3.setBackgroundResource(R.drawable.capsule_fill_blue);
                textView3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                textView2.setBackgroundResource(R.drawable.capsule_main);
                textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView1.setBackgroundResource(R.drawable.capsule_main);
                textView1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView4.setBackgroundResource(R.drawable.capsule_main);
                textView4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView5.setBackgroundResource(R.drawable.capsule_main);
                textView5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView6.setBackgroundResource(R.drawable.capsule_main);
                textView6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);

                // Tab a3 shows plan3, the threeG4G entries.
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan3);
                recyclerView1.setAdapter(recyclerView_Adapter1);

            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 4;
                textView4.setBackgroundResource(R.drawable.capsule_fill_blue);
                textView4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                textView2.setBackgroundResource(R.drawable.capsule_main);
                textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));


                textView3.setBackgroundResource(R.drawable.capsule_main);
                textView3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView1.setBackgroundResource(R.drawable.capsule_main);
                textView1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView5.setBackgroundResource(R.drawable.capsule_main);
                textView5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView6.setBackgroundResource(R.drawable.capsule_main);
                textView6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);

                // Tab a4 shows plan4, the SMS entries.
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan4);
                recyclerView1.setAdapter(recyclerView_Adapter1);

            }
        });
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 5;
                textView5.setBackgroundResource(R.drawable.capsule_fill_blue);
                textView5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                textView2.setBackgroundResource(R.drawable.capsule_main);
                textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView3.setBackgroundResource(R.drawable.capsule_main);
                textView3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView1.setBackgroundResource(R.drawable.capsule_main);
                textView1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView4.setBackgroundResource(R.drawable.capsule_main);
                textView4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView6.setBackgroundResource(R.drawable.capsule_main);
                textView6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);

                // Tab a5 shows plan5, the COMBO entries.
                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan5);
                recyclerView1.setAdapter(recyclerView_Adapter1);

            }
        });
        textView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click = 6;
                textView6.setBackgroundResource(R.drawable.capsule_fill_blue);
                textView6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                textView2.setBackgroundResource(R.drawable.capsule_main);
                textView2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView3.setBackgroundResource(R.drawable.capsule_main);
                textView3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView1.setBackgroundResource(R.drawable.capsule_main);
                textView1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView5.setBackgroundResource(R.drawable.capsule_main);
                textView5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                textView4.setBackgroundResource(R.drawable.capsule_main);
                textView4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                recyclerViewLayoutManager1 = new LinearLayoutManager(context);
                recyclerView1.setLayoutManager(recyclerViewLayoutManager1);

                recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan6);
                // Tab a6 shows plan6, the Romaing entries.
                recyclerView1.setAdapter(recyclerView_Adapter1);

            }
        });

        // The plan dialog opens on plan5, the COMBO plans, whichever tab was tapped before.
        click = 5;
        recyclerViewLayoutManager1 = new LinearLayoutManager(context);
        recyclerView1.setLayoutManager(recyclerViewLayoutManager1);

        recyclerView_Adapter1 = new planAdapter(getApplicationContext(), plan5);
        System.out.println("xyz==="+PlanModel);
        recyclerView1.setAdapter(recyclerView_Adapter1);

        // click and the adapter are always set together, so position indexes the list on screen.
        // For example, after tapping tab a3, click is 3, and tapping the first row copies
        // plan3.get(0).getRs() into Amount and closes the dialog. The amount stays editable
        // afterwards.
        recyclerView1.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView1, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
            if (click == 1)
            {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
                String amount =plan1.get(position).getRs();
                Amount.setText(amount);
            }else if (click == 2){
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
                String amount =plan2.get(position).getRs();
                Amount.setText(amount);
            }else if (click == 3){
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
                String amount =plan3.get(position).getRs();
                Amount.setText(amount);
            }else if (click == 4){
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
                String amount =plan4.get(position).getRs();
                Amount.setText(amount);
            }else if (click == 5){
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
                String amount =plan5.get(position).getRs();
                Amount.setText(amount);
            }else if (click == 6){
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
                String amount =plan6.get(position).getRs();
                Amount.setText(amount);
            }


            }


            @Override
            public void onLongItemClick(View view,
                                        int position) {

            }
        }));

    }


    /**
     * Fetches the operators for the current Type_Rchrg into dataModels. A response with Status and
     * LoginStatus both true appends one Rchrge per OperatorList entry. LoginStatus false returns
     * to MainActivity_Other and finishes, and anything else toasts the server Message.
     */
    public void execute_operator_list() {
        progressBar.setVisibility(View.VISIBLE);
        // Cleared before the request, so until it answers the picker shows an empty grid rather
        // than the previous plan type's operators.
        dataModels.clear();

        String url;
        JSONObject obj;
        // A stored UserId selects the configured endpoint; otherwise the fixed endpoint is used
        // with the keyother id.
        if (UserId != null) {
            url = Url.RechargeOperatorList;
            obj = new JSONObject();

            try {
                obj.put("UserId", UserId);
                obj.put("TokenId", Token_Id);
                obj.put("ApiTypeId", Type_Rchrg);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            obj = new JSONObject();
            try {
                obj.put("UserId", userIdother);
                obj.put("TokenId", Token_Id);
                obj.put("ApiTypeId", Type_Rchrg);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = "https://shop-partner.example/WebAPI/GetRechargeOperatorList";

        }
        System.out.println("result of OperatorNamesJson===" + obj);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("result of OperatorNames===" + response);
                        progressBar.setVisibility(View.GONE);
                        try {
                            String Status = response.getString("Status").trim();

                            String LoginStatus = response.getString("LoginStatus").trim();
                            String Message = response.getString("Message").trim();


                            // Both flags are trimmed and compared ignoring case, so True and true
                            // both pass; a missing key throws into the catch below.
                            if (Status.equalsIgnoreCase("true") && LoginStatus.equalsIgnoreCase("true")) {

                                // Each OperatorList element must carry Service and DirectId;
                                // DirectId is later sent with the order and names the operator
                                // image.
                                JSONArray json = response.getJSONArray("OperatorList");
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject c = json.getJSONObject(i);
                                    String Service = c.getString("Service");
                                    int DirectId = c.getInt("DirectId");

                                    operatorEntry = new Rchrge();
                                    operatorEntry.setService(Service);
                                    operatorEntry.setDirectId(DirectId);


                                    dataModels.add(operatorEntry);

                                }

                            } else if (LoginStatus.equalsIgnoreCase("false")) {

                                // A rejected login leaves this screen for MainActivity_Other and
                                // finishes it, so Back does not return to the form.
                                progressBar.setVisibility(View.GONE);
                                Intent intent = new Intent(Prepaid_Postpaid.this, MainActivity_Other.class);
                                startActivity(intent);
                                finish();

                            } else {
                                Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            // The loop stops at a malformed element, and entries appended before
                            // it stay in dataModels.
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request hides the spinner and toasts; dataModels stays empty after the
                // clear above.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Loads the circle list into Circle with a GET and no body, reading each entry's name from
     * Cricle1 and its id from Id, the key spellings the response uses. On an error Circle stays
     * empty, and the circle dialog then shows no rows.
     */
    public void getCircle() {
        Circle.clear();

        String url;
        if (UserId != null) {
            url = Url.GetCircle;
        } else {
            url = "https://recharge-portal.example/API/MobileService/GetCircle";

        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("result of OperatorNames===" + response);
                progressBar.setVisibility(View.GONE);
                try {


                    // A missing Circle array throws here, and the catch leaves Circle empty.
                    JSONArray json = response.getJSONArray("Circle");
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject c = json.getJSONObject(i);
                        String Service = c.getString("Cricle1");
                        int DirectId = c.getInt("Id");

                        circleEntry = new Rchrge();
                        circleEntry.setService(Service);
                        circleEntry.setDirectId(DirectId);


                        Circle.add(circleEntry);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Loads the plans for Operator_name and circlename. All six lists are cleared before the
     * request, so a plan dialog opened while it runs shows no rows; the response then fills each
     * category inside its own try.
     */
    void executeViewPlan() {
        plan1.clear();
        plan2.clear();
        plan3.clear();
        plan4.clear();
        plan5.clear();
        plan6.clear();
        JSONObject obj;
        if (UserId != null) {
            obj = new JSONObject();
            try {
                obj.put("UserId", UserId);
                obj.put("Operator", Operator_name);
                // Sent as cricle, the same spelling in both branches.
                obj.put("cricle", circlename);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            obj = new JSONObject();
            try {
                obj.put("UserId", userIdother);
                obj.put("Operator", Operator_name);
                obj.put("cricle", circlename);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        System.out.println("Request===" + obj);
        // Both branches use the same plan endpoint; only the UserId value differs.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url.BindRechargePlanList, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("Responce===" + response);
                try{
                    // records must exist and hold both COMBO and FULLTT; if either key is missing,
                    // these reads throw into the outer catch and no category is filled.
                    JSONObject records = response.getJSONObject("records");


                String combo = records.getString("COMBO");
                String fulltt = records.getString("FULLTT");

                // Each category is optional; a missing or malformed one is skipped
                try {
                    if (records.getString("TOPUP")!=null) {
                        // A malformed element ends this loop, but plans added before it stay in
                        // plan2.
                        JSONArray json = records.getJSONArray("TOPUP");
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject c = json.getJSONObject(i);
                            String rs = c.getString("rs");
                            String last_update = c.getString("last_update");
                            String validity = c.getString("validity");
                            String desc = c.getString("desc");
                            Planpojo plan = new Planpojo(rs, last_update, validity, desc);
                            plan2.add(plan);


                        }
                    }

                }catch (Exception e) {

                }

                try {
                    if (records.getString("threeG4G")!=null) {
                        JSONArray json = records.getJSONArray("threeG4G");
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject c = json.getJSONObject(i);
                            String rs = c.getString("rs");
                            String last_update = c.getString("last_update");
                            String validity = c.getString("validity");
                            String desc = c.getString("desc");
                            Planpojo plan = new Planpojo(rs, last_update, validity, desc);
                            plan3.add(plan);

                        }
                    }
                    }catch (Exception e) {

                 }

                try {
                    if ( records.getString("SMS")!=null) {

                    JSONArray json = records.getJSONArray("SMS");
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject c = json.getJSONObject(i);
                        String rs = c.getString("rs");
                        String last_update = c.getString("last_update");
                        String validity = c.getString("validity");
                        String desc = c.getString("desc");
                        Planpojo plan = new Planpojo(rs, last_update, validity, desc);
                        plan4.add(plan);


                        }
                    }
                    }catch (Exception e) {

                 }

                    // combo was read above, so here only a malformed COMBO array or element is
                    // caught; plans added before the bad element stay in plan5.
                    if (combo!=null) {
                        try {
                            JSONArray json = records.getJSONArray("COMBO");
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject c = json.getJSONObject(i);
                                String rs = c.getString("rs");
                                String last_update = c.getString("last_update");
                                String validity = c.getString("validity");
                                String desc = c.getString("desc");
                                Planpojo plan = new Planpojo(rs, last_update, validity, desc);
                                plan5.add(plan);


                            }
                        }catch (Exception e){

                        }
                        }
                    try {
                        if (records.getString("Romaing")!=null) {
                            JSONArray json = records.getJSONArray("Romaing");
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject c = json.getJSONObject(i);
                                String rs = c.getString("rs");
                                String last_update = c.getString("last_update");
                                String validity = c.getString("validity");
                                String desc = c.getString("desc");
                                Planpojo plan = new Planpojo(rs, last_update, validity, desc);
                               plan6.add(plan);


                            }
                        }
                        }catch (Exception e){

                        }


                         // FULLTT fills plan1, the first tab, though it is parsed last.
                         if (fulltt!=null) {
                             try {
                            JSONArray json = records.getJSONArray("FULLTT");
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject c = json.getJSONObject(i);
                                String rs = c.getString("rs");
                                String last_update = c.getString("last_update");
                                String validity = c.getString("validity");
                                String desc = c.getString("desc");
                                Planpojo plan = new Planpojo(rs, last_update, validity, desc);
                                plan1.add(plan);


                            }
                        }catch (Exception e){

                        }
                        }




                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only printed; the lists stay empty after the clears above.
                System.out.println("Responce===" + error.getMessage());
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Up to three attempts: a 20000 ms first timeout, two retries and the default backoff
        // multiplier of 1, which doubles the timeout on each retry, giving 20, 40 and 80 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Checks number, then operator, then amount, stopping at the first failure so one error shows
     * at a time. Each validator keeps the trimmed text in Mobile_Number, operatorText or Amt,
     * which execute later sends.
     */
    private void validateForm() {

        if (!validateNumber()) {
            return;
        }
        if (!validateOpera()) {
            return;

        }
        if (!validateAmt()) {
            return;

        }

        // Reached only when all three passed above; running them again re-reads the same text
        // before the network check.
        if (validateNumber() && validateOpera() && validateAmt()) {
            check_network1();

        }
    }

    private boolean validateNumber() {
        Mobile_Number = Mobile.getText().toString().trim();
        // Only the length is checked: 9876543210 passes and 987654321 fails.
        if (Mobile_Number.isEmpty() || !isValidPhone(Mobile_Number)) {
            layout_mob.setError("Please enter a valid mobile number");
            requestFocus(Mobile);
            return false;
        } else {
            layout_mob.setErrorEnabled(false);
        }

        return true;
    }

    private boolean isValidPhone(String phone) {
        // Exactly ten characters of the already trimmed text; which characters they are is not
        // examined here.
        if (phone != null && (phone.length() == 10)) {
            return true;
        }
        return false;
    }

    private boolean validateOpera() {
        // Tests the field text, not Operator_Id; since the field is TYPE_NULL its text comes from
        // the lookup or the picker, which also set Operator_Id.
        operatorText = Operator.getText().toString().trim();
        if (operatorText.isEmpty()) {
            layout_operator.setError("Please select operator");
            requestFocus(Operator);
            return false;
        } else {
            layout_operator.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateAmt() {
        Amt = Amount.getText().toString().trim();
        // Any non-empty text passes; there is no numeric or range check here, and the text is sent
        // as typed.
        if (Amt.isEmpty()) {
            layout_amount.setError("Please enter amount");
            requestFocus(Amount);
            return false;
        } else {
            layout_amount.setErrorEnabled(false);
        }

        return true;
    }

    private void requestFocus(View view) {
        // If the view takes focus, the window asks for the soft keyboard to be shown.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Grid adapter for the operator picker: each cell shows the operator name and an image loaded
     * through the Picasso helper. setGridData swaps in another list and redraws every cell.
     */
    public class oneAdapter extends RecyclerView.Adapter<oneAdapter.ViewHolder> implements View.OnClickListener {

        Context context;
        List<Rchrge> details;


        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView ProductName;

            AppCompatImageView ig1, ig2, ig3, ig4;


            public ViewHolder(View v) {
                super(v);

                ProductName = v.findViewById(R.id.ProductName);
                ig1 = v.findViewById(R.id.ProductImage);


            }
        }

        public oneAdapter(Context context, List<Rchrge> details) {
            this.details = details;
            this.context = context;
        }

        public void setGridData(List<Rchrge> mGridData) {
            this.details = mGridData;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(final View v) {


        }


        @Override
        public oneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.oprator, parent, false);

            return new oneAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final oneAdapter.ViewHolder holder, int position) {
            holder.ProductName.setText(details.get(position).getService());
            // The image path ends in the DirectId plus .jpg, so DirectId 7 loads 7.jpg; a failed
            // load keeps the logo.
            Picasso("https://shop-partner.example/Resource/img/operator/" + details.get(position).getDirectId() + ".jpg", holder.ig1);

        }


        @Override
        public int getItemCount() {
            // details must not be null; show passes dataModels, which initializeAll creates.
            return details.size();
        }

    }

    /**
     * List adapter for the circle picker; each row shows the circle name held in getService.
     */
    public class circleAdapter extends RecyclerView.Adapter<circleAdapter.ViewHolder> implements View.OnClickListener {

        Context context;
        List<Rchrge> details;


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView Name;




            public ViewHolder(View v) {
                super(v);

                Name = v.findViewById(R.id.name);




            }
        }

        public circleAdapter(Context context, List<Rchrge> details) {
            this.details = details;
            this.context = context;
        }


        @Override
        public void onClick(final View v) {


        }


        @Override
        public circleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cicle_item, parent, false);

            return new circleAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final circleAdapter.ViewHolder holder, int position) {
            holder.Name.setText(details.get(position).getService());


        }


        @Override
        public int getItemCount() {
            return details.size();
        }

    }

    /**
     * Row adapter for the plan dialog, bound to one category list per instance.
     */
    public class planAdapter extends RecyclerView.Adapter<planAdapter.ViewHolder> implements View.OnClickListener {

        Context context;
        List<Planpojo> detail;


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView Talktime;
            TextView Price;
            TextView CircleName;
            TextView Validity;
            TextView Desc;




            public ViewHolder(View v) {
                super(v);

                Talktime = v.findViewById(R.id.talktime);
                Price = v.findViewById(R.id.price);
                CircleName = v.findViewById(R.id.circle_name);
                Validity = v.findViewById(R.id.validity);
                Desc = v.findViewById(R.id.desc);




            }
        }

        public planAdapter(Context context, List<Planpojo> details) {
            this.detail = details;
            this.context = context;
        }


        @Override
        public void onClick(final View v) {


        }


        @Override
        public planAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.plan_layout, parent, false);

            return new planAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final planAdapter.ViewHolder holder, int position) {
            holder.Talktime.setText(detail.get(position).getDesc());
            // Price gets a rupee sign and validity the word Days, so rs 199 and validity 28 show
            // as ₹ 199 and 28 Days.
            holder.Price.setText("₹ "+detail.get(position).getRs());
            // Read from the activity at bind time, so every row shows the current circlename
            // rather than a value of its own plan.
            holder.CircleName.setText(circlename);
            holder.Validity.setText(detail.get(position).getValidity()+" Days");
            holder.Desc.setText(detail.get(position).getDesc());


        }


        @Override
        public int getItemCount() {
            return detail.size();
        }

    }

    /**
     * Same check as check_network, but a connected device goes on to execute, and the no-internet
     * dialog is kept in dialog. Retry dismisses it and checks again, so the order is sent only
     * once a connection is reported.
     */
    public void check_network1() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifiNetwork != null | mobNetwork != null) {
            if ((wifiNetwork != null && wifiNetwork.isConnected()) | (mobNetwork != null && mobNetwork.isConnected())) {


                execute();


            } else {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.no_internet);
                dialog.show();

                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                int height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);

                AppCompatButton dialogButton = dialog.findViewById(R.id.retry);

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first leaves at most one no-internet dialog up after a failed
                        // retry.
                        dialog.dismiss();
                        check_network1();
                    }
                });
            }
        } else {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.no_internet);
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, height);

            AppCompatButton dialogButton = dialog.findViewById(R.id.retry);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    check_network1();
                }
            });
        }


    }

    /**
     * Posts the order with the number, operator id, amount and service id gathered by validation
     * and the pickers. LoginStatus false shows a login-status dialog that only its submit button
     * closes, and any other non-success toasts the server Message.
     */
    public void execute() {

        // No radio change yet means Prepaid, the default Type_Rchrg of 1, so ServiceId falls back
        // to 2.
        if (ServiceId == 0) {
            ServiceId = 2;
        }
        String url;
        JSONObject obj;
        // As in the other requests, a stored UserId picks the configured endpoint, while the
        // keyother id goes to the fixed one.
        if (UserId != null) {
            url = Url.CreateRechargeOrder;
            obj = new JSONObject();

            try {
                obj.put("UserId", UserId);
                obj.put("TokenId", Token_Id);
                obj.put("Number", Mobile_Number);
                // DirectId is the Operator_Id from the lookup or picker; validateOpera checks only
                // the field text.
                obj.put("DirectId", Operator_Id);
                obj.put("Amount", Amt);
                obj.put("ServiceId", ServiceId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            obj = new JSONObject();
            try {
                obj.put("UserId", userIdother);
                obj.put("TokenId", Token_Id);
                obj.put("Number", Mobile_Number);
                obj.put("DirectId", Operator_Id);
                obj.put("Amount", Amt);
                obj.put("ServiceId", ServiceId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = "https://recharge-portal.example/API/MobileService/CreateRechargeOrder";

        }
        System.out.println("CreateRechargeOrderJson===" + obj);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("result of CreateRechargeOrder===" + response);
                        try {


                            String Status = response.getString("Status").trim();
                            String LoginStatus = response.getString("LoginStatus").trim();
                            String Message = response.getString("Message").trim();

                            if (Status.equalsIgnoreCase("true") && LoginStatus.equalsIgnoreCase("true")) {


                                String balance = response.getString("walletBalance").trim();
                                String OrderNumber = response.getString("OrderNumber").trim();
                                JSONObject referralBalance = response.getJSONObject("RefferalBalance");
                                String DrAmount = referralBalance.getString("DrAmount");
                                String PayAmount = referralBalance.getString("PayAmount");
                                String RestPoint = referralBalance.getString("RestPoint");
                                String UsableVocherAmount = referralBalance.getString("UsableVocherAmount");

                            } else if (LoginStatus.equalsIgnoreCase("false")) {

                                // A new dialog is built for each rejected order and kept in
                                // dialog_auth1 so the submit lambda can dismiss it.
                                dialog_auth1 = new Dialog(context);
                                dialog_auth1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_auth1.setContentView(R.layout.dialog_login_status);
                                dialog_auth1.show();
                                // Neither an outside tap nor Back closes it; only submit does.
                                dialog_auth1.setCanceledOnTouchOutside(false);
                                dialog_auth1.setCancelable(false);

                                Window window = dialog_auth1.getWindow();
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                                int width = WindowManager.LayoutParams.MATCH_PARENT;
                                int height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setLayout(width, height);
                                AppCompatButton submitButton = dialog_auth1.findViewById(R.id.submit);

                                submitButton.setOnClickListener(v -> dialog_auth1.dismiss());
                            } else {
                                Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            // A missing key only prints the trace, and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home arrow is handled as Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    /**
     * Posts only ServiceId, 2 or 4 from the radio listener, to the offer endpoint chosen by UserId
     * as elsewhere; its queue is built on the application context.
     */
    public void executeoffer(final int Service) {

        String url;
        JSONObject jsonBody;
        if (UserId != null) {
            url = Url.FetchApplyOffer;
            jsonBody = new JSONObject();
            try {
                jsonBody.put("ServiceId", Service);
                Log.d("JSon", jsonBody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            jsonBody = new JSONObject();
            try {
                jsonBody.put("ServiceId", Service);
                Log.d("JSon", jsonBody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            url = "https://recharge-portal.example/API/MobileService/FetchApplyOffer";

        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
            Log.d("JSon", response.toString());
            System.out.println("result of Send_RD_Collection_Data===" + response);
            try {
                JSONObject jsonObject = response.getJSONObject("List");

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }, error -> error.getMessage());

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads url into imgView with the logo as placeholder and on error. Both NO_CACHE policies
     * bypass Picasso's memory and disk caches, so each bind fetches the image again.
     */
    public static void Picasso(String url, ImageView imgView) {
        Picasso.get().load(url)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE).into(imgView);

    }


}
