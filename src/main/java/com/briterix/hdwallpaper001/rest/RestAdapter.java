package com.briterix.hdwallpaper001.rest;

import android.os.Handler;
import android.os.Looper;

import com.briterix.hdwallpaper001.helper.Constant;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. Replies are handed to the main thread, where the screens use them.
 */
public class RestAdapter {

    private static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;
    /**
     * One client for every API, so all of them share one connection pool and these timeouts.
     */
    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * The WordPress provider reads siteUrl/wp-json/wp/v2/; the jetpack provider reads the v1.1
     * address that the site URL setting holds (.../rest/v1.1/sites/&lt;site&gt;).
     */
    public static ApiInterface createAPI(String restApiProvider, String siteUrl) {
        // Retrofit requires a base URL that ends in "/". A site URL "X" gives "X/wp-json/wp/v2/"
        // for WordPress and "X/" for jetpack.
        String baseUrl = restApiProvider.equals(Constant.JETPACK) ? siteUrl + "/" : siteUrl + "/wp-json/wp/v2/";
        return create(baseUrl);
    }

    /**
     * For the calls that take an absolute @Url; the base is never used.
     */
    public static ApiInterface createDownloadApi() {
        return create(Constant.LOCALHOST_ADDRESS + "/");
    }

    private static ApiInterface create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OK_HTTP_CLIENT)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
