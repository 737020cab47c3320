// Stand-in for the yingyongduoduo ad SDK's ad manager: shows no ads and tells the splash listener there is none.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.yingyongduoduo.ad.interfaceimpl.SplashAdListener;

public class AdManager {

    /**
     * Fails at once with "no ad" rather than loading a splash ad.
     */
    public void showSplashAd(Activity activity, ViewGroup container, View skipView, SplashAdListener listener) {
        if (listener != null) {
            listener.onAdFailed("no ad");
        }
    }

    public void showBanner(ViewGroup container, Activity activity) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public void showHomeBanner(ViewGroup container, Activity activity) {
        showBanner(container, activity);
    }

    public void showInterstitial(Activity activity) {
    }

    public void showExitAd(Activity activity) {
    }

    public void exitApp(Activity activity, boolean finish) {
        if (finish) {
            activity.finish();
        }
    }

    public void destroy() {
    }
}
