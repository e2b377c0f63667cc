/*
 * Fetches a member's QR code image from the server and shows it in this activity. onCreate sets up
 * the toolbar, reads three values from SavePref and posts the "keyother" value to
 * Urls.SavingQRCode through execute_QRCode. If the Volley response has a Status of "true", it
 * carries a QRImage location, and Glide loads that as a bitmap into qrImage. Any other Status
 * shows the server's Message as a toast.
 */
package com.member.e_mind.payandrecieve;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.member.e_mind.R;
import com.member.e_mind.support.CommonClass;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.Urls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the stored "MId" value as the name label; the QR bitmap appears only after
 * execute_QRCode gets a "true" Status back.
 */
public class GenerateQRCode extends AppCompatActivity {

    ImageView qrImage;
    EditText edtValue;
    Context context = this;

    /**
     * These are filled in onCreate from SavePref, except QRImage, which holds the location string
     * from the latest successful response.
     */
    private String userId,agentID,userIdother,QRImage;
    TextView txt_name;

    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_q_r_code);

        myToolBar();

        qrImage = findViewById(R.id.QR_Image);
        txt_name = findViewById(R.id.txt_name);

        // The "keyother" value, not "key", is the one posted as UserId below.
        userId = SavePref.getString(context, "key");
        agentID = SavePref.getString(GenerateQRCode.this, "MId");
        userIdother = SavePref.getString(context, "keyother");

        txt_name.setText(agentID);
        // The request is sent straight away, so the image view stays empty until the response
        // arrives.
        execute_QRCode(Urls.SavingQRCode, userIdother);

    }

    private void myToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the layout's toolbar.
        getSupportActionBar().setTitle("E-Mind");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The navigation icon calls onBackPressed, so the toolbar arrow and the system back key
        // leave the screen the same way.
        toolbar.setNavigationOnClickListener((View v) -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Records this screen in the shared CommonClass.activityName marker whenever the user
        // leaves with back.
        CommonClass.activityName = CommonClass.generateQrCode;
    }

    public void execute_QRCode(String URL, String useridpost){

        // The dialog is held in a one-element array so the response and error lambdas can reach
        // it.
        final ProgressDialog[] loading = new ProgressDialog[1];
        loading[0] = new ProgressDialog(GenerateQRCode.this);
        loading[0].show();

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("UserId",useridpost);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("jskj"+jsonObject);
        System.out.println("url"+URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, response -> {
            System.out.println("result of RechargeServivce===" + response);
            // The dialog is dismissed before parsing, so it closes even when Status or Message is
            // missing and getString throws into the catch below.
            loading[0].dismiss();
            try{
                final String status = response.getString("Status").trim();

                final String message = response.getString("Message").trim();

                // Status is trimmed and compared ignoring case, so " TRUE " also counts as
                // success.
                if (status.equalsIgnoreCase("true")) {

                    QRImage = response.getString("QRImage");

                    // Glide fetches and decodes the image asynchronously with this activity as
                    // context, then hands the bitmap to the anonymous target, which places it in
                    // qrImage.
                    Glide.with(context).asBitmap().load(QRImage).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            qrImage.setImageBitmap(resource);
                        }
                    });

                } else {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }

            }catch(JSONException e1){
                e1.printStackTrace();
            }
        }, error -> {
            // On a Volley error, including an HTTP error status, only the dialog is closed and no
            // message is shown.
            loading[0].dismiss();

        });
        // A new request queue is created for each call.
        RequestQueue queue = Volley.newRequestQueue(GenerateQRCode.this);
        queue.add(jsonObjectRequest);
    }
}
