/*
 * Shows the member's electricity payment history. onCreate reads the "keyother" preference and
 * sends it as MemberId in a GET to the ElectricityReport endpoint. Gson maps the reply onto
 * ModelElectricityData. When its status is true and the data is non-null, the list is handed to
 * AdaptorElectricityList in a vertical RecyclerView; any other reply toasts "Record not found".
 */
package com.member.e_mind.Electricity;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.member.e_mind.R;
import com.member.e_mind.adapter.AdaptorElectricityList;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import org.json.JSONObject;

public class ElectricityReportActivity extends AppCompatActivity{
    RecyclerView recycler_service_wallet_list;
    String userId;
    String mobileNo ="", userIdother = "";
    AdaptorElectricityList adaptorServiceWalletList;
    /**
     * This activity itself, captured at construction and used for the preference reads and the
     * progress indicator.
     */
    final Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastag);
        myToolBar();
        userId = SavePref.getString(context,"key");
        // userIdother becomes the MemberId in the report query and is appended to the URL as it
        // is.
        userIdother = SavePref.getString(context,"keyother");
        mobileNo = SavePref.getString(context,"MobileNo");
        recycler_service_wallet_list = findViewById(R.id.recycler_service_wallet_list);
        // The layout manager is set before any adapter exists, because a RecyclerView lays out
        // nothing without one.
        recycler_service_wallet_list.setLayoutManager(new LinearLayoutManager(this));
        execute();
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Electricity Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow just finishes, returning to whatever screen opened this one.
                finish();
            }
        });
    }

    /**
     * Shows a progress indicator that the success and error paths both stop first, then sends the
     * report request.
     */
    public void execute() {

        MyApp.customProgress(context,"Please wait...");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://payments.example/API/MobileService/ElectricityReport?MemberId="+userIdother, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                MyApp.customProgressStop();
                System.out.println("result serv==="+result);
                Gson gson = new Gson();
                try {

                    // fromJson throws JsonSyntaxException when the reply doesn't fit
                    // ModelElectricityData. The catch only logs it, so the list stays empty.
                    ModelElectricityData recordData = gson.fromJson(result.toString(), ModelElectricityData.class);

                    // A false status and a null data list both lead to the same "Record not found"
                    // toast.
                    if(recordData.isStatus())
                    {
                        if(recordData.getData() != null)
                        {
                            adaptorServiceWalletList = new AdaptorElectricityList(getApplicationContext(),recordData.getData());
                            recycler_service_wallet_list.setAdapter(adaptorServiceWalletList);
                        }
                        else
                        {
                            Toast.makeText(ElectricityReportActivity.this, "Record not found", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        Toast.makeText(ElectricityReportActivity.this, "Record not found", Toast.LENGTH_SHORT).show();

                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d( "Error: " + error.getMessage());
                MyApp.customProgressStop();

            }
        });
        // Volley's default timeout, with one retry at twice that.
        request.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1f));
        // A new queue is created for this single request.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
    }
}
