/*
 * Extends MvpView with a String-returning source-list query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface InfoFromView extends MvpView {
    String queryInfoFromList();

    void getQueryInfoFromList(ResponseModel responseModel);
}
