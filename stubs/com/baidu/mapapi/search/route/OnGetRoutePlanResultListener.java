/*
 * Stand-in for Baidu's route search (com.baidu.mapapi.search.route): the Baidu map SDK is served by no
 * registry and its route service cannot be reached; see RoutePlanSearch.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
