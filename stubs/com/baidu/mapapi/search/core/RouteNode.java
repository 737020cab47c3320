// Stand-in for the Baidu Map SDK's RouteNode: one named point of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {
    private LatLng location;

    /** Nodes made here have no name. */
    public String getTitle() {
        return null;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
