/*
 * Bundles static UI helpers: getters that read the session token, user id and balance from the
 * MyPrefs preferences file, a short toast, and one shared progress dialog that showDialog opens
 * and dismissProgressDialog closes.
 */
package com.member.e_mind.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class CommonClass {
    private static ProgressDialog progressDialog;
    public static String activityName = "";
    public static String generateQrCode = "GenerateQrCode";
    public static String generateQrCodecenter = "GenerateQrCode_Center";
    static String MY_PREF = "MyPrefs";
    /**
     * Reads the same MyPrefs file that SavePref writes, so these getters return what was stored
     * under TokenId, UserId and balance, or null when nothing was saved.
     */
    public static String getTokenID(Activity activity){
        return activity.getSharedPreferences(MY_PREF,Context.MODE_PRIVATE).getString("TokenId",null);
    }
    public static String getUSerID(Activity activity){
        return activity.getSharedPreferences(MY_PREF,Context.MODE_PRIVATE).getString("UserId",null);
    }
    public static String getWalletBal(Activity activity){
        return activity.getSharedPreferences(MY_PREF,Context.MODE_PRIVATE).getString("balance",null);
    }

    public static void showToast(Activity activity, String sms) {
        Toast.makeText(activity, sms, Toast.LENGTH_SHORT).show();
    }

    /**
     * The static field keeps only the latest dialog, so call dismissProgressDialog before showing
     * another one.
     */
    public static void showDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        // Any exception here, including when no dialog is held, is caught and printed instead of
        // reaching the caller.
        try {
            if (progressDialog.isShowing() && progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
