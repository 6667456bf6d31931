/*
 * Extends MvpView with two query pairs, each a String-returning method plus a callback receiving
 * its ResponseModel.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface CapitalConsumeInfoView extends MvpView{
    String queryCapitalConsumeList();

    void getQueryCapitalConsumeList(ResponseModel responseModel);

    String queryTotalAmount();

    void getQueryTotalAmount(ResponseModel responseModel);
}
