/*
 * Extends MvpView with a String-returning balance query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface BalanceView extends MvpView {
    String queryBalance();

    void getQueryBalance(ResponseModel responseModel);
}
