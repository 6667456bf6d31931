/*
 * Extends MvpView with two query pairs, the home list and the no-prize count, each returning a
 * String with a ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface MainView extends MvpView {
    String queryHomeList();

    void getQueryHomeList(ResponseModel responseModel);

    String queryNoPrizeCount();

    void getQueryNoPrizeCount(ResponseModel responseModel);
}
