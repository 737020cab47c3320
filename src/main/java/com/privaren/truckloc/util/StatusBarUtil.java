/*
 * Sets the activity window's status bar colour; Window.setStatusBarColor needs API 21.
 */
package com.privaren.truckloc.util;

import android.app.Activity;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
