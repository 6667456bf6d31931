/*
 * Loads the regional-distribution statistics for a RegionInfoView. queryRegionInfoList reads its
 * request argument from the view and calls MainApi through RxClient. It returns the ResponseModel
 * through getQueryRegionInfoList. The subscription is kept in cs so unSubscribe can cancel
 * outstanding requests in one step.
 */
package com.jalnovia.main.presenter;

import android.util.Log;

import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.other.BasePresenter;
import com.jalnovia.main.other.BaseSubscriber;
import com.jalnovia.main.utlis.TransformUtils;
import com.jalnovia.main.view.RegionInfoView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** mvp 之 p 层 **/

public class RegionInfoPresenter extends BasePresenter<RegionInfoView> {

    public CompositeSubscription cs = new CompositeSubscription();
    @Override
    public void attachView(RegionInfoView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    // 数据统计--地域分布
    public void queryRegionInfoList() {
        // Repeated calls each add another subscription to cs. None are removed before unSubscribe.
        Subscription subscription = RxClient.createApi(MainApi.class).queryRegionInfoList(getMvpView().queryRegionInfoList())
                .compose(TransformUtils.<ResponseModel>defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        // Only logged. The view is left waiting, with no error callback.
                        Log.e("BJT_ERROR", e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel result) {
                        getMvpView().getQueryRegionInfoList(result);
                    }
                });
        cs.add(subscription);
    }

    // 取消订阅
    public void unSubscribe() {
        // RxJava 1 leaves cs permanently unsubscribed. Queries issued afterwards on this instance
        // are cancelled immediately.
        if (!cs.isUnsubscribed()) {
            cs.unsubscribe();
        }
    }
}
