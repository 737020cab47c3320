// Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays added to it and the map status, and draws nothing.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final View view;
    final List<Overlay> overlays = new ArrayList<>();
    private final List<TraceOverlay> traceOverlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);

    BaiduMap(View view) {
        this.view = view;
    }

    /** Tiles are not drawn here, so the map type changes nothing. */
    public void setMapType(int type) {
    }

    /** There are no tiles to load, so the callback comes on the main looper right after it is set. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void removeOverLays(List<Overlay> list) {
        for (Overlay overlay : list) {
            overlay.remove();
        }
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        for (TraceOverlay trace : new ArrayList<>(traceOverlays)) {
            trace.remove();
        }
    }

    /** The overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public TraceOverlay addTraceOverlay(TraceOptions options, TraceAnimationListener listener) {
        TraceOverlay trace = new TraceOverlay(options, listener, traceOverlays);
        traceOverlays.add(trace);
        return trace;
    }

    /** The track playbacks now on the map. */
    public List<TraceOverlay> getTraceOverlays() {
        return new ArrayList<>(traceOverlays);
    }

    /** Applied at once: there is no animation to wait for. */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus next = update.apply(mapStatus, view.getWidth(), view.getHeight());
        float zoom = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom));
        mapStatus = new MapStatus(next.target, zoom);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public float getMaxZoomLevel() {
        return 21f;
    }

    public float getMinZoomLevel() {
        return 4f;
    }

    /** The device's own location is not drawn here. */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }
}
