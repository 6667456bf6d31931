/*
 * Runs two separate requests for a MainView: the list of eligible wheel activities, and the count
 * of other activities not yet drawn. Each method reads its own request argument from the view,
 * calls MainApi through RxClient, and sends the ResponseModel to its own view callback. Both share
 * cs, so unSubscribe cancels whichever of them are still running.
 */
package com.jalnovia.main.presenter;

import android.util.Log;

import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.other.BasePresenter;
import com.jalnovia.main.other.BaseSubscriber;
import com.jalnovia.main.utlis.TransformUtils;
import com.jalnovia.main.view.MainView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** mvp 之 p 层 **/

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Holds the subscriptions of both queries and of every repeated call. The composite only
     * empties when unSubscribe cancels them all.
     */
    public CompositeSubscription cs = new CompositeSubscription();
    @Override
    public void attachView(MainView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    // 大转盘--查询大转盘有资格的活动列表
    public void queryHomeList() {
        // Nothing here orders this call against queryNoPrizeCount. Both can be in flight at once,
        // and each answer reaches the view on its own.
        Subscription subscription = RxClient.createApi(MainApi.class).queryHomeList(getMvpView().queryHomeList())
                .compose(TransformUtils.<ResponseModel>defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        // Failures of either query are only logged, so the view just never gets
                        // that callback.
                        Log.e("BJT_ERROR", e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel result) {
                        getMvpView().getQueryHomeList(result);
                    }
                });
        cs.add(subscription);
    }

    // 大转盘--查询除了当前活动外还有未抽奖的活动数量
    public void queryNoPrizeCount() {
        // Reads a separate argument from the view through queryNoPrizeCount, so each query can
        // carry different parameters.
        Subscription subscription = RxClient.createApi(MainApi.class).queryNoPrizeCount(getMvpView().queryNoPrizeCount())
                .compose(TransformUtils.<ResponseModel>defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        Log.e("BJT_ERROR", e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel result) {
                        getMvpView().getQueryNoPrizeCount(result);
                    }
                });
        cs.add(subscription);
    }



    // 取消订阅
    public void unSubscribe() {
        // Cancels both kinds of request at once. RxJava 1 then cancels anything added to cs later,
        // so this instance can no longer query.
        if (!cs.isUnsubscribed()) {
            cs.unsubscribe();
        }
    }
}
