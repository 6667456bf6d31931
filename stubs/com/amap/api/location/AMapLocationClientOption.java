/*
 * Stand-in for AMap's location options (com.amap.api.location): AMap's location SDK needs AMap's own
 * location service and servers, which can't be had here. AMapLocationClient always locates once and
 * with the address, so the options only say what AMap's service would be asked for.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }
}
