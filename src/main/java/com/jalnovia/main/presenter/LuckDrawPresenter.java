/*
 * Sends the lucky-draw request for a LuckDrawView. queryLuckDraw reads its request argument from
 * the attached view and calls MainApi through RxClient. It passes the ResponseModel to
 * getLuckDraw. Subscriptions collect in cs until unSubscribe cancels them together. That works
 * only once per instance, because cs is not recreated.
 */
package com.jalnovia.main.presenter;

import android.util.Log;

import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.other.BasePresenter;
import com.jalnovia.main.other.BaseSubscriber;
import com.jalnovia.main.utlis.TransformUtils;
import com.jalnovia.main.view.LuckDrawView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** mvp 之 p 层 **/

public class LuckDrawPresenter extends BasePresenter<LuckDrawView> {

    public CompositeSubscription cs = new CompositeSubscription();
    @Override
    public void attachView(LuckDrawView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    // 抽奖
    public void queryLuckDraw() {
        // Each call starts a new request, even if an earlier draw is still pending. All of them
        // stay in cs.
        Subscription subscription = RxClient.createApi(MainApi.class).queryLuckDraw(getMvpView().queryLuckDraw())
                .compose(TransformUtils.<ResponseModel>defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        // The error is logged and then dropped, so the view never hears of it.
                        Log.e("BJT_ERROR", e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel result) {
                        getMvpView().getLuckDraw(result);
                    }
                });
        cs.add(subscription);
    }

    // 取消订阅
    public void unSubscribe() {
        // After this, later calls to queryLuckDraw are cancelled the moment RxJava 1 adds them to
        // the already-unsubscribed cs.
        if (!cs.isUnsubscribed()) {
            cs.unsubscribe();
        }
    }
}
