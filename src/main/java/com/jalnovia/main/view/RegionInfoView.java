/*
 * Extends MvpView with a String-returning region-list query and its ResponseModel callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface RegionInfoView extends MvpView {
    String queryRegionInfoList();

    void getQueryRegionInfoList(ResponseModel responseModel);
}
