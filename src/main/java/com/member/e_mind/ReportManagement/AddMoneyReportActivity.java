/*
 * Loads the add money report as soon as the screen opens. onCreate reads the stored ids and builds
 * a GET URL from the MIdother preference alone. getAddMOneyreportdata fetches that URL with Volley
 * and has Gson parse the response into ModelAddMoneyReportData.Example. A true status shows the
 * rows through a new adapter; any other status shows a toast. The toolbar back icon closes the
 * screen with no exit animation.
 */
package com.member.e_mind.ReportManagement;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.member.e_mind.R;
import com.member.e_mind.adapter.AdaptorAddMoneyReportList;
import com.member.e_mind.model.ModelAddMoneyReportData;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

public class AddMoneyReportActivity extends AppCompatActivity {
    AdaptorAddMoneyReportList adaptorAddMoneyReportList;
    RecyclerView recyclerAddMoney;
    /**
     * MId, userId and userIdother are read and printed, but only MIdother is used in the request.
     */
    String MId = "", MIdother ="",userId="",userIdother="",url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_report);
        myToolBar();
        MId = SavePref.getString(AddMoneyReportActivity.this, "MId");
        MIdother = SavePref.getString(AddMoneyReportActivity.this, "MIdother");
        userId = SavePref.getString(AddMoneyReportActivity.this, "key");
        userIdother = SavePref.getString(AddMoneyReportActivity.this, "keyother");

        System.out.println("MId-------ssds----"+MId);
        System.out.println("MId-------ssds----"+userId);
        System.out.println("MId-------ssds----"+userIdother);
        recyclerAddMoney = findViewById(R.id.recyclerAddMoney);
        recyclerAddMoney.setLayoutManager(new LinearLayoutManager(this));

        // MIdother is appended as the query value without URL encoding, so its text goes into the
        // URL exactly as stored.
        url = "https://service.example/API/MobileService/AddMoneyReport?MId="+MIdother;
        Log.e("TAG", "onCreate: "+url );
        getAddMOneyreportdata(url);
    }

    /**
     * The progress dialog is shown before the request is queued, and each callback stops it first,
     * so it does not stay open after a response or an error.
     */
    private void getAddMOneyreportdata(String urlpostsever) {
        MyApp.customProgress(AddMoneyReportActivity.this,"Please wait...");
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlpostsever, null, response -> {
            MyApp.customProgressStop();
            System.out.println("result of report List===" + response.toString());
            Gson gson = new Gson();
            ModelAddMoneyReportData.Example example = gson.fromJson(response.toString(), ModelAddMoneyReportData.Example.class);
            // The status field is read straight from the parsed object. When it is true,
            // example.data goes to the adapter with no null check.
            if (example.status){
                adaptorAddMoneyReportList = new AdaptorAddMoneyReportList(AddMoneyReportActivity.this,example.data);
                recyclerAddMoney.setAdapter(adaptorAddMoneyReportList);

            }else {
                Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            MyApp.customProgressStop();
            // Only the network time of the failure is printed; the user gets no message.
            System.out.println("error" + error.getNetworkTimeMs());
        });
        Volley.newRequestQueue(AddMoneyReportActivity.this).add(jsonObjReq);

    }

    private void myToolBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Money Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(v -> {
            finish();
            // Passing 0 for both animations right after finish removes the exit transition.
            overridePendingTransition(0, 0);
        });
    }
}
