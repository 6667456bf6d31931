/*
 * Extends MvpView with a String-returning bonus-detail query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface BonusDetailView extends MvpView{
    String queryBonusDetail();

    void getQueryBonusDetail(ResponseModel responseModel);
}
