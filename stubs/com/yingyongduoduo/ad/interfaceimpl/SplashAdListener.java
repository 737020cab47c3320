// Stand-in for the yingyongduoduo ad SDK's splash ad callbacks.
package com.yingyongduoduo.ad.interfaceimpl;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdClick();

    void onAdFailed(String message);

    void onAdPresent();

    void onAdTick(long millisUntilFinished);
}
