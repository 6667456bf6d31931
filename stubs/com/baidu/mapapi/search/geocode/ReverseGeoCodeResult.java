/*
 * Stand-in for Baidu's geocoding search (com.baidu.mapapi.search.geocode): the Baidu map SDK is served by
 * no registry; see GeoCoder.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }
}
