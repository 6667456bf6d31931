/*
 * Loads the current wheel activity and its prizes for a VideoShowView. queryHomeDetails takes the
 * request argument from the attached view, calls MainApi through RxClient, and returns the
 * ResponseModel through getQueryHomeDetails. The subscription lives in cs until unSubscribe
 * cancels it and any others.
 */
package com.jalnovia.main.presenter;

import android.util.Log;

import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.other.BasePresenter;
import com.jalnovia.main.other.BaseSubscriber;
import com.jalnovia.main.utlis.TransformUtils;
import com.jalnovia.main.view.VideoShowView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** mvp 之 p 层 **/
public class VideoShowPresenter extends BasePresenter<VideoShowView> {

    public CompositeSubscription cs = new CompositeSubscription();
    @Override
    public void attachView(VideoShowView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    // 大转盘--查询当前活动和奖品
    public void queryHomeDetails() {
        // A view must be attached here, because both the argument and, later, the result go
        // through getMvpView().
        Subscription subscription = RxClient.createApi(MainApi.class).queryHomeDetails(getMvpView().queryHomeDetails())
                .compose(TransformUtils.<ResponseModel>defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        // Logged under BJT_ERROR only; the view never gets an error callback.
                        Log.e("BJT_ERROR", e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel result) {
                        getMvpView().getQueryHomeDetails(result);
                    }
                });
        cs.add(subscription);
    }



    // 取消订阅
    public void unSubscribe() {
        // After this, cs stays unsubscribed and RxJava 1 cancels any later query on this instance
        // as soon as it is added.
        if (!cs.isUnsubscribed()) {
            cs.unsubscribe();
        }
    }
}
