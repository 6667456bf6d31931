/*
 * Extends MvpView with a String-returning add-user-info method and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface UserInfoView extends MvpView {
    String addUserInfo();

    void getAddUserInfo(ResponseModel responseModel);
}
