/*
 * Turns a driving route line into map overlay options: start and end markers plus one polyline
 * through the route's waypoints, which the base class adds in draw. When the map reports a click
 * on this overlay's line, the line gets focus. A marker click logs the step whose index is stored
 * in the marker's extras. setRouteLine must be called before draw; otherwise buildOverlays returns
 * null and nothing new is drawn.
 */
package com.privaren.truckloc.overlay;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrivingRouteOverlay extends RouteOverlay {
    /**
     * Null until setRouteLine is called; a replacement takes effect on the next draw.
     */
    private DrivingRouteLine routeLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Maps a traffic status string to an asset icon. Any string other than the four listed,
     * including the empty string, gives the green icon. status must not be null.
     */
    private BitmapDescriptor iconForStatus(String status) {
        return status.equals("畅通") ? BitmapDescriptorFactory.fromAsset("overlay_blue.png") : (status.equals("缓行") ? BitmapDescriptorFactory.fromAsset("overlay_yellow.png") : (status.equals("拥堵") ? BitmapDescriptorFactory.fromAsset("overlay_red.png") : (status.equals("严重拥堵") ? BitmapDescriptorFactory.fromAsset("overlay_badred.png") : BitmapDescriptorFactory.fromAsset("overlay_green.png"))));
    }

    @Override
    public final List<OverlayOptions> buildOverlays() {
        if (this.routeLine == null) {
            return null;
        } else {
            List<OverlayOptions> mOverlayOptionList = new ArrayList();
            if (this.routeLine.getStarting() != null) {
                // The markers use z-index 20 and the polyline 0, so the markers stay visible where
                // they overlap the line.
                mOverlayOptionList.add((new MarkerOptions()).title(this.routeLine.getStarting().getTitle()).position(this.routeLine.getStarting().getLocation()).icon(this.getStartIcon()).zIndex(20));
            }

            if (this.routeLine.getTerminal() != null) {
                mOverlayOptionList.add((new MarkerOptions()).title(this.routeLine.getTerminal().getTitle()).position(this.routeLine.getTerminal().getLocation()).icon(this.getEndIcon()).zIndex(20));
            }

            // Only waypoints form the line, not the route steps. With fewer than two waypoints
            // (a line needs two), only the markers are drawn.
            List<RouteNode> wayPoints = this.routeLine.getWayPoints();
            if (wayPoints != null && wayPoints.size() >= 2) {
                List<BitmapDescriptor> mBitmapDescriptorList = new ArrayList();
                List<LatLng> points = new ArrayList();

                // Example: three waypoints give a polyline of three points in waypoint order.
                for(int i = 0; i < wayPoints.size(); ++i) {
                    points.add(wayPoints.get(i).getLocation());
                    mBitmapDescriptorList.add(this.iconForStatus(""));
                }

                // The line takes its width and color from the base class, so setLineWidth applies
                // here; focus(true) draws it focused from the start.
                mOverlayOptionList.add((new PolylineOptions()).points(points).width(this.getLineWidth()).dottedLine(false).focus(true).color(this.getLineColor()).zIndex(0));
            }

            return mOverlayOptionList;
        }
    }

    /**
     * Looks up step i only to write a log line and always returns false. An index outside the step
     * list throws from get.
     */
    public boolean onStepClick(int i) {
        if (this.routeLine.getAllStep() != null && this.routeLine.getAllStep().get(i) != null) {
            Log.i("baidumapsdk", "DrivingRouteOverlay onRouteNodeClick");
        }

        return false;
    }

    public void setRouteLine(DrivingRouteLine line) {
        this.routeLine = line;
    }

    /**
     * Stops at the first Polyline in overlays; buildOverlays adds only one.
     */
    public void setFocused(boolean focused) {
        // 只设置第一条折线的焦点
        for (Overlay overlay : this.overlays) {
            if (overlay instanceof Polyline) {
                ((Polyline) overlay).setFocus(focused);
                break;
            }
        }
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        Iterator<Overlay> iterator = this.overlays.iterator();

        while(iterator.hasNext()) {
            Overlay overlay = iterator.next();
            if (overlay instanceof Marker && overlay.equals(marker) && marker.getExtraInfo() != null) {
                this.onStepClick(marker.getExtraInfo().getInt("index"));
            }
        }

        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        boolean find = false;
        Iterator<Overlay> iterator = this.overlays.iterator();

        while(iterator.hasNext()) {
            Overlay overlay = iterator.next();
            if (overlay instanceof Polyline && overlay.equals(polyline)) {
                find = true;
                break;
            }
        }

        this.setFocused(find);
        return true;
    }
}
