/*
 * Builds a recommendation text from the app's label and sends it to the system share chooser;
 * shareLink also appends the cached app_download_url config.
 */
package com.privaren.truckloc.util;

import android.app.Activity;
import android.content.Intent;

import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.util.PublicUtil;

/**
 * Shares the app through the system share sheet, with or without the configured download link.
 */
public class ShareHelper {

    public static void shareText(Activity activity) {
        share(activity, "推荐你使用“" + PublicUtil.getAppName(activity) + "”");
    }

    public static void shareLink(Activity activity) {
        // With no cached config the fallback is empty, so the text ends right after the download
        // label.
        share(activity, "推荐你使用“" + PublicUtil.getAppName(activity) + "”，下载地址："
                + CacheUtils.getConfig("app_download_url", ""));
    }

    private static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser makes the system ask for a target every time instead of using a default
        // app.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
