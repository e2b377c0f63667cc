/*
 * Shows the member's FasTag report. onCreate reads stored identifiers from SavePref, sets up a
 * vertical list, and then calls execute straight away. execute sends a GET request with the
 * "keyother" value as MemberId and parses the JSON reply with Gson into ModelFastagData. When the
 * reply's status is true and its data is present, the data is bound to the list through an
 * AdaptorFastagList; otherwise a "Record not found" toast appears. The report is fetched once per
 * onCreate, and the screen has no refresh control.
 */
package com.member.e_mind.fastag;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.member.e_mind.R;
import com.member.e_mind.adapter.AdaptorFastagList;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

public class FastagActivity extends AppCompatActivity {

    /**
     * Vertical list that gets a new adapter each time a successful report arrives.
     */
    RecyclerView recycler_service_wallet_list;
    AdaptorFastagList adaptorServiceWalletList;
    final Context context = FastagActivity.this;
    String userId;
    String mobileNo = "";
    /**
     * Member identifier sent as the MemberId query parameter; it is read from SavePref under
     * "keyother" before execute runs.
     */
    String userIdother = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastag);
        myToolBar();

        userId = SavePref.getString(context, "key");
        userIdother = SavePref.getString(context, "keyother");
        mobileNo = SavePref.getString(context, "MobileNo");

        recycler_service_wallet_list = findViewById(R.id.recycler_service_wallet_list);
        recycler_service_wallet_list.setLayoutManager(new LinearLayoutManager(this));


        // Must come after userIdother is read, because execute builds the URL from that field at
        // call time.
        execute();

    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("FasTag Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back icon closes the activity instead of navigating up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    public void execute() {

        // Both the success callback and the error callback stop this progress indicator first.
        MyApp.customProgress(context, "Please wait...");
        String URL = "https://service.example/API/MobileService/FastagReport?MemberId=" + userIdother;

        JsonObjectRequest jsonObjreq = new JsonObjectRequest(Request.Method.GET, URL, null,
                response -> {
                    MyApp.customProgressStop();

                    System.out.println("result serv===" + response);

                    Gson gson = new Gson();
                    try {
                        ModelFastagData serviceWalletMainModel = gson.fromJson(response.toString(), ModelFastagData.class);
                        // A false status and a null data list both end in the same toast, so the
                        // user sees no difference between them.
                        if (serviceWalletMainModel.isStatus()) {
                            if (serviceWalletMainModel.getData() != null) {
                                adaptorServiceWalletList = new AdaptorFastagList(getApplicationContext(), serviceWalletMainModel.getData());
                                recycler_service_wallet_list.setAdapter(adaptorServiceWalletList);
                            } else {
                                Toast.makeText(FastagActivity.this, "Record not found", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(FastagActivity.this, "Record not found", Toast.LENGTH_SHORT).show();

                        }

                    } catch (JsonSyntaxException e) {
                        // A body that cannot be parsed is only logged; the progress indicator has
                        // already stopped, so the list simply stays empty.
                        e.printStackTrace();
                    }
                }, error -> {
            // Network and server errors are only logged; the user gets no message.
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });
        // Uses an initial timeout of 0 with Volley's default retry count and backoff multiplier.
        jsonObjreq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue;
        // Each call to execute creates a new request queue just for this one request.
        requestQueue = Volley.newRequestQueue(FastagActivity.this);
        requestQueue.add(jsonObjreq);
    }


}
