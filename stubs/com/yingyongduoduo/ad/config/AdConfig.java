// Stand-in for the yingyongduoduo ad SDK's ad config: the notice is off.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AdConfig {
    private static boolean showNotice;
    private static String noticeText = "";

    public static void init(Context context) {
        showNotice = false;
    }

    public static boolean isShowNotice() {
        return showNotice;
    }

    public static String getNoticeText() {
        return noticeText;
    }
}
