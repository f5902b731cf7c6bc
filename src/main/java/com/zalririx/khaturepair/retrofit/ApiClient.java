package com.zalririx.khaturepair.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The backend URL comes from the system property "khatu.api.url"
 * and the Places URL from "khatu.places.url" (which takes the place of the given base when set).
 * Callbacks are posted to the main thread, as Retrofit does on a device.
 */
public class ApiClient {

    private static Retrofit retrofit = null;
    private static String retrofitUrl = null;
    private static Retrofit customRetrofit = null;
    private static String customUrl = null;

    public static synchronized Retrofit getClient() {
        String baseUrl = withSlash(System.getProperty("khatu.api.url", "http://127.0.0.1:8088/api/"));
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            retrofit = build(baseUrl);
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }

    public static synchronized Retrofit getCustomClient(String baseUrl) {
        String url = withSlash(System.getProperty("khatu.places.url", baseUrl));
        if (customRetrofit == null || !url.equals(customUrl)) {
            customRetrofit = build(url);
            customUrl = url;
        }
        return customRetrofit;
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
