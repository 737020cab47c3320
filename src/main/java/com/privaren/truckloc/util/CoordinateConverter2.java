package com.privaren.truckloc.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Coordinate conversions between WGS84, GCJ02 and BD09 (the map's coordinates), as {lat, lon}.
 */
public class CoordinateConverter2 {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * WGS84 to BD09, by the map SDK's converter.
     */
    public static double[] convert(double lat, double lon) {
        LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lon)).convert();
        return new double[]{bd.latitude, bd.longitude};
    }

    public static double[] bd09toGcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
