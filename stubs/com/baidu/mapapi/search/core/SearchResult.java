/*
 * Stand-in for Baidu's SearchResult (com.baidu.mapapi.search.core): the Baidu map SDK is served by no
 * registry; the base of the route and geocoding answers, with their error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
