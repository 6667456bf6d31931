/*
 * Stand-in for Baidu's RoutePlanSearch (com.baidu.mapapi.search.route): the Baidu map SDK is served by
 * no registry and its route service cannot be reached. It answers from the two places' coordinates:
 * one route per mode, its distance the great-circle distance, its duration from a speed per mode
 * (walk 1.2 m/s, drive 10 m/s, transit 6 m/s), delivered to the listener on the main thread. A node
 * given by name is first looked up in its city (see search.core.PlaceLookup); a node that has no
 * coordinates then gives RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceLookup;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class RoutePlanSearch {
    private static final int WALKING = 0;
    private static final int DRIVING = 1;
    private static final int TRANSIT = 2;
    private static final double[] SPEEDS = {1.2, 10, 6};
    private static final String[] VERBS = {"步行", "驾车", "乘公交"};
    private static final double EARTH_RADIUS = 6371000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private volatile boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        search(WALKING, option.from, option.to, null);
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        search(DRIVING, option.from, option.to, null);
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        search(TRANSIT, option.from, option.to, option.city);
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    private void search(final int mode, final PlanNode from, final PlanNode to, final String city) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LatLng start = locate(from, city);
                LatLng end = locate(to, city);
                SearchResult.ERRORNO error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                int distance = 0;
                int duration = 0;
                String instructions = null;
                if (start != null && end != null) {
                    error = SearchResult.ERRORNO.NO_ERROR;
                    distance = (int) Math.round(greatCircle(start, end));
                    // Baidu's service times each route along real roads and transit lines. Here a
                    // 1200 m walk takes 1200 / 1.2 = 1000 s, and a drive of the same length takes
                    // 120 s.
                    duration = (int) Math.round(distance / SPEEDS[mode]);
                    instructions = "从" + name(from, "起点") + VERBS[mode] + "到" + name(to, "终点") + "，约" + distance + "米";
                }
                deliver(mode, error, distance, duration, instructions);
            }
        }).start();
    }

    private void deliver(final int mode, final SearchResult.ERRORNO error, final int distance, final int duration,
                         final String instructions) {
        final boolean found = error == SearchResult.ERRORNO.NO_ERROR;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (mode == WALKING) {
                    listener.onGetWalkingRouteResult(new WalkingRouteResult(error, found
                            ? Collections.singletonList(new WalkingRouteLine(distance, duration, instructions)) : null));
                } else if (mode == DRIVING) {
                    listener.onGetDrivingRouteResult(new DrivingRouteResult(error, found
                            ? Collections.singletonList(new DrivingRouteLine(distance, duration, instructions)) : null));
                } else {
                    listener.onGetTransitRouteResult(new TransitRouteResult(error, found
                            ? Collections.singletonList(new TransitRouteLine(distance, duration, instructions)) : null));
                }
            }
        });
    }

    private static LatLng locate(PlanNode node, String city) {
        if (node == null) {
            return null;
        }
        if (node.location != null) {
            return node.location;
        }
        return PlaceLookup.geocode(node.city != null ? node.city : city, node.name);
    }

    private static String name(PlanNode node, String fallback) {
        return node != null && node.name != null ? node.name : fallback;
    }

    private static double greatCircle(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
