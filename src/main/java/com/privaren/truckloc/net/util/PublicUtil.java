/*
 * Small helpers that read the app's manifest meta-data, label and icon from the package manager,
 * and convert dp to pixels.
 */
package com.privaren.truckloc.net.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PublicUtil {
    /**
     * A manifest meta-data value as text, or "" when it is absent.
     */
    public static String metadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns non-string values into text, so an integer meta-data entry
            // comes back as its digits.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The app icon's resource id, 0 when there is none.
     */
    public static int getIconDrawable(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static int dip2Px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
