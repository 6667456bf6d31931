/*
 * Stand-in for Baidu's RouteLine (com.baidu.mapapi.search.core): the Baidu map SDK is served by no
 * registry; a route's distance in metres, duration in seconds and steps, passed between screens as
 * a Parcelable.
 */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteLine<T extends RouteStep> implements Parcelable {
    private final int distance;
    private final int duration;
    private final List<T> steps = new ArrayList<T>();

    protected RouteLine(int distance, int duration, String instructions) {
        this.distance = distance;
        this.duration = duration;
        steps.add(newStep(instructions));
    }

    protected RouteLine(Parcel in) {
        distance = in.readInt();
        duration = in.readInt();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            steps.add(newStep(in.readString()));
        }
    }

    protected abstract T newStep(String instructions);

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<T> getAllStep() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeInt(steps.size());
        for (T step : steps) {
            dest.writeString(step.getInstructions());
        }
    }
}
