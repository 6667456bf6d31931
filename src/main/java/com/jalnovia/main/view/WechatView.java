/*
 * Extends MvpView with a String-returning bind-wechat method and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface WechatView extends MvpView {
    String bindWechat();

    void getBindWechat(ResponseModel responseModel);
}
