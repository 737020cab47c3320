// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: marker pictures from resources, assets and
// views. Markers are not drawn here, so no picture is made.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromAsset(String name) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
