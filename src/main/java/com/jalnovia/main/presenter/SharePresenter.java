/*
 * Drives two share actions for a ShareView: starting a share and cancelling one. Each method reads
 * its own request argument from the view and calls the matching MainApi endpoint through RxClient.
 * It reports the ResponseModel through its own callback, getShareStatus or getDelShare. Both add
 * to the shared cs, and unSubscribe cancels whatever is pending from either.
 */
package com.jalnovia.main.presenter;

import android.util.Log;

import com.jalnovia.main.api.MainApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.other.BasePresenter;
import com.jalnovia.main.other.BaseSubscriber;
import com.jalnovia.main.utlis.TransformUtils;
import com.jalnovia.main.view.ShareView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** mvp 之 p 层 **/

public class SharePresenter extends BasePresenter<ShareView> {

    /**
     * Shared by both actions. A start and a cancel can be pending together, and both are cancelled
     * by unSubscribe.
     */
    public CompositeSubscription cs = new CompositeSubscription();
    @Override
    public void attachView(ShareView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    // 发起分享
    public void shareStatus() {
        // This class does not order this call against delShare. If both are pending, their
        // responses reach the view in whatever order they arrive.
        Subscription subscription = RxClient.createApi(MainApi.class).shareStatus(getMvpView().shareStatus())
                .compose(TransformUtils.<ResponseModel>defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        // Only logged, so the view cannot tell a failed share from one still
                        // pending.
                        Log.e("BJT_ERROR", e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel result) {
                        getMvpView().getShareStatus(result);
                    }
                });
        cs.add(subscription);
    }

    // 取消分享
    public void delShare() {
        // Uses a separate argument supplied by the view's delShare method, not the one used to
        // start the share.
        Subscription subscription = RxClient.createApi(MainApi.class).delShare(getMvpView().delShare())
                .compose(TransformUtils.<ResponseModel>defaultSchedulers())
                .subscribe(new BaseSubscriber<ResponseModel>() {
                    @Override
                    protected void onFailure(Throwable e) {
                        Log.e("BJT_ERROR", e.getMessage());
                    }

                    @Override
                    protected void onSuccess(ResponseModel result) {
                        getMvpView().getDelShare(result);
                    }
                });
        cs.add(subscription);
    }


    // 取消订阅
    public void unSubscribe() {
        // Cancels pending start and cancel requests alike. cs then stays unsubscribed, so later
        // actions on this instance are cancelled at once.
        if (!cs.isUnsubscribed()) {
            cs.unsubscribe();
        }
    }
}
