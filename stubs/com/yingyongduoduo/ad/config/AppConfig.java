// Stand-in for the yingyongduoduo ad SDK's app config: ads, extra info and tips are off.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AppConfig {
    public static void init(Context context) {
    }

    public static boolean isSplashAdEnabled() {
        return false;
    }

    public static boolean isShowAd() {
        return false;
    }

    public static boolean isShowExtraInfo() {
        return false;
    }

    public static String getExtraInfo() {
        return "";
    }

    public static String getTipText() {
        return "";
    }
}
