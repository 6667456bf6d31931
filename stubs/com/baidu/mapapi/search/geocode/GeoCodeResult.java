/*
 * Stand-in for Baidu's geocoding answer (com.baidu.mapapi.search.geocode): the Baidu map SDK is served
 * by no registry; the address asked for and where it is, passed between screens as a Parcelable.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult implements Parcelable {
    private final String address;
    private final LatLng location;

    GeoCodeResult(ERRORNO error, String address, LatLng location) {
        super(error);
        this.address = address;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error.name());
        dest.writeString(address);
        dest.writeInt(location == null ? 0 : 1);
        if (location != null) {
            dest.writeDouble(location.latitude);
            dest.writeDouble(location.longitude);
        }
    }

    public static final Creator<GeoCodeResult> CREATOR = new Creator<GeoCodeResult>() {
        @Override
        public GeoCodeResult createFromParcel(Parcel in) {
            ERRORNO error = ERRORNO.valueOf(in.readString());
            String address = in.readString();
            LatLng location = in.readInt() == 0 ? null : new LatLng(in.readDouble(), in.readDouble());
            return new GeoCodeResult(error, address, location);
        }

        @Override
        public GeoCodeResult[] newArray(int size) {
            return new GeoCodeResult[size];
        }
    };
}
