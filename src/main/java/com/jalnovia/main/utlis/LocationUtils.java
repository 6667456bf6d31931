/*
 * Requests one AMap position fix, with address, and delivers it to the listener given to the
 * constructor. initLocation starts the request and stopLocation ends it.
 */
package com.jalnovia.main.utlis;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/** 高德单次定位 **/

public class LocationUtils {

    private AMapLocationClient mLocationClient;

    public LocationUtils(Context context, AMapLocationListener listener) {
        // Using the application context keeps the client from holding an activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationClient.setLocationListener(listener);
    }

    public void initLocation() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // setOnceLocation makes the client deliver a single result instead of continuous updates.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }
}
