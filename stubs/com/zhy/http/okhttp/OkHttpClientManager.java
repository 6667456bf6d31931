/*
 * Stand-in for the okhttp-utils client holder (com.zhy.http.okhttp): the old API the code is written
 * against is served by no registry, so this small replacement keeps one OkHttp 2 client for all
 * requests and cancels them by the tag the callers gave.
 */
package com.zhy.http.okhttp;

import com.squareup.okhttp.OkHttpClient;

public class OkHttpClientManager {
    private static OkHttpClientManager instance;
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpClientManager() {
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void cancelTag(Object tag) {
        client.cancel(tag);
    }
}
