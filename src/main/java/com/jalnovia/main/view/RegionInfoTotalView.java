/*
 * Extends MvpView with a String-returning region-total query and its matching ResponseModel
 * callback.
 */
package com.jalnovia.main.view;

import com.jalnovia.main.model.ResponseModel;

public interface RegionInfoTotalView extends MvpView {
    String queryRegionInfoTotal();

    void getQueryRegionInfoTotal(ResponseModel responseModel);
}
