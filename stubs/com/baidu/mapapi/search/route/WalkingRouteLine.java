/*
 * Stand-in for Baidu's route search (com.baidu.mapapi.search.route): the Baidu map SDK is served by no
 * registry and its route service cannot be reached; see RoutePlanSearch.
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    public static class WalkingStep extends RouteStep {
        WalkingStep(String instructions) {
            super(instructions);
        }
    }

    WalkingRouteLine(int distance, int duration, String instructions) {
        super(distance, duration, instructions);
    }

    private WalkingRouteLine(Parcel in) {
        super(in);
    }

    @Override
    protected WalkingStep newStep(String instructions) {
        return new WalkingStep(instructions);
    }

    public static final Creator<WalkingRouteLine> CREATOR = new Creator<WalkingRouteLine>() {
        @Override
        public WalkingRouteLine createFromParcel(Parcel in) {
            return new WalkingRouteLine(in);
        }

        @Override
        public WalkingRouteLine[] newArray(int size) {
            return new WalkingRouteLine[size];
        }
    };
}
