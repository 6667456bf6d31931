/*
 * Stand-in for the okhttp-utils request builder (com.zhy.http.okhttp.request): the old API is served
 * by no registry. GET puts the params on the query string as the callers give them; POST sends them
 * as a form, encoding each value (the callers' own encoding of some values stays inside). The answer reaches the callback on
 * the main thread unless the tag was cancelled.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpClientManager;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.io.IOException;
import java.util.Map;

/**
 * The Builder collects a url, params and a tag. get or post skips params whose value is null,
 * builds an OkHttp 2 request and hands it to execute. execute calls onBefore on the caller's
 * thread and then enqueues the request on the shared client. Any answer that is not a success
 * status becomes an IOException with the code; otherwise the body is kept as text when mType is
 * String and read with Gson for other types. deliver posts to the main looper and drops the
 * result, including onAfter, when the call was cancelled.
 */
public class OkHttpRequest {
    private static final Gson GSON = new Gson();

    public static class Builder {
        private String url;
        private Map<String, String> params;
        private Object tag;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public <T> void get(ResultCallback<T> callback) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        urlBuilder.addEncodedQueryParameter(e.getKey(), e.getValue());
                    }
                }
            }
            execute(new Request.Builder().url(urlBuilder.build()).tag(tag).get().build(), callback);
        }

        public <T> void post(ResultCallback<T> callback) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
            }
            execute(new Request.Builder().url(url).tag(tag).post(form.build()).build(), callback);
        }
    }

    private static <T> void execute(final Request request, final ResultCallback<T> callback) {
        callback.onBefore(request);
        final Call call = OkHttpClientManager.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliver(call, request, callback, null, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    Object result = callback.mType == String.class ? body : GSON.fromJson(body, callback.mType);
                    deliver(call, request, callback, result, null);
                } catch (Exception e) {
                    deliver(call, request, callback, null, e);
                }
            }
        });
    }

    private static <T> void deliver(final Call call, final Request request, final ResultCallback<T> callback,
                                    final Object result, final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (error != null) {
                    callback.onError(request, error);
                } else {
                    callback.onResponse((T) result);
                }
                callback.onAfter();
            }
        });
    }
}
