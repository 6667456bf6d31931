/*
 * Stand-in for AMap's location client (com.amap.api.location): AMap's location SDK needs AMap's own
 * location service and servers, which can't be had here. startLocation() answers the listener once, on
 * the main thread, from the device's last known position (GPS, else network provider), placed in the
 * nearest district of a small table when one lies within 50 km. Without a position, or with no district
 * near it, the answer has a non-zero error code and its info.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** {latitude, longitude} of each district's centre, in the order of PLACES. */
    private static final double[][] CENTRES = {{39.9288, 116.4160}, {31.2317, 121.4846}, {23.1246, 113.3612}, {30.2597, 120.1302}};
    /** {province, city, city code, district, adcode}. */
    private static final String[][] PLACES = {
            {"北京市", "北京市", "010", "东城区", "110101"},
            {"上海市", "上海市", "021", "黄浦区", "310101"},
            {"广东省", "广州市", "020", "天河区", "440106"},
            {"浙江省", "杭州市", "0571", "西湖区", "330106"}};
    private static final float NEAR = 50000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location position = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            position = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (position == null) {
                position = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限", null);
        }
        if (position == null) {
            return new AMapLocation(13, "定位失败，没有可用的位置", null);
        }
        float[] distance = new float[1];
        int nearest = -1;
        float shortest = NEAR;
        for (int i = 0; i < CENTRES.length; i++) {
            Location.distanceBetween(position.getLatitude(), position.getLongitude(), CENTRES[i][0], CENTRES[i][1], distance);
            if (distance[0] <= shortest) {
                shortest = distance[0];
                nearest = i;
            }
        }
        if (nearest < 0) {
            return new AMapLocation(6, "定位结果错误，附近没有已知的区县", null);
        }
        return new AMapLocation(0, "success", PLACES[nearest]);
    }
}
