/*
 * Extends MvpView with a String-returning indirect-share query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface IndirectShareView extends MvpView {
    String queryIndirectShare();

    void getQueryIndirectShare(ResponseModel responseModel);
}
