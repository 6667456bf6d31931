/*
 * Stand-in for AMap's location listener (com.amap.api.location): AMap's location SDK needs AMap's own
 * location service and servers, which can't be had here; see AMapLocationClient.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
