/*
 * Stand-in for Baidu's route search (com.baidu.mapapi.search.route): the Baidu map SDK is served by no
 * registry and its route service cannot be reached; see RoutePlanSearch.
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    public static class TransitStep extends RouteStep {
        TransitStep(String instructions) {
            super(instructions);
        }
    }

    TransitRouteLine(int distance, int duration, String instructions) {
        super(distance, duration, instructions);
    }

    private TransitRouteLine(Parcel in) {
        super(in);
    }

    @Override
    protected TransitStep newStep(String instructions) {
        return new TransitStep(instructions);
    }

    public static final Creator<TransitRouteLine> CREATOR = new Creator<TransitRouteLine>() {
        @Override
        public TransitRouteLine createFromParcel(Parcel in) {
            return new TransitRouteLine(in);
        }

        @Override
        public TransitRouteLine[] newArray(int size) {
            return new TransitRouteLine[size];
        }
    };
}
