/*
 * Drives the member dashboard screen: on creation it reads the stored user id and name, binds the
 * views and click handlers, then, if a network is available, fills the header and queues four
 * independent Volley GET requests. Their responses write the payout, add-money, cashback and news
 * values into the views, in whatever order they arrive. Drawer rows and tiles route through
 * onClick() or inline lambdas to other screens, while several tiles only show a "Coming Soon"
 * toast. Back presses close the drawer first, and otherwise need a second press within two seconds
 * to exit. The Play Core in-app update methods share one AppUpdateManager and one install
 * listener, which they register, resume and unregister between them.
 */
package com.member.e_mind.dashboard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.member.e_mind.ActiveTeamMember.ActiveTeamMemberActivity;
import com.member.e_mind.DTH_Recharge;
import com.member.e_mind.Electricity.ElectricityReportActivity;
import com.member.e_mind.FastTagManagement.FastTagActivity;
import com.member.e_mind.HomePage_Recharge;
import com.member.e_mind.ImageSlider.ModelImageData;
import com.member.e_mind.ImageSlider.SliderAdapterExample;
import com.member.e_mind.Income_Detail_List;
import com.member.e_mind.LevelIncomePackage.LevelIncomeActivity;
import com.member.e_mind.PayoutWalletManagement.PayoutWalletListActivity;
import com.member.e_mind.R;
import com.member.e_mind.RechargeLevelIncome.RechargeLevelIncomeActivity;
import com.member.e_mind.ReferralManagemnet.SendReferralActivity;
import com.member.e_mind.ReportManagement.Reports_Detail_List;
import com.member.e_mind.ServiceWalletManagement.ServiceWalletActivity;
import com.member.e_mind.TotalIncome.TotalIncomeActivity;
import com.member.e_mind.TotalWithdrawal.TotalWithdrawalActivity;
import com.member.e_mind.TransferWalletManagement.PayoutTransferWalletActivity;
import com.member.e_mind.auth.Change_Password;
import com.member.e_mind.auth.LoginActvity;
import com.member.e_mind.cashback.CashbackReport;
import com.member.e_mind.fastag.FastagActivity;
import com.member.e_mind.moneytransfer.Money_Transfer_Beneficiary;
import com.member.e_mind.payandrecieve.GenerateQRCode;
import com.member.e_mind.profile.Profile_Selection;
import com.member.e_mind.retailbonus.RetailBonusActivity;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;

@SuppressWarnings( "unchecked" )
public class MainActivity_Other extends AppCompatActivity implements View.OnClickListener {

    ImageView imgOpenNavi, profile_click;
    private TextView show_margquwtv;
    TextView show_userName, tv_version;
    /**
     * balance is bound to the txt_emailId view and shows the payout balance; memberId is bound to
     * txt_mobileNumber and shows the member id, whatever the view ids suggest.
     */
    TextView namea, memberId, balance, txt_AddMoneyAmt, txtAddRupee, txtCashBackRupee, txtUserName, txtUserId;
    ProgressDialog progressDialog;
    private APIInterface apiInterface;
    private DrawerLayout drawer;
    /**
     * Activity reference used for dialogs, preference access and toasts inside lambdas, where a
     * bare this would not always mean the activity.
     */
    final Context context = this;

    private String userId;
    private String Name;

    LinearLayout RefreshWallet;
    RelativeLayout rel_serviceWallet, rel_walletTransfer, rel_home, rel_payOutWallet, rel_referral, rl_report;
    Slider offer_slider_banner;
    ProgressBar progressBar;
    Dialog dialog;
    Slider slider;
    ArrayList<ModelImageData> data = new ArrayList<>();
    double addMoneyAmt=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate() so the window is built without an action
        // bar.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.activity_dashboard);
        drawer = findViewById(R.id.drawer_layout);
        // profile_click is looked up here, before initView(), because initView() attaches its
        // click listener and would throw on a null view otherwise.
        profile_click = findViewById(R.id.profile_click);
        // The banner Slider's image loader is set before initView() attaches adapters to the two
        // Slider views.
        Slider.init(new PicassoImageLoadingService(this));
        // Order matters: userId and Name must be read before the requests append userId to their
        // URLs, and the views must be bound before executeUserData() and the responses write into
        // them.
        getPreferencesValue();
        initView();
        getExecuteMethods();
        try {
            // Looks up this app's own package to show its version name; a NameNotFoundException is
            // only printed, leaving tv_version with its layout text.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersionCode = pinfo.versionCode;
            String currentVersion = pinfo.versionName;
            tv_version.setText("App Version : " + currentVersion);
            Log.e("currentVersion", "currentVersion" + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the stored name and id into the labelled header lines and the plain name and id
     * views; show_userName gets a line holding a single space first, so the name appears on a
     * second line.
     */
    public void executeUserData() {
        namea.setText("Name: " + Name);
        memberId.setText("ID: " + userId);

        txtUserName.setText(Name);
        show_userName.setText(" " + "\n" + Name);
        txtUserId.setText(userId);
    }

    private void getExecuteMethods() {
        // The network check runs once; when offline, even the header fields from preferences stay
        // unset and only the no-internet dialog appears. When online, all four requests are queued
        // before any response can be handled, since responses are delivered on the main thread
        // after onCreate() returns.
        if (MyApp.isNetworkAvailable(MainActivity_Other.this)) {
            executeUserData();
            executeWallet();
            executeDashboard();
            executeNews();
            getRemainAddAmount();
        } else {
            openDialogNoInternet();
        }
    }

    private void openDialogNoInternet() {
        // Kept in the dialog field so the retry handler can dismiss it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show, with the width
        // stretched to the screen and the height following the content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        AppCompatButton button = dialog.findViewById(R.id.retry);

        button.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private void initView() {
        imgOpenNavi = findViewById(R.id.imgOpenNavi);
        namea = findViewById(R.id.Aname);
        slider = findViewById(R.id.banner_slider1);
        offer_slider_banner = findViewById(R.id.offer_slider_banner);
        txtCashBackRupee = findViewById(R.id.txtCashBackRupee);
        txtAddRupee = findViewById(R.id.txtAddRupee);
        txtUserName = findViewById(R.id.txtUserName);
        txtUserId = findViewById(R.id.txtUserId);
        txt_AddMoneyAmt = findViewById(R.id.txt_AddMoneyAmt);
        memberId = findViewById(R.id.txt_mobileNumber);
        progressBar = findViewById(R.id.progressBar);
        progressDialog = new ProgressDialog(this);
        balance = findViewById(R.id.txt_emailId);
        RefreshWallet = findViewById(R.id.txt_refreshWallet);
        tv_version = findViewById(R.id.tv_version);
        show_margquwtv = findViewById(R.id.show_margquwtv);
        show_userName = findViewById(R.id.show_userName);
        rel_home = findViewById(R.id.rel_home);
        rel_walletTransfer = findViewById(R.id.rel_walletTransfer);
        rel_payOutWallet = findViewById(R.id.rel_payOutWallet);
        rl_report = findViewById(R.id.rl_report);
        rel_referral = findViewById(R.id.rel_referral);
        rel_serviceWallet = findViewById(R.id.rel_serviceWallet);
        profile_click.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), Profile_Selection.class));
        });

        // Each Slider gets its own MainSliderAdapter instance with two slides, and both start on
        // the first slide.
        slider.setAdapter(new MainSliderAdapter());
        slider.setSelectedSlide(0);

        offer_slider_banner.setAdapter(new MainSliderAdapter());
        offer_slider_banner.setSelectedSlide(0);

        imageslider();

        imgOpenNavi.setOnClickListener(this);
        rel_home.setOnClickListener(this);
        rel_walletTransfer.setOnClickListener(this);
        rel_payOutWallet.setOnClickListener(this);
        rl_report.setOnClickListener(this);
        rel_referral.setOnClickListener(this);
        rel_serviceWallet.setOnClickListener(this);
        findViewById(R.id.rel_levelIncome).setOnClickListener(this);
        findViewById(R.id.rel_totalIncome).setOnClickListener(this);
        findViewById(R.id.rel_totalWithdrawal).setOnClickListener(this);
        findViewById(R.id.rel_rechargeLevelIncome).setOnClickListener(this);
        findViewById(R.id.rel_retailBonus).setOnClickListener(this);
        findViewById(R.id.rel_cashback).setOnClickListener(this);
        findViewById(R.id.rel_activeTeam).setOnClickListener(this);
        findViewById(R.id.rel_fastagReport).setOnClickListener(this);
        findViewById(R.id.rel_electricityReport).setOnClickListener(this);
        findViewById(R.id.rel_incomeReport).setOnClickListener(this);

        findViewById(R.id.rl_profile).setOnClickListener(view -> {
            drawer.closeDrawer(GravityCompat.START);
            startActivity(new Intent
                    (getApplicationContext(), Profile_Selection.class));
        });
        findViewById(R.id.tb_payMoney).setOnClickListener(view -> {
            Toast.makeText(MainActivity_Other.this, "Coming Soon", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.txt_flight).setOnClickListener(view -> {
            Toast.makeText(MainActivity_Other.this, "Coming Soon", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.rl_recharge2).setOnClickListener(view -> {
            Toast.makeText(MainActivity_Other.this, "Coming Soon", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.linear_school).setOnClickListener(view -> {
            Toast.makeText(MainActivity_Other.this, "Coming Soon", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.linear_college).setOnClickListener(view -> {
            Toast.makeText(MainActivity_Other.this, "Coming Soon", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.linear_subs).setOnClickListener(view -> {
            Toast.makeText(MainActivity_Other.this, "Coming Soon", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.rl_recharge).setOnClickListener(view -> {
            startActivity(new Intent
                    (getApplicationContext(), HomePage_Recharge.class));
        });
        findViewById(R.id.rl_recharge1).setOnClickListener(view -> {
            startActivity(new Intent
                    (getApplicationContext(), DTH_Recharge.class));
        });
        findViewById(R.id.txt_electricity).setOnClickListener(view -> {
            Toast.makeText(MainActivity_Other.this, "Coming Soon", Toast.LENGTH_LONG).show();
        });
        findViewById(R.id.linear_fast_tag).setOnClickListener(view -> {
            // Passes the two balances as currently displayed, including the ₹ prefix; if the
            // wallet responses have not arrived yet, the views' layout text is passed instead.
            startActivity(new Intent
                    (getApplicationContext(), FastTagActivity.class)
                    .putExtra("DailyShoppingWallet", txt_AddMoneyAmt.getText().toString())
                    .putExtra("MonthlyShopingWallet", balance.getText().toString()));
        });
        findViewById(R.id.rl_changePassword).setOnClickListener(view -> {
            drawer.closeDrawer(GravityCompat.START);
            startActivity(new Intent
                    (getApplicationContext(), Change_Password.class));
        });
        findViewById(R.id.rl_moneyTransfer).setOnClickListener(view -> {
            startActivity(new Intent
                    (getApplicationContext(), Money_Transfer_Beneficiary.class));
        });
        findViewById(R.id.txt_addMoney).setOnClickListener(view -> {
            Toast.makeText(MainActivity_Other.this, "Coming Soon", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.tb_receiveMoney).setOnClickListener(view -> {
            startActivity(new Intent(MainActivity_Other.this, GenerateQRCode.class));
        });
        // The drawer closes first, then logout() asks for confirmation before any preference is
        // removed.
        findViewById(R.id.rl_logout).setOnClickListener(view -> {
            drawer.closeDrawer(GravityCompat.START);
            logout();
        });

        findViewById(R.id.linearAmazon).setOnClickListener(view -> {
            // Opens WebService with fixed image, title and url extras.
            startActivity(new Intent
                    (getApplicationContext(), WebService.class).putExtra("image","aaa").putExtra("title","Amazon India").putExtra("url","https://inr.deals/GUhyf"));
        });

        MyApp.softKeyHide(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }


    /**
     * Builds the auto-cycling SliderView from five local drawables, with banner_d used twice and
     * an empty string as each item's first ModelImageData value, and starts cycling at once.
     */
    private void imageslider() {
        List<ModelImageData> list = new ArrayList<>();

        SliderView sliderView = findViewById(R.id.imageSlider);
        list.add(new ModelImageData("", R.drawable.slider1));
        list.add(new ModelImageData("", R.drawable.banner2));
        list.add(new ModelImageData("", R.drawable.banner_d));
        list.add(new ModelImageData("", R.drawable.offer_image1));
        list.add(new ModelImageData("", R.drawable.banner_d));

        SliderAdapterExample adapter = new SliderAdapterExample(MainActivity_Other.this, list);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(0);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(8); //set scroll delay in seconds
        sliderView.startAutoCycle();
    }


    private void getPreferencesValue() {
        // "keyother", stored by the login, holds the user id that is appended to every request
        // URL.
        userId = SavePref.getString(context, "keyother");
        Name = SavePref.getString(context, "Name");
    }

    /**
     * Reads Memberdata.DashboardData.CashbackAmount and AddMoneyAmount when Status is true; a
     * missing key throws JSONException, which is only printed, so both views keep their earlier
     * text.
     */
    private void executeDashboard() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, Urls.Dash_board_record + userId, null, response -> {
                    // Any of the wallet, dashboard or news responses hides the shared progressBar,
                    // so it disappears on whichever arrives first, not when all are done; stopping
                    // MyApp's dialog here can likewise close the one opened by
                    // getRemainAddAmount() before that request returns.
                    progressBar.setVisibility(View.GONE);
                    MyApp.customProgressStop();
                    try {
                        boolean status = response.getBoolean("Status");
                        if (status) {
                            JSONObject memberData = response.getJSONObject("Memberdata");
                            JSONObject dashboardData = memberData.getJSONObject("DashboardData");
                            String cashback = dashboardData.getString("CashbackAmount");
                            String addMoney = dashboardData.getString("AddMoneyAmount");

                            txtCashBackRupee.setText("₹ " + cashback);
                            txtAddRupee.setText("₹ " + addMoney);
                        } else {
                            // Inside the lambda this is the activity, so the toast uses the
                            // activity context.
                            Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    progressBar.setVisibility(View.GONE);
                    MyApp.customProgressStop();
                });
        // Each call builds its own RequestQueue, so the four startup requests run through four
        // separate queues.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Initial timeout of 0 ms, one retry and a backoff multiplier of 1.0; the same policy is
        // set on all four requests.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches one news string from data.UserNews with a fixed id of 0; unlike the other requests,
     * its URL carries no user id.
     */
    private void executeNews() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, "https://portal.example/API/MobileService/GetNews?id=0", null, response -> {
                    progressBar.setVisibility(View.GONE);
                    MyApp.customProgressStop();
                    try {
                        boolean status = response.getBoolean("Status");
                        if (status) {
                            JSONObject memberData = response.getJSONObject("data");
                            String news = memberData.getString("UserNews");

                            // setSelected(true) is what lets a TextView's marquee scroll when its
                            // layout asks for one; the tabs pad the text so it starts and ends
                            // with a gap.
                            show_margquwtv.setSelected(true);
                            show_margquwtv.setText("\t \t \t \t \t \t" + news + "\t \t \t \t \t \t");

                        } else {
                            Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    progressBar.setVisibility(View.GONE);
                    MyApp.customProgressStop();
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Unlike the other requests, this one opens MyApp's progress dialog rather than progressBar,
     * and its callbacks never touch progressBar.
     */
    private void getRemainAddAmount() {
        MyApp.customProgress(context, "Please wait...");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, Urls.getAddMoneyBalance + userId, null, response -> {
                    MyApp.customProgressStop();
                    try {
                        boolean status = response.getBoolean("Status");
                        if (status) {
                            // This local String shadows the balance TextView field, so the
                            // response only updates txt_AddMoneyAmt.
                            String balance = response.getString("Balance");
                            txt_AddMoneyAmt.setText("₹ " +  balance);
                        } else {
                            Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    MyApp.customProgressStop();
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void executeWallet() {
        // The only request that turns progressBar on; it is shown before the request is queued so
        // it covers the other startup requests too.
        progressBar.setVisibility(View.VISIBLE);
        System.out.println("executeWallet REQ===" + userId);
        JsonObjectRequest request = new JsonObjectRequest
                (Request.Method.GET, Urls.GetPayoutBalance + userId, null, response -> {
                    progressBar.setVisibility(View.GONE);
                    MyApp.customProgressStop();
                    try {
                        // Status is compared as text, so both a JSON true and the string "True"
                        // pass; a false status leaves the balance view unchanged and shows no
                        // toast.
                        if (response.getString("Status").trim().equalsIgnoreCase("true")) {
                            String bal = response.getString("Balance").trim();
                            System.out.println("essssssxecuteWallet REQ===" + bal);
                            balance.setText("₹ " + bal);

                            // apply() writes the trimmed balance in the background.
                            SharedPreferences sharedPreferences = getSharedPreferences("WalletAmount", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("walletAmount", bal);
                            editor.apply();
                        }
                    } catch (JSONException e) {
                        // A parse failure here is reported to the user as a network error, while
                        // the other requests only print theirs.
                        Toast.makeText(context, "Network error", Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    progressBar.setVisibility(View.GONE);
                    MyApp.customProgressStop();
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(request);
    }


    /**
     * Sign-out removes "key", "MId" and "keyother" (what the splash checks), then opens the login
     * screen and finishes this activity.
     */
    private void logout() {
        AlertDialog.Builder builder;
        // Uses the Material alert theme from Lollipop on; older devices get the default dialog
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage("Are you sure that you want to Sign Out?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    SavePref.remove(context, "key");
                    SavePref.remove(context, "MId");
                    SavePref.remove(context, "keyother");
                    startActivity(new Intent(getApplicationContext(), LoginActvity.class));
                    finish();
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())

                .show();
    }

    @Override
    public void onClick(View v) {
        // Every drawer row closes the drawer before navigating, so coming back shows the dashboard
        // with the drawer shut; imgOpenNavi is the only case that opens it.
        switch (v.getId()) {
            case R.id.rel_home:
                drawer.closeDrawer(GravityCompat.START);
                // Home restarts this activity and finishAffinity() clears the activities beneath
                // it in the task, so onCreate() runs again and all data reloads;
                // overridePendingTransition(0, 0) removes the switch animation.
                startActivity(new Intent(getApplicationContext(), MainActivity_Other.class));
                finishAffinity();
                overridePendingTransition(0, 0);
                break;
            case R.id.rel_walletTransfer:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), PayoutTransferWalletActivity.class));
                break;
            case R.id.rel_payOutWallet:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), PayoutWalletListActivity.class));
                break;
            case R.id.rl_report:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), Reports_Detail_List.class));
                break;
            case R.id.rel_referral:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), SendReferralActivity.class));
                break;
            case R.id.rel_serviceWallet:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), ServiceWalletActivity.class));
                break;
            case R.id.rel_levelIncome:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), LevelIncomeActivity.class));
                break;
            case R.id.rel_totalIncome:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), TotalIncomeActivity.class));
                break;
            case R.id.rel_totalWithdrawal:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), TotalWithdrawalActivity.class));
                break;
            case R.id.rel_rechargeLevelIncome:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), RechargeLevelIncomeActivity.class));
                break;
            case R.id.rel_retailBonus:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), RetailBonusActivity.class));
                break;
            case R.id.rel_cashback:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), CashbackReport.class));
                break;
            case R.id.rel_activeTeam:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), ActiveTeamMemberActivity.class));
                break;
            case R.id.rel_fastagReport:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), FastagActivity.class));
                break;
            case R.id.rel_electricityReport:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), ElectricityReportActivity.class));
                break;
            case R.id.rel_incomeReport:
                drawer.closeDrawer(GravityCompat.START);
                startActivity(new Intent(getApplicationContext(), Income_Detail_List.class));
                break;
            case R.id.imgOpenNavi:
                drawer.openDrawer(GravityCompat.START);
                break;
        }
    }

    private static final int TIME_DELAY = 2000;
    /**
     * Static, so the last back-press time outlives this instance and is shared by every
     * MainActivity_Other in the process.
     */
    private static long back_pressed;

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Example: a press at 10000 ms stores 10000; a second press at 11500 passes 10000 +
            // 2000 > 11500 and exits, while one at 12500 only shows the toast again.
            if (back_pressed + TIME_DELAY > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                Toast.makeText(getBaseContext(), "Press again to exit!", Toast.LENGTH_SHORT).show();
            }
            // The time is stored after both branches, so each press that does not exit starts a
            // fresh two-second window.
            back_pressed = System.currentTimeMillis();
        }
    }

    /**
     * Shared by the update methods below; it stays null until checkForAppUpdate() runs.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Request code passed to startUpdateFlowForResult() and matched again in onActivityResult().
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private InstallStateUpdatedListener installStateUpdatedListener;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a flexible update downloaded while the screen was away still
        // gets its restart prompt, and a running immediate update is resumed.
        checkNewAppVersionState();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_VERSION_UPDATE:
                // Any result other than RESULT_OK removes the install listener, so a cancelled or
                // failed flexible flow no longer triggers the restart prompt.
                if (resultCode != RESULT_OK) { //RESULT_OK / RESULT_CANCELED / RESULT_IN_APP_UPDATE_FAILED
                    Log.e("TAG", "onActivityResult: " + resultCode);
                    unregisterInstallStateUpdListener();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the update manager from holding the listener, which captures
        // this activity, after the activity is destroyed.
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }


    /**
     * Flexible is tried first, with the listener registered before the flow starts so the
     * DOWNLOADED state cannot be missed; immediate is used only when flexible is not allowed, and
     * nothing happens when no update is available.
     */
    private void checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(MainActivity_Other.this);

        // Returns an intent object that you use to check for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Create a listener to track request state updates.
        installStateUpdatedListener = installState -> {
            if (installState.installStatus() == InstallStatus.DOWNLOADED)
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdateAndUnregister();
        };

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Request the update.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Before starting an update, register a listener for updates.
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    // Start an update.
                    startAppUpdateFlexible(appUpdateInfo);
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Start an update.
                    startAppUpdateImmediate(appUpdateInfo);
                }
            }
        });
    }

    /**
     * The immediate flow takes over the screen until the update installs; a SendIntentException is
     * only printed.
     */
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            // When the flexible flow cannot be launched, no download will report progress, so the
            // listener is removed.
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * The snackbar stays until the user taps Restart, which calls completeUpdate() to install and
     * restart; the listener is removed straight away because it only reacts to DOWNLOADED.
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        Snackbar snackbar =
                Snackbar.make(findViewById(android.R.id.content), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Restart", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();

        unregisterInstallStateUpdListener();
    }

    private void checkNewAppVersionState() {
        // The manager is only created by checkForAppUpdate()
        if (appUpdateManager == null)
            return;
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            //FLEXIBLE:
                            //If the update is downloaded but not installed,
                            //notify the user to complete the update.
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                // Because this runs on each resume, the prompt appears again every
                                // time until the user restarts.
                                popupSnackbarForCompleteUpdateAndUnregister();
                            }

                            //IMMEDIATE:
                            if (appUpdateInfo.updateAvailability()
                                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                //If an in-app update is already running, resume the update.
                                startAppUpdateImmediate(appUpdateInfo);
                            }
                        });
    }

    private void unregisterInstallStateUpdListener() {
        // The null checks let this run from onDestroy() and the error paths even when no update
        // check was ever started.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }
}
