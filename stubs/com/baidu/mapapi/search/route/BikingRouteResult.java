/*
 * Stand-in for Baidu's route search (com.baidu.mapapi.search.route): the Baidu map SDK is served by no
 * registry and its route service cannot be reached; see RoutePlanSearch.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {

    BikingRouteResult(ERRORNO error) {
        super(error);
    }
}
