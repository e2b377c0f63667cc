/*
 * Collects an amount, a UTR number and a cropped image, then posts them as a fund request to a
 * remote service. Tapping the image view creates a ChoosePhoto; its results return through
 * onActivityResult, which sends the picked or captured image to the cropper. A successful crop is
 * shown on screen and stored as Base64 JPEG text in encodedString. The submit button checks
 * connectivity, shows a progress dialog and posts the form with the stored user id, the current
 * date and fixed pay-mode values; success opens MainActivity_Other and closes this screen.
 */
package com.member.e_mind;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.member.e_mind.Image_crop_management.ChoosePhoto;
import com.member.e_mind.dashboard.MainActivity_Other;
import com.member.e_mind.support.SavePref;
import com.member.e_mind.support.UriToBitmapConverter;
import com.member.e_mind.support.Utils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Add_FundRequest extends AppCompatActivity {

    /**
     * Stays null until the image view is tapped; onActivityResult forwards a chooser result to the
     * cropper only once it is set.
     */
    public  ChoosePhoto choosePhoto = null;
    Button btnSubmit;
    EditText amount_tv,utrno_tv;
    ImageView frontqrcode;
    /**
     * Starts empty on each opening of this screen, until a crop fills it.
     */
    public String encodedString="";
    public Uri imageUri1;
    /**
     * A new dialog is created on each submit press and dismissed in both the success and the error
     * callback.
     */
    ProgressDialog pd;
    String userIdother="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.member.e_mind.R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.activity_fundrequest);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Add Fund Request");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        initView();
        // Read after initView, which is safe because the value is used only when submit is
        // pressed.
        userIdother= SavePref.getString(this,"keyother");
    }

    private void initView() {
        amount_tv= findViewById(R.id.amount_tv);
        utrno_tv= findViewById(R.id.utrno_tv);
        frontqrcode= findViewById(R.id.frontqrcode);
        btnSubmit= findViewById(R.id.btnSubmit);
        frontqrcode.setOnClickListener(view -> {
            Log.e("TAG", "clickedd: ");
            // Clearing the previous URI and constructing ChoosePhoto with this activity is all a
            // tap does; the chosen image arrives later through onActivityResult.
            imageUri1 = null;
            choosePhoto = new ChoosePhoto(Add_FundRequest.this);
        });

        btnSubmit.setOnClickListener(view -> {
            // Only connectivity is checked; the amount, the UTR number and the presence of a
            // cropped image are not, so encodedString is sent as it stands.
            if (Utils.isNetworkAvailable(this)){
                pd=new ProgressDialog(Add_FundRequest.this);
                pd.setMessage("Please wait...");
                pd.show();
                getAddFundRequestAPI();
            }else {
                Toast.makeText(this, "No internet connection found",Toast.LENGTH_LONG).show();
            }

        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final AlertDialog dialog = new SpotsDialog(this, R.style.Custom);
        dialog.setCancelable(false);
        try {
            // A chooser result with no data URI is treated as a camera capture, so the cropper is
            // fed ChoosePhoto's camera URI instead.
            if (resultCode == RESULT_OK && choosePhoto != null) {
                if (requestCode == ChoosePhoto.CHOOSE_PHOTO_INTENT) {
                    if (data == null || data.getData() == null) {
                        CropImage.activity(choosePhoto.getCameraUri())
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    } else {
                        CropImage.activity(data.getData())
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                }
            }
            // Crop results are handled outside the choosePhoto check, so they are processed
            // whenever the cropper returns.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    imageUri1 = result.getUri();
                   frontqrcode.setImageURI(imageUri1);
                    
                    Bitmap bitmap = UriToBitmapConverter.convertUriToBitmap(this, imageUri1);
                    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                    // Quality 50 on the 0 to 100 JPEG scale keeps the payload smaller; NO_WRAP
                    // leaves the Base64 text without line breaks, so it sits in one JSON string
                    // value.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteOut);

                    byte[] byteArray = byteOut.toByteArray();

                    encodedString = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                    Log.e("TAG", "onActivityResult: "+ encodedString);

                    dialog.dismiss();

                } else {
                    // A cancelled or failed crop leaves encodedString and imageUri1 as they were.
                    Toast.makeText(this, "Image not Uploaded", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any failure while decoding, compressing or encoding the image is swallowed here, so
            // encodedString keeps its earlier value.
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ChoosePhoto.SELECT_PICTURE_CAMERA) {
            // Only a granted first permission reopens the ChoosePhoto dialog; a denial does
            // nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto.showAlertDialog();
            }
        }
    }


    public void getAddFundRequestAPI(){
        Date now = new Date();
        // Produces a zero-padded day, month and four-digit year joined by slashes, formatted with
        // the device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String date = df.format(now);

        Log.e("TAG", "getAddFundRequestAPI: "+date );

        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("UserId", userIdother);
            jsonbody.put("Amount", amount_tv.getText().toString().trim());
            // The image travels inline as Base64 text under ImageName rather than as a file name.
            jsonbody.put("ImageName", encodedString);
            // PayMode, PayValue and Ledger are fixed values; the user cannot change them from this
            // screen.
            jsonbody.put("PayMode", "QR");
            jsonbody.put("PayValue", "QR");
            jsonbody.put("PayDate", date);
            jsonbody.put("UTRNo", utrno_tv.getText().toString().trim());
            jsonbody.put("Ledger", "Gold");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, "https://service.example/API/MobileService/AddFundRequest", jsonbody,
                response -> {
                    try {
                        // Dismissed before parsing so that a response missing Status or Message
                        // still clears the dialog.
                        pd.dismiss();
                        Log.e("TAG", "getAddFundRequestAPI: "+response.toString() );
                        String status = response.getString("Status").trim();
                        String message = response.getString("Message").trim();
                        // Success sends the user to MainActivity_Other and finishes this screen;
                        // any other Status shows the server message and keeps the form.
                        if (status.equalsIgnoreCase("true")) {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(this, MainActivity_Other.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // On failure the dialog is closed and a generic network message is shown,
                    // while the form is kept for another try.
                    Log.e("TAG", "getBeneficiaryRegistration: " + error.getMessage());
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
                });
        // Add the request to the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(jor);

    }
}
