/*
 * Part of the stand-in for Baidu's map search SDK (served by no registry), not a class of Baidu's
 * API: finds a place's coordinates by asking Baidu's geocoding web service over HTTP
 * (GET http://api.map.baidu.com/geocoding/v3/?output=json&address=...&city=..., answer
 * {"status":0,"result":{"location":{"lat":..,"lng":..}}}), which the stand-in server answers here.
 * Blocking: call it off the main thread. Null when the place is not found.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class PlaceLookup {
    private static final String GEOCODING_URL = "http://api.map.baidu.com/geocoding/v3/";

    private PlaceLookup() {
    }

    public static LatLng geocode(String city, String address) {
        if (address == null || address.trim().length() == 0) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            String url = GEOCODING_URL + "?output=json&address=" + URLEncoder.encode(address, "UTF-8");
            if (city != null) {
                url += "&city=" + URLEncoder.encode(city, "UTF-8");
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            if (json.optInt("status", -1) != 0) {
                return null;
            }
            JSONObject location = json.getJSONObject("result").getJSONObject("location");
            return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
