// Stand-in for the Baidu Map SDK's TraceOverlay: plays a track back on the main looper, reporting progress.
package com.baidu.mapapi.map.track;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class TraceOverlay {
    private static final int STEPS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TraceOptions options;
    private final TraceAnimationListener listener;
    private final List<TraceOverlay> owner;
    private int percent;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            percent++;
            List<LatLng> points = options.points;
            listener.onTraceAnimationUpdate(percent);
            listener.onTraceUpdatePosition(points.get((points.size() - 1) * percent / STEPS));
            if (percent < STEPS) {
                handler.postDelayed(this, options.animationTime / STEPS);
            } else {
                listener.onTraceAnimationFinish();
            }
        }
    };

    /** Made by BaiduMap.addTraceOverlay, which keeps it in owner until it is removed. */
    public TraceOverlay(TraceOptions options, TraceAnimationListener listener, List<TraceOverlay> owner) {
        this.options = options;
        this.listener = listener;
        this.owner = owner;
        if (options.animate && !options.points.isEmpty()) {
            handler.post(step);
        }
    }

    public TraceOptions getOptions() {
        return options;
    }

    /** Stops the playback. */
    public void clear() {
        handler.removeCallbacks(step);
    }

    public void remove() {
        clear();
        owner.remove(this);
    }
}
