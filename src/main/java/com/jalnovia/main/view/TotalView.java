/*
 * Extends MvpView with a String-returning total-list query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface TotalView extends MvpView {
    String queryTotalList();

    void getQueryTotalList(ResponseModel responseModel);
}
