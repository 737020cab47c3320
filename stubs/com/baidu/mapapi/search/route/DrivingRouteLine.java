// Stand-in for the Baidu Map SDK's DrivingRouteLine: a driving route's start, end and waypoints.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine {
    private RouteNode starting;
    private RouteNode terminal;
    private List<RouteNode> wayPoints;

    public RouteNode getStarting() {
        return starting;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
    }

    public List<RouteNode> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<RouteNode> wayPoints) {
        this.wayPoints = wayPoints;
    }

    /** Turn-by-turn steps come only from a route search, which nothing here runs. */
    public List<DrivingStep> getAllStep() {
        return null;
    }

    public static class DrivingStep {
    }
}
