/*
 * Extends MvpView with two pairs, share status and share deletion, each a String method plus a
 * ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface ShareView extends MvpView{
    String shareStatus();

    void getShareStatus(ResponseModel responseModel);

    String delShare();

    void getDelShare(ResponseModel responseModel);
}
