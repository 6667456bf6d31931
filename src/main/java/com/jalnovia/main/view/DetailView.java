/*
 * Extends MvpView with a String-returning detail-list query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface DetailView extends MvpView{
    String queryDetailList();

    void getQueryDetailList(ResponseModel responseModel);
}
