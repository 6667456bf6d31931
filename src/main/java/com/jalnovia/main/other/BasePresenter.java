/*
 * Holds the presenter's view between attachView and detachView. getMvpView returns null before
 * attach and after detach, so callers must check for null.
 */
package com.jalnovia.main.other;

import com.jalnovia.main.presenter.Presenter;
import com.jalnovia.main.view.MvpView;

/** mvp 之 p 层 基类 **/

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    private V mMvpView;

    @Override
    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
