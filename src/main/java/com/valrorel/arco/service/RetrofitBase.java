/*
 * Lazily builds one Retrofit client for BuildConfig.END_POINT with a Gson converter, keeps it in a
 * static field and returns that same client on every later call; the Context argument is not used.
 */
package com.valrorel.arco.service;

import android.content.Context;

import com.valrorel.arco.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBase {

    private static Retrofit retrofit;

    public static Retrofit getBuilder(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.END_POINT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
