package com.privaren.truckloc.ui.activity;

import android.view.ViewGroup;

/**
 * Shows the ad SDK's banner in a screen's ad slot, when the screen has an ad manager.
 */
public class ActivityHelper {

    public static void showAd(ViewGroup adLayout, BaseActivity<?> activity) {
        if (activity.adManager != null) {
            activity.adManager.showBanner(adLayout, activity);
        }
    }

    public static void loadAd(ViewGroup adContainer, BaseActivity<?> activity) {
        showAd(adContainer, activity);
    }
}
