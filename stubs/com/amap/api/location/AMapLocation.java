/*
 * Stand-in for AMap's location result (com.amap.api.location): AMap's location SDK needs AMap's own
 * location service and servers, which can't be had here. It carries the district that
 * AMapLocationClient found, or a non-zero error code and its info.
 */
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final String[] place;

    /** place: {province, city, city code, district, adcode}. */
    AMapLocation(int errorCode, String errorInfo, String[] place) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.place = place;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return place[0];
    }

    public String getCity() {
        return place[1];
    }

    public String getCityCode() {
        return place[2];
    }

    public String getDistrict() {
        return place[3];
    }

    public String getAdCode() {
        return place[4];
    }
}
