/*
 * Runs a login screen and several helper flows. The login button validates the member id and
 * password fields, which copies their trimmed text into user_id and pswrd. It then posts both as
 * JSON through Volley. When the reply's Status is "true", the member fields are stored with
 * SavePref and MainActivity_Other opens on top of a cleared task. Tapping the loan-type field
 * fetches a list into the shared loanTypeDTOS and shows it in a dialog. Picking a row sets typeId,
 * which later decides which login routine the no-internet retry runs. A forgot-password dialog and
 * Play in-app update helpers complete the class, and the update listener is unregistered on a
 * failed update result and in onDestroy.
 */
package com.member.e_mind.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.model.LoanTypeDTO;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;
import com.member.e_mind.support.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActvity extends AppCompatActivity {

    /**
     * ass_id holds the member id and psd the password. The validators read these fields, and
     * nothing else fills user_id or pswrd.
     */
    private EditText ass_id, psd;

    private ImageView imgShowPass, imgHidePass;
    private Dialog dialog, dialogLoanType, dialogLoanTypeRegistration;
    private TextView btnSignUp, btn_forgotPass;
    /**
     * user_id and pswrd are set only by validateMemberId and validatePassword. Both login methods
     * send these fields, so a validator must run before any login call.
     */
    private String user_id, pswrd, MId;
    private APIInterface apiInterface;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * The same code is passed to startUpdateFlowForResult and compared in onActivityResult, so the
     * two must stay equal.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    TextInputEditText et_loanType;
    /**
     * typeId stays empty until a row is tapped in either loan-type adapter. The retry button
     * compares it with "1", so an empty value routes the retry to getExecuteMethodsCom.
     */
    private String typeId = "";
    private RequestQueue mRequestQueue;
    private StringRequest mStringRequest;
    /**
     * One list instance is shared by executeLoanType, which clears and refills it, and by both
     * adapters, which keep a reference to it rather than a copy.
     */
    ArrayList<LoanTypeDTO> loanTypeDTOS = new ArrayList<>();
    /**
     * This is the endpoint read by executeLoanType with a GET request.
     */
    private String url = "https://api.example/API/MobileService/GetProject";

    // Show no-internet dialog with a retry button
    private void openDialogNoInternet() {
        // Each call replaces the dialog field, so the retry handler dismisses the most recently
        // opened no-internet dialog.
        dialog = new Dialog(LoginActvity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        AppCompatButton retry = dialog.findViewById(R.id.retry);
        retry.setOnClickListener(v -> {
            dialog.dismiss();
            // The check is case-insensitive. For example, typeId "1" leads to getExecuteMethods
            // and then executeLogin, while "2" or "" leads to getExecuteMethodsCom and then
            // executeLoginCom.
            if (typeId.equalsIgnoreCase("1")) {
                Log.e("TAG", "first.example: ");
                getExecuteMethods();
            } else {
                Log.e("TAG", "second.example: ");
                getExecuteMethodsCom();
            }
        });
    }

    /**
     * Runs executeLogin only when MyApp reports a network. Otherwise it reopens the no-internet
     * dialog, so each failed retry shows the dialog again.
     */
    private void getExecuteMethods() {
        if (MyApp.isNetworkAvailable(LoginActvity.this)) {
            executeLogin();
        } else {
            openDialogNoInternet();
        }
    }


    /**
     * Works like getExecuteMethods but runs executeLoginCom.
     */
    private void getExecuteMethodsCom() {
        if (MyApp.isNetworkAvailable(LoginActvity.this)) {
            executeLoginCom();
        } else {
            openDialogNoInternet();
        }
    }


    private void initView() {

        ass_id = findViewById(R.id.member_id);

        psd = findViewById(R.id.input_password);
        imgShowPass = findViewById(R.id.imgShowPass);
        imgHidePass = findViewById(R.id.imgHidePass);
        btnSignUp = findViewById(R.id.btnSignUp);
        btn_forgotPass = findViewById(R.id.btn_forgotPass);
        et_loanType = findViewById(R.id.et_loanType);
        // Each tap fetches the list again instead of reusing the last result.
        et_loanType.setOnClickListener(V -> {
            executeLoanType();
        });
        // The watchers revalidate after every edit. That keeps user_id and pswrd equal to the
        // trimmed field text and moves focus to a field that became empty.
        ass_id.addTextChangedListener(new MyTextWatcher(ass_id));
        psd.addTextChangedListener(new MyTextWatcher(psd));
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Because of short-circuiting, the blank-fields snackbar appears only when both fields
            // are empty. If only one is empty, neither branch logs in, and the validator's focus
            // request is the only visible effect. If both are filled, the second condition passes
            // and login proceeds.
            if (!validateMemberId() && !validatePassword()) {
                Snackbar.make(findViewById(android.R.id.content), "Fields cannot be blank, please enter value", Snackbar.LENGTH_LONG).show();
            } else {
                if (validateMemberId() && validatePassword()) {
                    // This path checks Utils instead of MyApp and shows a snackbar rather than the
                    // retry dialog. It always calls executeLoginCom, whatever typeId holds.
                    if (Utils.isNetworkAvailable(LoginActvity.this)) {
                        executeLoginCom();
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), "Please check your Internet Connection", Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Sign Up
        btnSignUp.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), RegistrationothersActivity.class));
        });

        // Forgot Password
        btn_forgotPass.setOnClickListener(v -> {
            MyApp.hideSoftKey(LoginActvity.this);

            // This local dialog hides the dialog field, so opening it does not change the dialog
            // that the no-internet retry dismisses.
            Dialog dialog = new Dialog(LoginActvity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.forgot_password_layout);
            dialog.setCancelable(true);
            // Back can close the dialog but a touch outside it cannot. The close icon below also
            // dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            EditText et_memberId = dialog.findViewById(R.id.et_memberId);
            // This local button is the one inside the dialog and hides the TextView field of the
            // same name.
            Button btn_forgotPass = dialog.findViewById(R.id.btn_forgotPass);

            ImageView imgClose = dialog.findViewById(R.id.imgClose);

            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btn_forgotPass.setOnClickListener(v1 -> {
                // A blank or whitespace-only id only shows a toast. Otherwise the trimmed id is
                // sent, so " 42 " goes out as "42".
                if (et_memberId.getText().toString().trim().isEmpty()) {
                    Toast.makeText(LoginActvity.this, "Please Enter Member ID", Toast.LENGTH_SHORT).show();

                } else {
                    if (MyApp.isNetworkAvailable(LoginActvity.this)) {
                        forgotPassword(et_memberId.getText().toString().trim());
                        Log.e("TAG", "onCreateViewCOMMMMMMMMMMMMMM: ");

                    } else {
                        // With no network, this path uses MyApp's dialog instead of this class's
                        // openDialogNoInternet, so the typeId retry logic is not involved.
                        MyApp.openDialogNoInternet(LoginActvity.this);
                    }
                }
            });
        });

        // Tapping the show icon masks the password, hides that icon and shows the hide icon. The
        // handler below does the reverse and reveals the text.
        imgShowPass.setOnClickListener(v -> {

            imgShowPass.setVisibility(View.GONE);
            imgHidePass.setVisibility(View.VISIBLE);
            psd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        });

        imgHidePass.setOnClickListener(v -> {
            imgShowPass.setVisibility(View.VISIBLE);
            imgHidePass.setVisibility(View.GONE);
            psd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        });


    }

    private void setUpUI() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Keeps the keyboard hidden when the screen first appears.
        MyApp.softKeyHide(LoginActvity.this);

        // The interface is built after initView, so the click handlers set up there must not
        // depend on it at setup time.
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the system choose the orientation instead of fixing it.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.login);
        // The layout must be set before initView runs its findViewById calls, and setUpUI follows
        // both.
        getPreferencesValue();
        initView();
        setUpUI();
    }

    private void getPreferencesValue() {
    }

    /**
     * Uses the same blank-field rules as the login button, but the request goes through
     * getExecuteMethods and therefore executeLogin, with the retry dialog when offline.
     */
    private void validateForm() {
        if (!validateMemberId() && !validatePassword()) {
            Snackbar.make(findViewById(android.R.id.content), "Fields cannot be blank, please enter value", Snackbar.LENGTH_LONG).show();
        } else {
            if (validateMemberId() && validatePassword()) {
                getExecuteMethods();
            }
        }
    }


    /**
     * Posts {"UserId": user_id, "Password": pswrd} to Urls.Login behind a progress indicator that
     * each callback stops. When Status is "true", it saves MId, key (the typed id), Name, MobileNo
     * and TransactionPassword, then opens the main screen. Otherwise it shows the server Message
     * and focuses the password field.
     */
    public void executeLogin() {
        MyApp.customProgress(this, "Logging You In ...");
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("UserId", user_id);
        jsonParams.put("Password", pswrd);

        JSONObject jsonObject = new JSONObject(jsonParams);
        Log.e("TAG", "Detail Jssssson=== " + user_id);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Urls.Login, jsonObject,
                response -> {
                    MyApp.customProgressStop();

                    Log.e("TAG", "executeLoginResponse: " + response.optString("Status"));
                    try {
                        // getString throws if Status or Message is missing. The catch only prints
                        // the trace, and since progress has already stopped, the screen stays as
                        // it was.
                        String Status = response.getString("Status").trim();
                        String Message = response.getString("Message").trim();


                        // Status is compared as text, so a string "true" or "TRUE" passes, and so
                        // does a JSON boolean true.
                        if (Status.equalsIgnoreCase("true")) {
                            JSONObject object = response.getJSONObject("data");
                            final String MId = object.getString("MId");
                            final String Name = object.getString("Name");
                            final String MobileNo = object.getString("MobileNo");
                            final String TransactionPassword = object.getString("PinPass");

                            System.out.println("MId---=-=------" + MId);
                            SavePref.putString(LoginActvity.this, "MId", MId);
                            SavePref.putString(LoginActvity.this, "key", user_id);
                            SavePref.putString(LoginActvity.this, "Name", Name);
                            SavePref.putString(LoginActvity.this, "MobileNo", MobileNo);
                            SavePref.putString(LoginActvity.this, "TransactionPassword", TransactionPassword);
                            System.out.println("result of Details===" + Message);
                            startActivity(new Intent(LoginActvity.this, MainActivity_Other.class));
                            // finishAffinity closes this activity and those below it in the task,
                            // so Back from the main screen does not return here.
                            finishAffinity();

                        } else {
                            Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                            MyApp.requestFocus(LoginActvity.this, psd);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
            MyApp.customProgressStop();
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
        }
        );


        // A new request queue is created for every login attempt.
        RequestQueue queue = Volley.newRequestQueue(LoginActvity.this);
        // The policy sets an initial timeout of 0 ms, one retry and Volley's default backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * Each watcher remembers the view it watches, and the switch dispatches on that view's id to
     * the matching validator.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            // Ids that match neither case fall through the switch and do nothing.
            switch (view.getId()) {
                case R.id.member_id:
                    validateMemberId();
                    break;

                case R.id.input_password:
                    validatePassword();
                    break;
            }
        }
    }

    /**
     * Stores the trimmed text in user_id even when it is empty, so an earlier value never remains.
     * For example, "  ab " becomes "ab" and returns true. An empty result moves focus to the id
     * field and returns false.
     */
    private boolean validateMemberId() {
        user_id = ass_id.getText().toString().trim();
        if (user_id.isEmpty()) {
            MyApp.requestFocus(LoginActvity.this, ass_id);
            return false;
        }

        return true;
    }

    /**
     * Trimming also applies to the password, so " pw " is sent as "pw". An empty result focuses
     * the password field.
     */
    private boolean validatePassword() {
        pswrd = psd.getText().toString().trim();
        if (pswrd.isEmpty()) {
            MyApp.requestFocus(LoginActvity.this, psd);
            return false;
        }


        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for the update request removes the install listener, so
        // no further state changes arrive.
        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e("TAG", "onActivityResult: " + resultCode);
                unregisterInstallStateUpdListener();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before the activity is destroyed. The null checks allow
        // this when no update check ever ran.
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    /**
     * A flexible update is preferred when allowed, and an immediate update is the fallback.
     * Nothing happens when no update is available.
     */
    private void checkForAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(LoginActvity.this);

        // Returns a task that you use to check for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Create a listener to track request state updates.
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState installState) {
                // Other install states, such as downloading or failed, are ignored.
                if (installState.installStatus() == InstallStatus.DOWNLOADED)
                    // After the update is downloaded, show a notification
                    // and request user confirmation to restart the app.
                    popupSnackbarForCompleteUpdateAndUnregister();
            }
        };

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // The listener is registered before the flexible flow starts, so a quick DOWNLOADED
            // state is not missed.
            if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE) {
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

    //This is for add on in app update Immediate
    private void startAppUpdateImmediate(AppUpdateInfo appUpdateInfo) {
        // Used by checkForAppUpdate and to resume a running update. No listener is registered on
        // this path, so a launch failure is only logged.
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

    //This is for add on in app update Flexible
    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        // When the flow cannot start, the listener registered just before is removed.
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    //To show app update downloaded
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        // The indefinite snackbar stays until the user acts. Restart calls completeUpdate to
        // install the downloaded update.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Restart", view -> {
            appUpdateManager.completeUpdate();
        });

        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
        // Unregistering right after the prompt appears stops later state changes from showing it
        // again.
        unregisterInstallStateUpdListener();
    }

    //To check app update Running state
    private void checkNewAppVersionState() {
        // appUpdateManager is assigned only in checkForAppUpdate, so that method must run before
        // this one.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    //FLEXIBLE:
                    // If the update is downloaded but not installed,
                    // notify the user to complete the update.
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        // This covers a flexible download that finished while the app was in the
                        // background.
                        popupSnackbarForCompleteUpdateAndUnregister();
                    }
                    //IMMEDIATE:
                    if (appUpdateInfo.updateAvailability()
                            == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        // If an in-app update is already running, resume the update.
                        startAppUpdateImmediate(appUpdateInfo);
                    }
                });
    }

    /**
     * Both fields must be non-null, because the manager and listener exist only after
     * checkForAppUpdate has run.
     */
    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }




    /**
     * The list is cleared first so repeated taps do not stack duplicate rows. Rows are added only
     * when Status is "true", and each DataList entry supplies its Type and Name.
     */
    public void executeLoanType() {
        loanTypeDTOS.clear();
        MyApp.customProgress(LoginActvity.this, "Please wait ...");
        // RequestQueue initialized
        mRequestQueue = Volley.newRequestQueue(LoginActvity.this);

        // String Request initialized
        mStringRequest = new StringRequest(Request.Method.GET, url, response -> {
            MyApp.customProgressStop();
            try {
                // Any parse failure lands in the catch below, including a missing Status,
                // DataList, Type or Name.
                JSONObject jsonData = new JSONObject(response.toString());
                String status = jsonData.getString("Status");
                if (status.equalsIgnoreCase("true")) {
                    JSONArray jsonArry = jsonData.getJSONArray("DataList");
                    for (int i = 0; i < jsonArry.length(); i++) {
                        LoanTypeDTO loanTypeDTO = new LoanTypeDTO();

                        JSONObject jsonObject = jsonArry.getJSONObject(i);
                        String Type = jsonObject.getString("Type");
                        String Name = jsonObject.getString("Name");

                        loanTypeDTO.setType(Type);
                        loanTypeDTO.setName(Name);
                        loanTypeDTOS.add(loanTypeDTO);
                    }
                    // The dialog opens only after every row has been added, so the adapter sees
                    // the complete list.
                    showDialogLoandType();
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "No data found", Snackbar.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A failure partway through the loop leaves the rows parsed so far in
                // loanTypeDTOS. The snackbar then shows the exception message.
                MyApp.customProgressStop();
                e.printStackTrace();
                Snackbar.make(findViewById(android.R.id.content), e.getMessage(), Snackbar.LENGTH_SHORT).show();
                Log.d("ERROR", e.getMessage());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "Error :" + error.toString());
                MyApp.customProgressStop();
                // Volley delivers this callback on the main thread, so touching views here is
                // allowed.
                Snackbar.make(findViewById(android.R.id.content), "Network error", Snackbar.LENGTH_SHORT).show();
            }
        });
        // A new queue is stored in mRequestQueue on each call, replacing the previous one.
        mRequestQueue.add(mStringRequest);

    }


    /**
     * The dialog ignores Back, so it closes only through the close icon or a row tap in
     * LoanTypeAdapter.
     */
    private void showDialogLoandType() {
        dialogLoanType = new Dialog(LoginActvity.this);
        dialogLoanType.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoanType.setCancelable(false);
        dialogLoanType.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoanType.setContentView(R.layout.loandtype_dialog);
        if (dialogLoanType != null) {
            // The window size is set after setContentView so the dialog fills the width and wraps
            // its height.
            dialogLoanType.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView rvJob = dialogLoanType.findViewById(R.id.rv_loanType);
        ImageView iv_close = dialogLoanType.findViewById(R.id.close_img);
        // The adapter receives the shared list itself, so later changes to loanTypeDTOS show up in
        // it.
        LoanTypeAdapter loanTypeAdapter = new LoanTypeAdapter(LoginActvity.this, loanTypeDTOS);
        rvJob.setAdapter(loanTypeAdapter);
        rvJob.setHasFixedSize(true);
        rvJob.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        loanTypeAdapter.notifyDataSetChanged();

        iv_close.setOnClickListener(v -> dialogLoanType.dismiss());

        dialogLoanType.show();
    }


    /**
     * Each row shows an entry's Name. A tap writes that Name into et_loanType, stores the Type in
     * typeId and closes dialogLoanType.
     */
    class LoanTypeAdapter extends RecyclerView.Adapter<LoanTypeAdapter.ViewHolder> {
        /**
         * This field hides the outer loanTypeDTOS but refers to the same list passed in by
         * showDialogLoandType.
         */
        List<LoanTypeDTO> loanTypeDTOS;
        Context context;

        public LoanTypeAdapter(Context context, List<LoanTypeDTO> loanTypeDTOS) {
            this.loanTypeDTOS = loanTypeDTOS;
            this.context = context;

        }

        @NonNull
        @Override
        public LoanTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loantype_adapter, parent, false);
            return new LoanTypeAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LoanTypeAdapter.ViewHolder holder, final int position) {

            holder.tvname.setText(loanTypeDTOS.get(position).getName());

            holder.itemView.setOnClickListener(v -> {
                et_loanType.setText(loanTypeDTOS.get(position).getName());
                // From here on, the value steers the no-internet retry between the two login
                // routines.
                typeId = loanTypeDTOS.get(position).getType();
                dialogLoanType.dismiss();
            });

        }

        @Override
        public int getItemCount() {
            return loanTypeDTOS.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvname;

            public ViewHolder(View itemView) {
                super(itemView);
                tvname = itemView.findViewById(R.id.txtname);
            }
        }
    }


    /**
     * Works like executeLogin but posts to the LoginDetail endpoint. On success it stores
     * MIdother, keyother, Nameother and MobileNoother, then the shared keys MId, Name and
     * TransactionPassword. It does not write key or MobileNo.
     */
    public void executeLoginCom() {
        MyApp.customProgress(this, "Logging You In ...");

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("UserId", user_id);
        jsonParams.put("Password", pswrd);

        JSONObject jsonObject = new JSONObject(jsonParams);
        System.out.println("Detail Jssssson===" + user_id);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/API/MobileService/LoginDetail", jsonObject,
                response -> {
                    MyApp.customProgressStop();

                    Log.e("TAG", "executeLoginResponse: " + response.optString("Status"));
                    try {
                        String Status = response.getString("Status").trim();
                        String Message = response.getString("Message").trim();


                        if (Status.equalsIgnoreCase("true")) {
                            JSONObject object = response.getJSONObject("data");
                            final String MId = object.getString("MId");
                            final String Name = object.getString("Name");
                            final String MobileNo = object.getString("MobileNo");
                            System.out.println("MId---=-=------" + MId);
                            SavePref.putString(LoginActvity.this, "MIdother", MId);
                            SavePref.putString(LoginActvity.this, "keyother", user_id);
                            SavePref.putString(LoginActvity.this, "Nameother", Name);
                            SavePref.putString(LoginActvity.this, "MobileNoother", MobileNo);
                            SavePref.putString(LoginActvity.this, "MId", MId);
                            SavePref.putString(LoginActvity.this, "Name", Name);
                            // If PinPass is missing, getString throws here after the six earlier
                            // keys are stored. Control moves to the catch, and the main screen
                            // does not open.
                            SavePref.putString(LoginActvity.this, "TransactionPassword", object.getString("PinPass"));
                            System.out.println("result of Details===" + Message);

                            startActivity(new Intent(LoginActvity.this, MainActivity_Other.class));
                            finishAffinity();

                        } else {
                            Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_SHORT).show();
                            MyApp.requestFocus(LoginActvity.this, psd);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
            MyApp.customProgressStop();
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
        }
        );


        RequestQueue queue = Volley.newRequestQueue(LoginActvity.this);
        // The policy matches the one in executeLogin: a 0 ms initial timeout and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }


    /**
     * Shows the same shared list through LoanTypeRegsitrationAdapter and a separate layout.
     * Because the dialog ignores Back, it closes only through the close icon or a row tap.
     */
    private void showDialogLoandTypeRegistration() {
        dialogLoanTypeRegistration = new Dialog(LoginActvity.this);
        dialogLoanTypeRegistration.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoanTypeRegistration.setCancelable(false);
        dialogLoanTypeRegistration.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoanTypeRegistration.setContentView(R.layout.loandregistertype_dialog);
        if (dialogLoanTypeRegistration != null) {
            dialogLoanTypeRegistration.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView rvJob = dialogLoanTypeRegistration.findViewById(R.id.rv_loanType);
        ImageView iv_close = dialogLoanTypeRegistration.findViewById(R.id.close_img);
        LoanTypeRegsitrationAdapter loanTypeAdapter = new LoanTypeRegsitrationAdapter(LoginActvity.this, loanTypeDTOS);
        rvJob.setAdapter(loanTypeAdapter);
        rvJob.setHasFixedSize(true);
        rvJob.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        loanTypeAdapter.notifyDataSetChanged();

        iv_close.setOnClickListener(v -> dialogLoanTypeRegistration.dismiss());

        dialogLoanTypeRegistration.show();
    }

    /**
     * A row tap stores the row's Type in typeId and opens RegistrationActivity when it is "1". Any
     * other value opens RegistrationothersActivity. The dialog then closes.
     */
    class LoanTypeRegsitrationAdapter extends RecyclerView.Adapter<LoanTypeRegsitrationAdapter.ViewHolder> {
        List<LoanTypeDTO> loanTypeDTOS;
        Context context;

        public LoanTypeRegsitrationAdapter(Context context, List<LoanTypeDTO> loanTypeDTOS) {
            this.loanTypeDTOS = loanTypeDTOS;
            this.context = context;

        }

        @NonNull
        @Override
        public LoanTypeRegsitrationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loantype_adapter, parent, false);
            return new LoanTypeRegsitrationAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LoanTypeRegsitrationAdapter.ViewHolder holder, final int position) {

            holder.tvname.setText(loanTypeDTOS.get(position).getName());

            holder.itemView.setOnClickListener(v -> {
                typeId = loanTypeDTOS.get(position).getType();
                // The comparison ignores case, which only affects letters.
                if (typeId.equalsIgnoreCase("1")) {
                    startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), RegistrationothersActivity.class));
                }
                dialogLoanTypeRegistration.dismiss();
            });

        }

        @Override
        public int getItemCount() {
            return loanTypeDTOS.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvname;

            public ViewHolder(View itemView) {
                super(itemView);
                tvname = itemView.findViewById(R.id.txtname);
            }
        }
    }

    //Forget Password
    private void forgotPassword(String memberId) {
        // Shows a progress indicator that both callbacks stop.
        MyApp.customProgress(this, "Please wait...");
        JSONObject object = new JSONObject();
        try {
            object.put("MemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("===" + object);
        // Sends a GET with no body and puts the id in the query string through Uri.encode. For
        // example, "A 1&2" becomes "A%201%262", so spaces and '&' cannot break the query.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://api.example/API/MobileService/ForgetPassword?MemberId=" + Uri.encode(memberId), null,
                response -> {
                    MyApp.customProgressStop();
                    System.out.println("forResponse=" + response.toString());
                    System.out.println("===" + object);
                    try {
                        // Status is read as a boolean here. Android's JSONObject accepts a true
                        // boolean as well as the strings "true" or "false" in any case, and any
                        // other value throws.
                        boolean status = response.getBoolean("Status");
                        if (status) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActvity.this);
                            View dialogView = LayoutInflater.from(LoginActvity.this).inflate(R.layout.sample, null);
                            builder.setView(dialogView);
                            TextView tv_success = dialogView.findViewById(R.id.tv_success);
                            Button btn_login = dialogView.findViewById(R.id.btn_login);
                            // The success dialog shows the server Message, and its button reopens
                            // the login screen.
                            tv_success.setText(response.getString("Message"));
                            btn_login.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Starting a new instance and finishing this one resets the
                                    // fields and discards the forgot-password dialog.
                                    startActivity(new Intent(LoginActvity.this, LoginActvity.class));
                                    finish();
                                }
                            });
                            builder.show();
                        } else {
                            // When Status is false, the server Message appears as a toast and no
                            // dialog opens.
                            Toast.makeText(LoginActvity.this, "" + response.getString("Message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                },
                error -> {
                    MyApp.customProgressStop();
                    // Prefixing "" makes a null error message appear as the text "null" instead of
                    // passing null.
                    Toast.makeText(this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                });
        // Each call builds its own queue, and the retry policy matches the login requests.
        RequestQueue queue = Volley.newRequestQueue(LoginActvity.this);
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(objectRequest);
    }
}
