// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change to the map status, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, int width, int height, float zoomBy) {
        this.status = status;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
        LatLng target = current.target;
        float zoom = current.zoom + zoomBy;
        if (status != null) {
            if (status.target != null) target = status.target;
            if (!Float.isNaN(status.zoom)) zoom = status.zoom;
        }
        if (bounds != null) {
            target = bounds.getCenter();
            int w = width == 0 ? viewWidth : width;
            int h = height == 0 ? viewHeight : height;
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double latSpan = mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude);
            // Web Mercator with 256-pixel tiles: the level at which the box just fits into w x h pixels.
            if (w > 0 && h > 0 && (lngSpan > 0 || latSpan > 0)) {
                zoom = (float) Math.min(log2(w * 360.0 / (256 * lngSpan)), log2(h * 360.0 / (256 * latSpan)));
            }
        }
        return new MapStatus(target, zoom);
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
