/*
 * Extends MvpView with a String-returning withdrawals method and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface ChangeWithdrawalsView extends MvpView {
    String withdrawals();

    void getWithdrawals(ResponseModel responseModel);
}
