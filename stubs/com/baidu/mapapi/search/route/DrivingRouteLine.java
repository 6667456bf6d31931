/*
 * Stand-in for Baidu's route search (com.baidu.mapapi.search.route): the Baidu map SDK is served by no
 * registry and its route service cannot be reached; see RoutePlanSearch.
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    public static class DrivingStep extends RouteStep {
        DrivingStep(String instructions) {
            super(instructions);
        }
    }

    DrivingRouteLine(int distance, int duration, String instructions) {
        super(distance, duration, instructions);
    }

    private DrivingRouteLine(Parcel in) {
        super(in);
    }

    @Override
    protected DrivingStep newStep(String instructions) {
        return new DrivingStep(instructions);
    }

    public static final Creator<DrivingRouteLine> CREATOR = new Creator<DrivingRouteLine>() {
        @Override
        public DrivingRouteLine createFromParcel(Parcel in) {
            return new DrivingRouteLine(in);
        }

        @Override
        public DrivingRouteLine[] newArray(int size) {
            return new DrivingRouteLine[size];
        }
    };
}
