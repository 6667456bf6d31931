/*
 * Turns RxJava callbacks into onSuccess for each item and onFailure on error; completion is
 * ignored.
 */
package com.jalnovia.main.other;

import rx.Subscriber;

/** 网络请求回调 **/

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Log.e 不接受空消息
        if (e.getMessage() == null) {
            // Example: a NullPointerException without a message becomes a Throwable whose message
            // is that exception's toString, with the original kept as its cause.
            e = new Throwable(e.toString(), e);
        }
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(Throwable e);
}
