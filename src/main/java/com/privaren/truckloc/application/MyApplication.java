/*
 * Application class that keeps a static reference to itself, installs multidex, and sets up shared
 * libraries in onCreate. How the map SDK and the UMConfigure SDK start depends on a stored privacy
 * flag read there. Full map initialisation is not part of startup; it is the separate public call
 * initMap.
 */
package com.privaren.truckloc.application;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.yingyongduoduo.ad.config.AdConfig;
import com.privaren.truckloc.net.NetApplication;
import com.privaren.truckloc.net.util.PublicUtil;
import com.privaren.truckloc.net.util.SharePreferenceUtils;

public class MyApplication extends NetApplication {
    /**
     * Set in onCreate, so getInstance returns null before that has run.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so later class loads can reach the
        // secondary dex files.
        MultiDex.install(this);
    }

    /**
     * Marks privacy as agreed, then initialises with the application context; if that throws, it
     * retries with this instance. BD09LL is set as the coordinate type in both cases.
     */
    public void initMap() {
        try {
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);//同意隐私政策
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // When the stored isReadPrivacy flag is missing or false, UMConfigure is only
        // pre-initialised with the manifest metadata values, and map privacy consent is set to
        // false.
        boolean agreePrivacy = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        if (!agreePrivacy) {
            UMConfigure.preInit(this, PublicUtil.metadata(this, "UMENG_APPKEY"), PublicUtil.metadata(this, "UMENG_CHANNEL"));
            SDKInitializer.setAgreePrivacy(getApplicationContext(), false);//百度地图预初始化
        }
        AdConfig.init(this);
        //设置不含任何检测项的 VmPolicy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }
}
