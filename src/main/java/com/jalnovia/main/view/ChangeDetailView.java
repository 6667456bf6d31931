/*
 * Extends MvpView with a String-returning change-detail query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface ChangeDetailView extends MvpView {
    String queryChangeDetail();

    void getQueryChangeDetail(ResponseModel responseModel);
}
