package com.member.e_mind.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * These getters read the same MyPrefs file that SavePref writes, and each returns null when its
 * key was never saved.
 */
public class CommonClass {
    private static ProgressDialog progressDialog;
    public static String actitivName = "";
    public static String generateQrCode = "GenerateQrCode";
    public static String generateQrCodecenter = "GenerateQrCode_Center";
    /**
     * Must stay equal to SavePref.MyPREFERENCES, or these getters read a different file.
     */
    static String MY_FREF = "MyPrefs";
    public static String getTokenID(Activity activity){
        SharedPreferences shptokenid= activity.getSharedPreferences(MY_FREF,Context.MODE_PRIVATE);
        String stringtokenid = shptokenid.getString("TokenId",null);
        return stringtokenid;
    }
    public static String getUSerID(Activity activity){
        SharedPreferences shpmemberid = activity.getSharedPreferences(MY_FREF,Context.MODE_PRIVATE);
        String memberId = shpmemberid.getString("UserId",null);
        return memberId;
    }
    public static String getWalletBal(Activity activity){
        SharedPreferences getbalance = activity.getSharedPreferences(MY_FREF,Context.MODE_PRIVATE);
        String balance = getbalance.getString("balance",null);
        return balance;
    }

    public static void showToast(Activity activity, String sms) {
        Toast.makeText(activity, sms, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call replaces the stored dialog, so dismissProgressDialog can reach only the latest
     * one.
     */
    public static void showDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog.isShowing() && progressDialog != null) {
                progressDialog.dismiss();
                // Dropping the static reference stops it holding on to the dialog's Activity.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
