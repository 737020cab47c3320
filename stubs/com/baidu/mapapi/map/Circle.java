// Stand-in for the Baidu Map SDK's Circle.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
    private final LatLng center;

    Circle(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }
}
