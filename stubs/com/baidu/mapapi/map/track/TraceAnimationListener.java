// Stand-in for the Baidu Map SDK's TraceAnimationListener: progress of a trace overlay's playback.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

public interface TraceAnimationListener {
    /** percent runs from 1 to 100. */
    void onTraceAnimationUpdate(int percent);

    void onTraceUpdatePosition(LatLng position);

    void onTraceAnimationFinish();
}
