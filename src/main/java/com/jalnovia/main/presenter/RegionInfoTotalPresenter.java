/*
 * Loads the regional-distribution overview totals for a RegionInfoTotalView. queryRegionInfoTotal
 * gets the request argument from the attached view, calls MainApi via RxClient, and hands the
 * ResponseModel to getQueryRegionInfoTotal. All subscriptions go into cs, and unSubscribe cancels
 * them together. The composite is never recreated, so this works once per instance.
 */
package com.jalnovia.main.presenter;

import android.util.Log;

import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.other.BasePresenter;
import com.jalnovia.main.other.BaseSubscriber;
import com.jalnovia.main.utlis.TransformUtils;
import com.jalnovia.main.view.RegionInfoTotalView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** mvp 之 p 层 **/

public class RegionInfoTotalPresenter extends BasePresenter<RegionInfoTotalView> {

    public CompositeSubscription cs = new CompositeSubscription();
    @Override
    public void attachView(RegionInfoTotalView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    // 数据统计--地域分布总览
    public void queryRegionInfoTotal() {
        // The argument is taken from the view before the request starts, and the reply is routed
        // back to the view when it arrives.
        Subscription subscription = RxClient.createApi(MainApi.class).queryRegionInfoTotal(getMvpView().queryRegionInfoTotal())
                .compose(TransformUtils.<ResponseModel>defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        // A failed request is only written to the log; the view gets nothing.
                        Log.e("BJT_ERROR", e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel result) {
                        getMvpView().getQueryRegionInfoTotal(result);
                    }
                });
        cs.add(subscription);
    }

    // 取消订阅
    public void unSubscribe() {
        // After this call, RxJava 1 cancels at once any subscription later added to cs.
        if (!cs.isUnsubscribed()) {
            cs.unsubscribe();
        }
    }
}
