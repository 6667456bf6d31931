/*
 * Carries the points response: Data holds the rule text, the current total and a list of MyPoint
 * history rows, all as strings that stay null unless filled from outside.
 */
package com.jalnovia.podium.rest.resp;

import com.jalnovia.podium.model.BaseResp;

import java.util.List;

/**
 * 我的金币接口返回
 */
public class MyPointResp extends BaseResp {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String pointsRule;
        /**
         * myPoints is a string, so any arithmetic on it needs parsing first.
         */
        private String myPoints;
        private List<MyPoint> pointslist;

        public String getPointsRule() {
            return pointsRule;
        }

        public String getMyPoints() {
            return myPoints;
        }

        public List<MyPoint> getPointslist() {
            return pointslist;
        }
    }

    /**
     * MyPoint is a non-static inner class and therefore needs an enclosing MyPointResp.
     */
    public class MyPoint {
        private String name;
        private String time;
        private String pointsStatus;
        private String points;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getPointsStatus() {
            return pointsStatus;
        }

        public String getPoints() {
            return points;
        }
    }
}
