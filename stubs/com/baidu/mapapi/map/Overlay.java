// Stand-in for the Baidu Map SDK's Overlay: something added to a BaiduMap, until removed.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }

    /** No overlay here is given extra info. */
    public Bundle getExtraInfo() {
        return null;
    }
}
