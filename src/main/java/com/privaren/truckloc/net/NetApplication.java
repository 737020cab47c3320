package com.privaren.truckloc.net;

import android.app.Application;

import com.privaren.truckloc.net.util.SharePreferenceUtils;

/**
 * Hands the application context to the net layer's stores; HttpUtils is built on first use.
 */
public class NetApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CacheUtils.init(this);
        SharePreferenceUtils.init(this);
    }
}
