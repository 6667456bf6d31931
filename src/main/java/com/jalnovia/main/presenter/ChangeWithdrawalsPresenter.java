/*
 * Sends a withdrawal request for a ChangeWithdrawalsView and reports the server's reply to it.
 * withdrawals takes the body from the view, submits it through the MainApi proxy from RxClient and
 * applies the TransformUtils schedulers. A ResponseModel goes to getWithdrawals, while a failure
 * is logged and the view is not told. Each subscription is held in cs until unSubscribe cancels
 * them together.
 */
package com.jalnovia.main.presenter;

import android.util.Log;

import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.other.BasePresenter;
import com.jalnovia.main.other.BaseSubscriber;
import com.jalnovia.main.utlis.TransformUtils;
import com.jalnovia.main.view.ChangeWithdrawalsView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ChangeWithdrawalsPresenter extends BasePresenter<ChangeWithdrawalsView> {
    public CompositeSubscription cs = new CompositeSubscription();

    @Override
    public void attachView(ChangeWithdrawalsView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void withdrawals(){
        // Each call submits a new request; nothing here stops two withdrawals from being in flight
        // at once.
        Subscription subscription=RxClient.createApi(MainApi.class)
                .withdrawals(getMvpView().withdrawals())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        Log.e("BJT_ERROR",e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel responseModel) {
                        getMvpView().getWithdrawals(responseModel);
                    }
                });
        cs.add(subscription);
    }

    public void unSubscribe(){
        // Cancelling drops any reply still pending, so the view may never learn the outcome of a
        // request already sent.
        if(!cs.isUnsubscribed()){
            cs.unsubscribe();
        }
    }
}
