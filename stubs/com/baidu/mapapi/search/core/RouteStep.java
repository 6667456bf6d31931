/*
 * Stand-in for Baidu's RouteStep (com.baidu.mapapi.search.core): the Baidu map SDK is served by no
 * registry; one step of a route with its spoken instruction.
 */
package com.baidu.mapapi.search.core;

public class RouteStep {
    private final String instructions;

    protected RouteStep(String instructions) {
        this.instructions = instructions;
    }

    public String getInstructions() {
        return instructions;
    }
}
