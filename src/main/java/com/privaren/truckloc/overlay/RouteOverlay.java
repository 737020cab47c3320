/*
 * Base for map route overlays. A subclass supplies the options; draw removes what was drawn
 * before, adds the new options to the map and keeps the overlays that come back. pendingOptions
 * and overlays hold the shared state: clearOverlays empties both, and zoomToFit reads the added
 * overlays to frame the view. The class also acts as the marker and polyline click listener and
 * supplies the default line width, color and start and end icons.
 */
package com.privaren.truckloc.overlay;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.huoche.truck.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * 0 means unset, and getLineWidth then returns 15.
     */
    private int lineWidth;
    /**
     * With a null map, draw, clearOverlays and zoomToFit do nothing.
     */
    BaiduMap map = null;
    private List<OverlayOptions> pendingOptions = null;
    /**
     * Overlays the map returned for the last draw. The field is package-visible so subclasses in
     * this package can walk it.
     */
    List<Overlay> overlays = null;

    public RouteOverlay(BaiduMap baiduMap) {
        this.map = baiduMap;
        this.pendingOptions = new ArrayList();
        if (this.overlays == null) {
            this.overlays = new ArrayList();
        }

    }

    public abstract List<OverlayOptions> buildOverlays();

    /**
     * Clearing first means that calling draw twice leaves only one set of overlays on the map.
     */
    public final void draw() {
        if (this.map != null) {
            this.clearOverlays();
            List<OverlayOptions> mOverlayOptionList = this.buildOverlays();
            if (mOverlayOptionList != null) {
                this.pendingOptions.addAll(mOverlayOptionList);
            }

            Iterator<OverlayOptions> iterator = this.pendingOptions.iterator();

            while (iterator.hasNext()) {
                OverlayOptions option = iterator.next();
                Overlay overlay = map.addOverlay(option);
                this.overlays.add(overlay);
            }
        }
    }

    protected int getLineColor() {
        // Blue at alpha 178 of 255, about 70% opaque.
        return Color.argb(178, 0, 78, 255);
    }

    protected int getLineWidth() {
        return this.lineWidth == 0 ? 15 : this.lineWidth;
    }

    public BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_start_marker);
    }

    public BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_end_marker);
    }

    public final void clearOverlays() {
        if (this.map != null) {
            Iterator<Overlay> iterator = this.overlays.iterator();

            while (iterator.hasNext()) {
                Overlay overlay = iterator.next();
                overlay.remove();
            }

            this.pendingOptions.clear();
            this.overlays.clear();
        }
    }

    public void setLineWidth(int width) {
        this.lineWidth = width;
    }

    /**
     * Builds bounds from marker positions and sampled polyline points, then animates the map to
     * fit them into the view's width minus 100 and height minus 600 pixels. It does nothing until
     * something has been drawn.
     */
    public void zoomToFit(MapView mapView) {
        if (this.map != null) {
            if (this.overlays != null && this.overlays.size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                Iterator<Overlay> iterator = this.overlays.iterator();

                while (true) {
                    while (iterator.hasNext()) {
                        Overlay overlay = iterator.next();
                        if (overlay instanceof Marker) {
                            builder.include(((Marker) overlay).getPosition());
                        } else if (overlay instanceof Polyline) {
                            List<LatLng> points = ((Polyline) overlay).getPoints();
                            if (points != null && !points.isEmpty()) {
                                // 点较多时每隔 50 个点取一个
                                if (points.size() > 50) {
                                    for (int i = 0; i < points.size(); ++i) {
                                        if (i % 50 == 0) {
                                            builder.include(points.get(i));
                                        }
                                    }
                                } else {
                                    // For up to 50 points, the first, middle and last are used.
                                    // Example: 5 points give indices 0, 2 and 4. With 2 points the
                                    // middle index is 0 and the last point is skipped.
                                    builder.include(points.get(0));
                                    builder.include(points.get((points.size() - 1) / 2));
                                    if (points.size() > 2) {
                                        builder.include(points.get(points.size() - 1));
                                    }
                                }
                            }
                        }
                    }

                    this.map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth() - 100, mapView.getHeight() - 600));
                    return;
                }
            }

        }
    }


}
