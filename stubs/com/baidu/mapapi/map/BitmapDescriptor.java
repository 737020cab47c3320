// Stand-in for the Baidu Map SDK's BitmapDescriptor: the picture of a marker, which nothing here draws.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
