/*
 * Shows and edits a member's profile: on start it reads stored member ids from SavePref, fetches
 * the profile with Volley and fills the EditTexts, then lets the user unlock fields with the edit
 * icon and post them back. Choosing a state runs a chain: executeLoanType fetches states into
 * loanTypeDTOS and showDialogLoandType lists them. A tap there stores stateId and calls
 * executecity, which fetches districts into purposeCategoryDTOS for a second dialog whose tap
 * stores cityId. stateId and cityId are shared fields, first set from the loaded profile and then
 * overwritten by picks, and updateprofiledetail sends them along with the field texts. Each
 * request shows MyApp's progress indicator and stops it in both its response and error callbacks.
 */
package com.member.e_mind.profile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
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

import androidx.appcompat.app.ActionBar;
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
import com.google.android.material.snackbar.Snackbar;
import com.member.e_mind.R;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.model.PurposeCategoryDTO;
import com.member.e_mind.model.StateTypeDTO;
import com.member.e_mind.retrofit.APIClient;
import com.member.e_mind.retrofit.APIInterface;
import com.member.e_mind.support.Empty_Check;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in plain fields; the inner adapters are non-static, so their row click
 * handlers write straight into state, city, district, stateId and cityId.
 */
public class Personal_Details extends AppCompatActivity {

    final Context context = this;
    EditText name, mobile_number, date_of_birth, gender, age, city, district, state, pin_code, address, et_email, member_id;
    /**
     * Both ids start empty and are filled from the profile response or from a dialog pick;
     * updateprofiledetail posts whatever they hold at that moment.
     */
    String stateId ="";
    String  cityId="";
    ImageView img_edit;
    Button btn_updateprofile;
    /**
     * Holds the fetched states (Name and Code per entry); the same list object is handed to
     * LoanTypeAdapter.
     */
    ArrayList<StateTypeDTO> loanTypeDTOS = new ArrayList<>();
    /**
     * Holds the fetched districts for the chosen state; the same list object is handed to
     * PurposeCategoryAdapter.
     */
    ArrayList<PurposeCategoryDTO> purposeCategoryDTOS = new ArrayList<>();
    Dialog dialogLoanType,dialogPurposeCategory;
    private APIInterface apiInterface;
    private DatePickerDialog DatePickerDialogfrom;
    private SimpleDateFormat dateFormatter;

    /**
     * userId is read from the "key" preference and userIdother from "keyother"; every request here
     * uses userId when it is non-null and otherwise userIdother.
     */
    private String userId;
    private String userIdother;

    private String url;
    String pin_password = "";
    Dialog dialog;

    /**
     * getExecuteMethods opens this when no network is found; retry dismisses it and calls
     * getExecuteMethods again, so a device that is still offline gets a fresh dialog in the same
     * field.
     */
    private void openDialogNoInternet() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet);
        dialog.show();

        Window window = dialog.getWindow();
        // A transparent window background lets the layout draw its own background, and the
        // match-parent width makes the dialog full screen width.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatButton tryagin = dialog.findViewById(R.id.retry);

        tryagin.setOnClickListener(v -> {
            dialog.dismiss();

            getExecuteMethods();
        });
    }

    /**
     * Must run before getExecuteMethods, which picks between the two ids loaded here.
     */
    private void getPreferencesValue() {
        this.userId = SavePref.getString(context, "key");
        this.userIdother = SavePref.getString(context, "keyother");
        this.pin_password = SavePref.getString(context, "TransactionPassword");
    }

    private void getExecuteMethods() {
        if (MyApp.isNetworkAvailable(this)) {
            // The two branches differ in which id is sent and in the case of the query key
            // (MemberId vs memberid); executeProfileDetails appends the id to the end of the URL.
            if (userId != null) {
                url = "https://portal.example/API/MobileService/ViewProfile?MemberId=";
                executeProfileDetails(this.userId, url);
                // The member id box shows the locally stored id at once, not a value from the
                // response.
                member_id.setText(userId);
            }else {
                url = "https://portal.example/API/MobileService/ViewProfile?memberid=";
                executeProfileDetails(this.userIdother, url);
                member_id.setText(userIdother);
            }

        } else {
            openDialogNoInternet();
        }
    }





    private void initView() {

        member_id = findViewById(R.id.member_id);
        name = findViewById(R.id.name);
        mobile_number = findViewById(R.id.mobile_number);
        date_of_birth = findViewById(R.id.date_of_birth);
        gender = findViewById(R.id.gender);
        age = findViewById(R.id.age);
        city = findViewById(R.id.city);
        district = findViewById(R.id.district);
        state = findViewById(R.id.state);
        pin_code = findViewById(R.id.pin_code);
        address = findViewById(R.id.address);
        img_edit = findViewById(R.id.img_edit);
        btn_updateprofile = findViewById(R.id.btn_updateprofile);
        et_email = findViewById(R.id.et_email);

        // Unlocks date of birth, gender, age, city, address, district, state and pin code, keeps
        // member id, name and mobile disabled, and reveals the update button, the only route to
        // updateprofiledetail; et_email is not changed here.
        img_edit.setOnClickListener(v -> {
            member_id.setEnabled(false);
            name.setEnabled(false);
            name.requestFocus();
            mobile_number.setEnabled(false);
            date_of_birth.setEnabled(true);
            gender.setEnabled(true);
            age.setEnabled(true);
            city.setEnabled(true);
            address.setEnabled(true);
            district.setEnabled(true);
            state.setEnabled(true);
            pin_code.setEnabled(true);
            btn_updateprofile.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.img_backArrow).setOnClickListener(v -> finish());

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab);
        ab.setDisplayHomeAsUpEnabled(true);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        // DatePickerDialogfrom is built by setFromDateTimeField at the end of onCreate, before any
        // click can reach this listener.
        date_of_birth.setOnClickListener(v -> DatePickerDialogfrom.show());



        // Starts the state then district selection chain; without a network only a Snackbar
        // appears and no request is made.
        state.setOnClickListener(v -> {
            Boolean isInternet = Utils.isNetworkAvailable(this);
            if (isInternet) {
                executeLoanType();

            } else {
                Snackbar snackbar = Snackbar.make(this.findViewById(android.R.id.content), "Please check your Internet Connection", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        });

        btn_updateprofile.setOnClickListener(v -> {
            Boolean isInternet = Utils.isNetworkAvailable(this);
            if (isInternet) {

                updateprofiledetail();

            } else {
                Snackbar snackbar = Snackbar.make(this.findViewById(android.R.id.content), "Please check your Internet Connection", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        });


    }


    /**
     * The picker opens on today's date; a pick is written through dateFormatter, whose month is
     * zero-based like Calendar.MONTH, so year 1990, monthOfYear 0, day 5 gives "05/01/1990".
     */
    private void setFromDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialogfrom = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            date_of_birth.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the appropriate theme before super.onCreate
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so no rotation recreates the activity while requests or dialogs are
        // open.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.personal_details);

        // Order matters: preferences give the ids and initView binds member_id, and
        // getExecuteMethods needs both.
        getPreferencesValue();
        initView();
        getExecuteMethods();
        setUpUI();

        // Assigned after the profile request is queued but before the picker exists, and the
        // picker callback is the only user of dateFormatter here.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        Calendar calendar = Calendar.getInstance();
        String currentDate = dateFormatter.format(calendar.getTime());
        // Today's date shows first; the profile response is delivered later on the main thread and
        // replaces it with the DOB or "---".
        date_of_birth.setText(currentDate);
        // Together these stop typing and the keyboard, so the date changes only through the picker
        // or the profile response.
        date_of_birth.setInputType(InputType.TYPE_NULL);
        date_of_birth.setFocusable(false);
        date_of_birth.setKeyListener(null);

        setFromDateTimeField();

    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back key; the separate img_backArrow finishes the
        // activity directly.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*profile detail  executeProfileDetails*/

    public void executeProfileDetails(String useridpost, String urlpostserver) {
        // The id is concatenated raw onto the URL ending in "MemberId=", so an id "M1" becomes
        // "...MemberId=M1".
        MyApp.customProgress(context, "Please wait...");

        System.out.println("url===" + urlpostserver);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlpostserver + useridpost,
                null, response -> {
            MyApp.customProgressStop();
            System.out.println("result serv===" + response);

            try {
                JSONObject obj = new JSONObject(response.toString());
                // Status is read as a string and compared ignoring case, so "true", "True" or a
                // JSON boolean true (getString turns it into "true") all count as success.
                String status = obj.getString("Status");
                String message = obj.getString("Message");
                if (status.equalsIgnoreCase("true")) {
                    // data and PersonalDetails are read as strings and parsed again, which works
                    // whether the server sends nested objects or strings holding JSON.
                    String data = obj.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    String pd = dataObject.getString("PersonalDetails");
                    JSONObject obp = new JSONObject(pd);
                    String strName = obp.getString("Name");
                    String strMobileNo = obp.getString("MobileNo");
                    String strDOB = obp.getString("DOB");
                    String strAddress = obp.getString("Address");
                    String strCity = obp.getString("City");
                    String strState = obp.getString("State");
                    String strPinCode = obp.getString("PinCode");
                    String strEmail = obp.getString("EmailId");
                    // Kept so an update sends the current city and state ids even if the user
                    // never opens the pickers.
                    cityId = obp.getString("CityId");
                    stateId = obp.getString("StateId");


                    // Name and district are set without the empty check; district takes the City
                    // value.
                    name.setText(Empty_Check.toProperCase(strName));
                    district.setText(Empty_Check.toProperCase(strCity));





                    // Empty_Check.check chooses the value or "---"; since updateprofiledetail
                    // reads the texts back, an unedited "---" is what gets posted.
                    if (Empty_Check.check(strMobileNo)) {
                        mobile_number.setText(strMobileNo);

                    } else {
                        mobile_number.setText("---");

                    }

                    if (Empty_Check.check(strDOB)) {
                        date_of_birth.setText(strDOB);
                    } else {
                        date_of_birth.setText("---");
                    }


                    if (Empty_Check.check(strCity)) {
                        city.setText(strCity);
                    } else {
                        city.setText("---");
                    }

                    if (Empty_Check.check(strState)) {
                        state.setText(Empty_Check.toProperCase(strState));
                    } else {
                        state.setText("---");
                    }

                    if (Empty_Check.check(strPinCode)) {
                        pin_code.setText(strPinCode);
                    } else {
                        pin_code.setText("---");
                    }


                    if (Empty_Check.check(strAddress)) {
                        address.setText(Empty_Check.toProperCase(strAddress));
                    } else {
                        address.setText("---");
                    }

                    if (Empty_Check.check(strEmail)) {
                        et_email.setText(Empty_Check.toProperCase(strEmail));
                    } else {
                        et_email.setText("---");
                    }


                } else {

                    // On a failed status only the server's Message is shown and the fields keep
                    // their prior text.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                // Progress was already stopped at the top of the callback, so a parse failure
                // leaves no spinner behind.
                e.printStackTrace();
            }
        }, error -> {
            // A network or HTTP error only logs and stops the progress indicator; the user sees no
            // message.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });

        // Timeout of 0 ms passed to the HTTP stack, at most one retry, and a backoff multiplier of
        // 1.0 so a retry keeps the same timeout.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));
        ;
        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    /*loan type  executeLoanType*/

    public void executeLoanType() {
        // Cleared first so repeated taps on the state field do not append the list twice.
        loanTypeDTOS.clear();
        MyApp.customProgress(context, "Please wait...");


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, "https://portal.example/API/MobileService/GetState",
                null, response -> {
            MyApp.customProgressStop();
            System.out.println("result of Login===" + response);
            try {
                String message = response.getString("Message").trim();
                // Unlike executeProfileDetails, Status is read here with getBoolean.
                Boolean isValid = response.getBoolean("Status");

                if (isValid) {
                    // Each DataList item becomes one StateTypeDTO; a missing Name or Code throws
                    // into the catch below, leaving the list partly filled and no dialog shown.
                    JSONArray result = response.getJSONArray("DataList");
                    for (int i = 0; i < result.length(); i++) {

                        StateTypeDTO loanTypeDTO = new StateTypeDTO();

                        JSONObject jsonObject = result.getJSONObject(i);
                        String name = jsonObject.getString("Name");
                        String Code = jsonObject.getString("Code");

                        loanTypeDTO.setName(name);
                        loanTypeDTO.setCode(Code);
                        loanTypeDTOS.add(loanTypeDTO);

                    }

                    // The dialog is built only after the whole list is parsed, so it shows every
                    // fetched state.
                    showDialogLoandType();
                } else {
                    Snackbar snackbar = Snackbar.make(Objects.requireNonNull(this).findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            } catch (Exception e) {
                // Shows the exception text in a Snackbar and logs it.
                MyApp.customProgressStop();
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(Objects.requireNonNull(this).findViewById(android.R.id.content), Objects.requireNonNull(e.getMessage()), Snackbar.LENGTH_SHORT);
                snackbar.show();
                Log.d("ERROR", e.getMessage());
            }

        }, error -> {
            // A network error only stops the progress indicator; no dialog or message appears.
            MyApp.customProgressStop();

        });
        Volley.newRequestQueue(this).add(jsonObjReq);
    }




    /**
     * Lists states inside dialogLoanType; a row tap fills the state box and moves on to the
     * district fetch.
     */
    class LoanTypeAdapter extends RecyclerView.Adapter<LoanTypeAdapter.ViewHolder> {

        /**
         * Shadows the activity field of the same name but holds the same list object passed in by
         * showDialogLoandType.
         */
        List<StateTypeDTO> loanTypeDTOS;
        Context context;

        public LoanTypeAdapter(Context context, List<StateTypeDTO> loanTypeDTOS) {
            this.loanTypeDTOS = loanTypeDTOS;
            this.context = context;
        }

        @Override
        public LoanTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.loantype_adapter, parent, false);
            return new ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(LoanTypeAdapter.ViewHolder holder, final int position) {
            holder.tvname.setText(loanTypeDTOS.get(position).getName());
            holder.itemView.setOnClickListener(v -> {

                // The visible text gets the Name while stateId gets the Code, and that code is
                // what executecity sends; cityId keeps its previous value until a district row is
                // tapped.
                state.setText(loanTypeDTOS.get(position).getName());
                stateId = loanTypeDTOS.get(position).getCode();
                dialogLoanType.dismiss();
                executecity(stateId);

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
     * Builds a new dialog on each call; setCancelable(false) means only the close icon or a row
     * tap dismisses it, and the field always refers to the latest dialog, which the row handler
     * dismisses.
     */
    private void showDialogLoandType() {
        dialogLoanType = new Dialog(Personal_Details.this);
        dialogLoanType.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoanType.setCancelable(false);
        dialogLoanType.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoanType.setContentView(R.layout.loandtype_dialog);
        if (dialogLoanType != null) {
            dialogLoanType.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        ((TextView) Objects.requireNonNull(dialogLoanType).findViewById(R.id.showtv)).setText("Select State");
        // A vertical LinearLayoutManager lists the states from loanTypeDTOS, one row per entry.
        RecyclerView rv_bankname = dialogLoanType.findViewById(R.id.rv_loanType);
        ImageView close_img = dialogLoanType.findViewById(R.id.close_img);
        LoanTypeAdapter loanTypeAdapter = new LoanTypeAdapter(Personal_Details.this, loanTypeDTOS);
        rv_bankname.setAdapter(loanTypeAdapter);
        rv_bankname.setHasFixedSize(true);
        rv_bankname.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        loanTypeAdapter.notifyDataSetChanged();


        close_img.setOnClickListener(v -> dialogLoanType.dismiss());

        dialogLoanType.show();

    }
    /**
     * Takes the state Code chosen in the state dialog and loads the matching districts into
     * purposeCategoryDTOS.
     */
    public void executecity(String strStateId) {
        // Cleared so each state choice shows only its own districts.
        purposeCategoryDTOS.clear();
        MyApp.customProgress(context, "Please wait...");
        JSONObject params = new JSONObject();
        try {
            params.put("MemberId", strStateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("json of loan type===" + params);

        // The state code travels in the strStateId query parameter of a GET with no body.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, "https://portal.example/API/MobileService/GetDistict?strStateId="+strStateId,
        null, response -> {
            MyApp.customProgressStop();
            System.out.println("result of Login===" + response);
            try {
                String message = response.getString("Message").trim();
                Boolean isValid = response.getBoolean("Status");

                if (isValid) {
                    JSONArray result = response.getJSONArray("DataList");
                    for (int i = 0; i < result.length(); i++) {

                        PurposeCategoryDTO purposeCategoryDTO = new PurposeCategoryDTO();

                        JSONObject jsonObject = result.getJSONObject(i);
                        String name = jsonObject.getString("Name");
                        String Code = jsonObject.getString("Code");

                        // The district Name goes into setPurposeCategoryId and the Code into
                        // setPurposeCategory; PurposeCategoryAdapter displays the first and stores
                        // the second as cityId, so both sides must keep this pairing.
                        purposeCategoryDTO.setPurposeCategoryId(name);
                        purposeCategoryDTO.setPurposeCategory(Code);
                        purposeCategoryDTOS.add(purposeCategoryDTO);


                    }

                    // As with states, the dialog opens only once every DataList item has been
                    // parsed.
                    showDialogexecutepurposeCategory();
                } else {
                    Snackbar snackbar = Snackbar.make(Objects.requireNonNull(this).findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            } catch (Exception e) {
                // Shows the exception text in a Snackbar and logs it.
                MyApp.customProgressStop();
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(Objects.requireNonNull(this).findViewById(android.R.id.content), Objects.requireNonNull(e.getMessage()), Snackbar.LENGTH_SHORT);
                snackbar.show();
                Log.d("ERROR", e.getMessage());
            }

        }, error -> {
            // A network error only stops the progress indicator.
            MyApp.customProgressStop();

        });
        Volley.newRequestQueue(this).add(jsonObjReq);


    }


    /**
     * Lists districts inside dialogPurposeCategory; a row tap writes the district name and its
     * code back to the activity.
     */
    class PurposeCategoryAdapter extends RecyclerView.Adapter<PurposeCategoryAdapter.ViewHolder> {

        List<PurposeCategoryDTO> purposeCategoryDTOS;
        Context context;

        public PurposeCategoryAdapter(Context context, List<PurposeCategoryDTO> purposeCategoryDTOS) {
            this.purposeCategoryDTOS = purposeCategoryDTOS;
            this.context = context;
        }

        @Override
        public PurposeCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.loantype_adapter, parent, false);
            return new PurposeCategoryAdapter.ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(PurposeCategoryAdapter.ViewHolder holder, final int position) {
            holder.tvname.setText(purposeCategoryDTOS.get(position).getPurposeCategoryId());
            holder.itemView.setOnClickListener(v -> {
                // The same district name fills both the city and district boxes, and cityId takes
                // its Code.
                city.setText(purposeCategoryDTOS.get(position).getPurposeCategoryId());
                district.setText(purposeCategoryDTOS.get(position).getPurposeCategoryId());
                cityId = purposeCategoryDTOS.get(position).getPurposeCategory();

                dialogPurposeCategory.dismiss();


            });

        }

        @Override
        public int getItemCount() {
            return purposeCategoryDTOS.size();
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
     * Same pattern as showDialogLoandType but with its own layout and RecyclerView id, and no
     * title text is set.
     */
    private void showDialogexecutepurposeCategory() {
        dialogPurposeCategory = new Dialog(Personal_Details.this);
        dialogPurposeCategory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPurposeCategory.setCancelable(false);
        dialogPurposeCategory.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogPurposeCategory.setContentView(R.layout.purposecategory_dialog);
        if (dialogPurposeCategory != null) {
            dialogPurposeCategory.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // A vertical LinearLayoutManager lists the districts from purposeCategoryDTOS, one row per
        // entry.
        RecyclerView rv_bankname = dialogPurposeCategory.findViewById(R.id.rv_citytyper);
        ImageView close_img = dialogPurposeCategory.findViewById(R.id.close_img);
        PurposeCategoryAdapter cityTypeAdapter  = new PurposeCategoryAdapter(Personal_Details.this, purposeCategoryDTOS);
        rv_bankname.setAdapter(cityTypeAdapter );
        rv_bankname.setHasFixedSize(true);
        rv_bankname.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        cityTypeAdapter.notifyDataSetChanged();


        // Only the close icon or a row tap dismisses this dialog, since it is not cancelable.
        close_img.setOnClickListener(v -> dialogPurposeCategory.dismiss());

        dialogPurposeCategory.show();

    }



    /*update profile data updateprofiledetail*/
    void updateprofiledetail() {
        // Builds the whole profile body from the on-screen texts plus stored values, then POSTs
        // it.
        MyApp.customProgress(context, "Please wait...");
        JSONObject params = new JSONObject();
        try {
            params.put("Checked", true);
            params.put("Address", address.getText().toString());
            params.put("Name", name.getText().toString());
            // Same id rule as the profile load: userId if non-null, otherwise userIdother.
            params.put("MemberId", userId != null ? userId : userIdother);
            // Read fresh from SavePref at send time rather than from the pin_password field.
            params.put("TransactionPassword", SavePref.getString(context, "TransactionPassword"));

            params.put("PinCode", pin_code.getText().toString());
            params.put("MobileNo", mobile_number.getText().toString());
            params.put("PanNo", "");
            params.put("EmailId", et_email.getText().toString());
            // Come from the profile response or from the latest dialog picks, whichever set them
            // last.
            params.put("CityId", cityId);
            params.put("StateId", stateId);
            params.put("AccountNo", "0000000000");
            params.put("AccountName", "XYZ");
            params.put("BankId", "12345");
            params.put("BankBranch", "Main Branch");
            params.put("IFSCode", "BANK0000000");

            params.put("FHName", "123456");
            // Gender is sent as typed; there is no picker for it.
            params.put("Gender", gender.getText().toString());
            params.put("OtherMobNo", "");
            params.put("BankAddress", "");
            params.put("IntroducerId", "");

            params.put("NomName", "xyz");

            // NomDoB is filled from the date of birth box, so it holds the picked date, the loaded
            // DOB or "---".
            params.put("NomDoB", date_of_birth.getText().toString());
            params.put("NomAddress", "LKO");
            params.put("NomGender", " ");
            params.put("Amount", "0");
            params.put("BankName", " ");
            params.put("Relation", "Cousin");
            params.put("BusinessPlanId", "1");
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whatever keys were added before it.
            e.printStackTrace();
        }

        // The request body carries the transaction password, so it is not logged
        Log.e("TAG", "updatebankdetail");
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://portal.example/API/MobileService/UpdateProfile",
                params, response -> {
            MyApp.customProgressStop();
            System.out.println("result serv===" + response);

            try {
                JSONObject obj = new JSONObject(response.toString());
                String status = obj.getString("Status");
                String message = obj.getString("Message");
                // Success compares Status as a string, as in executeProfileDetails.
                if (status.equalsIgnoreCase("true")) {
                    String success_message = obj.getString("Message");
                    Toast.makeText(getApplicationContext(), success_message, Toast.LENGTH_SHORT).show();

                    // Opens MainActivity_Other and finishes this screen, so back does not return
                    // to the edited form.
                    startActivity(new Intent(Personal_Details.this, MainActivity_Other.class));
                    finish();

                } else {

                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // A failed request only logs and stops the progress indicator; the form stays as
            // edited.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });

        // Same retry settings as the profile load: 0 ms timeout, one retry, multiplier 1.0.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(0,
                1, 1.0f));

        Volley.newRequestQueue(this).add(jsonObjReq);
    }


    private void setUpUI() { }

}
