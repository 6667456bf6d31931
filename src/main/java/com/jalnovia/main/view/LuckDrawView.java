/*
 * Extends MvpView with a String-returning luck-draw query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface LuckDrawView extends MvpView{

    String queryLuckDraw();

    void getLuckDraw(ResponseModel responseModel);
}
