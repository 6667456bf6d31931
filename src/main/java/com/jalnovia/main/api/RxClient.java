/*
 * Builds one shared Retrofit instance on first use and creates API interfaces from it. It uses
 * Gson for bodies and the RxJava call adapter, so API methods can return Observables.
 */
package com.jalnovia.main.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit 客户端 **/

public class RxClient {
    public static String BASE_URL = "http://api.ad-platform.example:8080/";

    private static Retrofit retrofit;

    /**
     * synchronized makes concurrent first calls build only one client. Later calls reuse it, so
     * changing BASE_URL afterwards does not affect requests made through it.
     */
    public static synchronized <T> T createApi(Class<T> clazz) {
        if (retrofit == null) {
            // Timeouts: 10 s to connect, and 20 s for each read and each write.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(clazz);
    }
}
