/*
 * Queries direct-share data for a DirectShareView and hands the response back to it.
 * queryDirectShare builds its request from the view's queryDirectShare, calls MainApi through
 * RxClient and applies the TransformUtils schedulers. A ResponseModel goes to getQueryDirectShare,
 * while errors are only logged. Subscriptions accumulate in cs until unSubscribe cancels them
 * together.
 */
package com.jalnovia.main.presenter;

import android.util.Log;

import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.other.BasePresenter;
import com.jalnovia.main.other.BaseSubscriber;
import com.jalnovia.main.utlis.TransformUtils;
import com.jalnovia.main.view.DirectShareView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DirectSharePresenter extends BasePresenter<DirectShareView> {
    public CompositeSubscription cs = new CompositeSubscription();

    @Override
    public void attachView(DirectShareView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void queryDirectShare(){
        // The same view supplies the request and receives the result, so it must stay attached
        // until the reply arrives.
        Subscription subscription=RxClient.createApi(MainApi.class)
                .queryDirectShare(getMvpView().queryDirectShare())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        Log.e("BJT_ERROR",e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel responseModel) {
                        getMvpView().getQueryDirectShare(responseModel);
                    }
                });
        cs.add(subscription);
    }

    public void unSubscribe(){
        // A composite that has been unsubscribed stays so, and later queries added to it are
        // cancelled at once.
        if(!cs.isUnsubscribed()){
            cs.unsubscribe();
        }
    }
}
