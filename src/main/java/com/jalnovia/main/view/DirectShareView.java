/*
 * Extends MvpView with a String-returning direct-share query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface DirectShareView extends MvpView{
    String queryDirectShare();

    void getQueryDirectShare(ResponseModel responseModel);
}
