/*
 * Delegates to MyApp.isNetworkAvailable, so both report the same connectivity.
 */
package com.member.e_mind.support;

import android.content.Context;

public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        return MyApp.isNetworkAvailable(context);
    }
}
