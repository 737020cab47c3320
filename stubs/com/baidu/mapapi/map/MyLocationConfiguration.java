// Stand-in for the Baidu Map SDK's MyLocationConfiguration: how the device's own location would be
// shown; nothing is drawn here, so nothing of it is kept.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
    }

    public enum LocationMode {
        NORMAL
    }
}
