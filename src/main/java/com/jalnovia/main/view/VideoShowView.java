/*
 * Extends MvpView with a String-returning home-details query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface VideoShowView extends MvpView {
    String queryHomeDetails();

    void getQueryHomeDetails(ResponseModel responseModel);

}
