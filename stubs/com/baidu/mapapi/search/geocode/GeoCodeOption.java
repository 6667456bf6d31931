/*
 * Stand-in for Baidu's geocoding search (com.baidu.mapapi.search.geocode): the Baidu map SDK is served by
 * no registry; see GeoCoder.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
