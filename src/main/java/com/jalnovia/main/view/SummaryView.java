/*
 * Extends MvpView with a String-returning data-summary query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface SummaryView extends MvpView{
    String queryDataSummary();

    void getQueryDataSummary(ResponseModel responseModel);
}
