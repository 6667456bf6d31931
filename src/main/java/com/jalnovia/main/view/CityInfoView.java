/*
 * Extends MvpView with a String-returning city-list query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface CityInfoView extends MvpView {
    String queryCityInfoList();

    void getQueryCityInfoList(ResponseModel responseModel);
}
