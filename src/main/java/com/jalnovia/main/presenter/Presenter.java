package com.jalnovia.main.presenter;

import com.jalnovia.main.view.MvpView;

/** mvp 之 p 层 接口 **/

public interface Presenter<V extends MvpView>{
    void attachView(V mvpView);
    void detachView();
}
