/*
 * Runs a Razorpay Checkout for an amount and order passed in the launching Intent, then hands the
 * outcome to SuccessFailed. onCreate reads the extras in getIntentVal, which also preloads
 * Checkout and opens the payment sheet at once; the Pay button reopens it with the same options.
 * Checkout reports back through the PaymentResultWithDataListener callbacks. Each one forwards the
 * payment id, signature, order id and either the success or the failure URL from the extras to
 * SuccessFailed, then closes this screen.
 */
package com.member.e_mind.RazorPay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.member.e_mind.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;

public class RazorPayActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    private static final String TAG = RazorPayActivity.class.getSimpleName();
    public static String Cartcheckpay = "";
    private String amount, firstname, email, phone, productinfo, furl, surl, txnid;
    private String orderid;
    /**
     * Set once in getIntentVal as the rupee string times 100, so "249.5" becomes 24950.0. It is a
     * float, so the options JSON receives a decimal number.
     */
    private float newAmount;
    private TextView tv_payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme comes before super.onCreate so the theme is in place before the window and
        // layout are built.
        setTheme(R.style.MyAppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_some_earlier_merchant);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        // This must follow setContentView because getIntentVal looks up tv_payMoney in the layout.
        getIntentVal();
        Button button = findViewById(R.id.btn_pay);
        button.setOnClickListener(view -> startPayment());

        final TextView textView = findViewById(R.id.txt_privacy_policy);
        // The link is hidden, so its listener only fires if the view is made visible again.
        textView.setVisibility(View.GONE);
        textView.setOnClickListener(view -> {
            Intent openUrl = new Intent(Intent.ACTION_VIEW);
            openUrl.setData(Uri.parse("https://razorpay.com/sample-application/"));
            startActivity(openUrl);
        });

    }

    /**
     * Missing extras become null. amount is required and must be numeric: a null or non-numeric
     * value makes Float.parseFloat throw, and the exception escapes onCreate.
     */
    void getIntentVal() {
        tv_payMoney = findViewById(R.id.tv_payMoney);

        txnid = getIntent().getStringExtra("txnid");
        amount = getIntent().getStringExtra("amount");
        phone = getIntent().getStringExtra("phone");
        firstname = getIntent().getStringExtra("firstname");
        email = getIntent().getStringExtra("email");
        productinfo = getIntent().getStringExtra("productinfo");
        orderid = getIntent().getStringExtra("orderid");
        surl = getIntent().getStringExtra("surl");
        furl = getIntent().getStringExtra("furl");
        tv_payMoney.setText("₹ " + amount);
        newAmount = Float.parseFloat(amount) * 100;
        System.out.println("txnid : " + txnid);
        System.out.println("amount : " + amount);
        System.out.println("phone : " + phone);
        System.out.println("firstname : " + firstname);
        System.out.println("productinfo : " + productinfo);
        System.out.println("orderid : " + orderid);
        System.out.println("surl : " + surl);
        System.out.println("furl : " + furl);

        // Preloading warms Checkout up just before startPayment opens it on the next line.
        Checkout.preload(getApplicationContext());
        startPayment();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds fresh options on each call: name carries productinfo, description carries txnid, and
     * prefill carries email and phone. Any exception from building the JSON or opening Checkout is
     * only logged, so the user sees nothing.
     */
    public void startPayment() {

        final Activity activity = this;

        final Checkout co = new Checkout();
        co.setKeyID("YOUR_RAZORPAY_KEY_ID");
        co.setImage(R.mipmap.ic_launcher_amar);
        try {
            JSONObject options = new JSONObject();
            options.put("name", productinfo);
            options.put("description", txnid);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("order_id", orderid);
            options.put("currency", "INR");
            /**
             * Amount is always passed in currency subunits
             * Eg: "500" = INR 5.00
             */
            options.put("amount", newAmount);
            JSONObject preFill = new JSONObject();
            preFill.put("email", email);
            preFill.put("contact", phone);
            options.put("prefill", preFill);
            Log.v("Request : ", preFill.toString());
            co.open(activity, options);
        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }


    }

    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        try {
            String paymentId = paymentData.getPaymentId();
            String signature = paymentData.getSignature();
            // The order id reported by Checkout, not the orderid extra, is forwarded on success.
            String orderId = paymentData.getOrderId();
            System.out.println("succ" + paymentId + "   " + signature + "       " + orderId);
            Toast.makeText(this, "Payment Successful: " + razorpayPaymentID, Toast.LENGTH_SHORT).show();
            // surl goes out as "url", so SuccessFailed posts the result to the success address.
            // isSuccess true selects its success styling.
            startActivity(new Intent(getApplicationContext(), SuccessFailed.class).putExtra("electrictyPayment", true)
                    .putExtra("isSuccess", true).putExtra("amount", amount).putExtra("txnid", txnid)
                    .putExtra("status", "Money Added Successfully").putExtra("paymentId", paymentId)
                    .putExtra("orderid", orderId).putExtra("signature", signature).putExtra("url", surl)
                    .putExtra("productInfo", productinfo));
            // Finishing here means Back on SuccessFailed cannot return to this payment screen.
            finish();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        try {
            String paymentId = paymentData.getPaymentId();
            String signature = paymentData.getSignature();
            String orderId = paymentData.getOrderId();
            // map Razorpay checkout error codes to a status message
            String status="";
            if(code==Checkout.PAYMENT_CANCELED){
                status="Payment Cancelled By User";
            }else if(code==Checkout.INVALID_OPTIONS){
                status="Something Went Wrong, Contact Developer Site";
            }else if(code==Checkout.NETWORK_ERROR){
                status="Something Went Wrong, Internet Connection Lost";
            }else if(code==Checkout.TLS_ERROR){
                status="Something Went Wrong, Device Not Supported ";
            }else{
                // Any code not listed above, including ones added to Checkout later, falls through
                // to this generic message.
                status="Some Temporary Issues!! Please Try Again";
            }
            System.out.println("succ" + paymentId + "   " + signature + "       " + orderId);
            // The raw response text from Checkout is shown briefly, while the mapped status goes
            // to the next screen.
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
            // On failure, furl is forwarded as "url" and the orderid extra is used. isSuccess
            // false selects SuccessFailed's failure styling.
            startActivity(new Intent(getApplicationContext(), SuccessFailed.class).putExtra("electrictyPayment", true)
                    .putExtra("isSuccess", false).putExtra("amount", amount).putExtra("txnid", txnid)
                    .putExtra("status", status).putExtra("paymentId", paymentId)
                    .putExtra("orderid", orderid).putExtra("signature", signature).putExtra("url", furl)
                    .putExtra("productInfo", productinfo));
            finish();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }
}
