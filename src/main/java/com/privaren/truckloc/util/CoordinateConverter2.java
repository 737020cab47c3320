package com.privaren.truckloc.util;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Coordinate conversion from WGS84 to BD09 (the map's coordinates), as {lat, lon}.
 */
public class CoordinateConverter2 {
    /**
     * WGS84 to BD09, by the map SDK's converter.
     */
    public static double[] convert(double lat, double lon) {
        LatLng bd = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lon)).convert();
        return new double[]{bd.latitude, bd.longitude};
    }
}
