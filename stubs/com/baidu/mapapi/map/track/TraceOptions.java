// Stand-in for the Baidu Map SDK's TraceOptions: a track to play back along its points.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class TraceOptions {
    int animationTime = 300;
    boolean animate;
    List<LatLng> points = new ArrayList<>();

    public TraceOptions animationTime(int millis) {
        animationTime = millis;
        return this;
    }

    public TraceOptions animate(boolean animate) {
        this.animate = animate;
        return this;
    }

    /** Easing of the playback; it always runs at an even pace here. */
    public TraceOptions animationType(TraceAnimateType type) {
        return this;
    }

    // Line colour and width: looks only; nothing is drawn here.
    public TraceOptions color(int color) {
        return this;
    }

    public TraceOptions width(int width) {
        return this;
    }

    public TraceOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    /** Whether the camera follows the playback; the camera is not moved here. */
    public TraceOptions setTrackMove(boolean trackMove) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public enum TraceAnimateType {
        TraceOverlayAnimationEasingCurveLinear
    }
}
