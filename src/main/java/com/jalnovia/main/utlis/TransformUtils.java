/*
 * Shared RxJava transformer for Observable.compose: the work subscribes on the io scheduler and
 * results arrive on the Android main thread, so subscribers can update views.
 */
package com.jalnovia.main.utlis;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** io 线程请求，主线程回调 **/

public class TransformUtils {

    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
