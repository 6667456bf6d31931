/*
 * Stand-in for Baidu's geocoding search (com.baidu.mapapi.search.geocode): the Baidu map SDK is served by
 * no registry; see GeoCoder.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
