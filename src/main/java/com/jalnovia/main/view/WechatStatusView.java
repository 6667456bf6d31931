/*
 * Extends MvpView with a String-returning wechat-status query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface WechatStatusView extends MvpView {
    String queryWechatStatus();

    void getQueryWechatStatus(ResponseModel responseModel);
}
