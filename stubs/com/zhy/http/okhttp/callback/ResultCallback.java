/*
 * Stand-in for the okhttp-utils callback (com.zhy.http.okhttp.callback): the old API is served by no
 * registry. The answer type is the subclass's type argument: String gets the raw body, any other
 * type is read from the body with Gson. All methods are called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {
    public final Type mType;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("ResultCallback needs a type argument");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
