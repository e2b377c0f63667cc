package com.member.e_mind;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

/**
 * Install-referrer readings from the store's referrer service. The first reading in a run asks
 * the service; a referrer it gives is kept in the "Referrer" prefs file and announced with the
 * local broadcast "ACTION_UPDATE_DATA", on which the sign-up screen reads again. Until then, and
 * whenever the service is absent, the referrer reads as not detected.
 */
public class Application {
    private static final String PREFS = "Referrer";
    private static boolean asked;

    public static boolean isReferrerDetected(Context context) {
        ask(context);
        return prefs(context).getBoolean("detected", false);
    }

    /**
     * The time of the first reading on this install.
     */
    public static Date getFirstLaunch(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("firstLaunch")) {
            prefs.edit().putLong("firstLaunch", System.currentTimeMillis()).apply();
        }
        return new Date(prefs.getLong("firstLaunch", 0));
    }

    /**
     * When the referrer link was clicked; null when no referrer was detected.
     */
    public static Date getReferrerDate(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains("date") ? new Date(prefs.getLong("date", 0)) : null;
    }

    public static String getReferrerDataRaw(Context context) {
        return prefs(context).getString("raw", null);
    }

    /**
     * The raw referrer URL-decoded; null when no referrer was detected.
     */
    public static String getReferrerDataDecoded(Context context) {
        String raw = getReferrerDataRaw(context);
        if (raw == null) {
            return null;
        }
        try {
            return URLDecoder.decode(raw, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void ask(Context context) {
        if (asked || prefs(context).getBoolean("detected", false)) {
            return;
        }
        asked = true;
        Context app = context.getApplicationContext();
        InstallReferrerClient client = InstallReferrerClient.newBuilder(app).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        ReferrerDetails details = client.getInstallReferrer();
                        if (details.getInstallReferrer() != null) {
                            prefs(app).edit()
                                    .putBoolean("detected", true)
                                    .putString("raw", details.getInstallReferrer())
                                    .putLong("date", details.getReferrerClickTimestampSeconds() * 1000)
                                    .apply();
                            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
