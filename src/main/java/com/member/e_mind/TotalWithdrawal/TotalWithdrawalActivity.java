/*
 * Lists the member's withdrawals as soon as the screen opens, with one GET request that carries
 * the member id in the query string. The response is parsed into ModelTotalWIthdrawalData and
 * bound to the RecyclerView through AdaptorTotalWithdrawal. The toolbar's navigation icon closes
 * the screen.
 */
package com.member.e_mind.TotalWithdrawal;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.member.e_mind.R;
import com.member.e_mind.adapter.AdaptorTotalWithdrawal;
import com.member.e_mind.support.MyApp;
import com.member.e_mind.support.SavePref;

import java.text.SimpleDateFormat;

public class TotalWithdrawalActivity extends AppCompatActivity  {

    String userId,mobileNo="",userIdother="";
    final Context context = this;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog DatePickerDialogfrom;
    private DatePickerDialog DatePickerDialogto;
    RecyclerView recycler_rechagelevelincome;
    AdaptorTotalWithdrawal adaptorTotalWithdrawal;
    String from_date,to_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_totalwithdrawal);
        myToolBar();
        userId= SavePref.getString(context,"key");
        userIdother= SavePref.getString(context,"keyother");
        mobileNo= SavePref.getString(context,"MobileNo");
        recycler_rechagelevelincome= findViewById(R.id.recycler_rechagelevelincome);
        recycler_rechagelevelincome.setLayoutManager(new LinearLayoutManager(this));
        // The id is appended to a URL that ends in "MemberId=", so a stored id such as 123 gives a
        // query of MemberId=123.
        execute(userIdother, "https://mobile-api.example/API/MobileService/WithdrawlReport?MemberId=");
    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Total Withdrawal");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());

    }
    public void execute(String showpostuserid, String url) {
        MyApp.customProgress(context,"Please wait...");
        // Java string concatenation turns a null id into the text "null", so a missing userIdother
        // is still sent as "MemberId=null".
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.GET,url+showpostuserid,null, response -> {
            MyApp.customProgressStop();
            System.out.println("result serv===" + response);
            Gson gson = new Gson();
            try {
                ModelTotalWIthdrawalData resp = gson.fromJson(response.toString(),ModelTotalWIthdrawalData.class);
                // A false status and a null data list are handled the same way: a "Record not
                // found" toast, and no change to the list.
                if (resp.isStatus()) {
                    if(resp.getData()!=null) {
                        adaptorTotalWithdrawal=new AdaptorTotalWithdrawal(getApplicationContext(), resp.getData());
                        recycler_rechagelevelincome.setAdapter(adaptorTotalWithdrawal);
                    }else{
                        Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Record not found", Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }, error -> {
            VolleyLog.d("Error: " + error.getMessage());
            MyApp.customProgressStop();
        });
        // One retry, and with a backoff multiplier of 1 the 2500 ms default timeout doubles to
        // 5000 ms for that retry.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        Volley.newRequestQueue(this).add(request);

    }
}
