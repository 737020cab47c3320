/*
 * Answers whether a network is available by delegating to the map SDK's NetworkUtil.
 */
package com.privaren.truckloc.util;

import android.content.Context;

import com.baidu.mapapi.NetworkUtil;

public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
