/*
 * Stand-in for Baidu's GeoCoder (com.baidu.mapapi.search.geocode): the Baidu map SDK is served by no
 * registry. geocode() looks the address up in the given city through Baidu's geocoding web service
 * (see search.core.PlaceLookup, answered here by the stand-in server) on a worker thread, and hands
 * the listener the place, or RESULT_NOT_FOUND, on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceLookup;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LatLng location = PlaceLookup.geocode(option.city, option.address);
                final GeoCodeResult result = new GeoCodeResult(location == null
                        ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR, option.address, location);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null) {
                            listener.onGetGeoCodeResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
