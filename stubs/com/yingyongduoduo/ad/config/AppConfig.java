// Stand-in for the yingyongduoduo ad SDK's app config: ads, extra info and tips are off.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AppConfig {
    private static boolean splashAd;
    private static boolean showAd;
    private static boolean showExtraInfo;
    private static String extraInfo = "";
    private static String tipText = "";

    public static void init(Context context) {
        splashAd = false;
        showAd = false;
        showExtraInfo = false;
    }

    public static boolean isSplashAdEnabled() {
        return splashAd;
    }

    public static boolean isShowAd() {
        return showAd;
    }

    public static boolean isShowExtraInfo() {
        return showExtraInfo;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static String getTipText() {
        return tipText;
    }
}
