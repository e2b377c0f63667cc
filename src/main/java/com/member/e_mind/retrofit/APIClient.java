package com.member.e_mind.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.member.e_mind.support.Urls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for APIInterface. Urls.BASE_URL ends in a slash, so relative paths such as
 * "LoginDetail" land under it and "/Service/..." paths under the host root. Callbacks run on the
 * main thread, as Retrofit does on a device, whatever host runs the app.
 */
public class APIClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Urls.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
