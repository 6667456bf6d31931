/*
 * Stand-in for Baidu's route search (com.baidu.mapapi.search.route): the Baidu map SDK is served by no
 * registry and its route service cannot be reached; see RoutePlanSearch.
 */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
