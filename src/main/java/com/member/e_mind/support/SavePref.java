/*
 * Wraps the private MyPrefs SharedPreferences file to store, read and delete string values by key;
 * CommonClass reads the same file.
 */
package com.member.e_mind.support;

import android.content.Context;
import android.content.SharedPreferences;

public class SavePref {
    private static final String MyPREFERENCES = "MyPrefs";

    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously but updates the in-memory copy at once, so a
        // following getString already sees the new value.
        editor.apply();
    }

    public static String getString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Returns null when the key is absent or has been removed.
        return prefs.getString(key,null);
    }
    public static void remove(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}
