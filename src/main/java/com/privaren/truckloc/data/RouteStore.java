/*
 * Static holders for the latest route data and grid route data, shared across the app; both start
 * out null.
 */
package com.privaren.truckloc.data;

import com.privaren.truckloc.net.common.vo.GridRouterPathData;
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;

public class RouteStore {
    public static RouterPathDataVO routePathData;
    public static GridRouterPathData gridRouterPathData;
}
