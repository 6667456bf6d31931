/*
 * Extends MvpView with a String-returning day-people query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface RedPacketView extends MvpView {
    String queryDayPeople();

    void getQueryDayPeople(ResponseModel responseModel);
}
