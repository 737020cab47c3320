// Stand-in for the yingyongduoduo ad SDK's ad config: the notice is off.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AdConfig {
    public static void init(Context context) {
    }

    public static boolean isShowNotice() {
        return false;
    }

    public static String getNoticeText() {
        return "";
    }
}
