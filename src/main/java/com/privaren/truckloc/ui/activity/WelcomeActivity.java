/*
 * Runs the launch screen: shows the app icon and name, asks for privacy consent on first run, then
 * starts login and SDK setup and decides when to open MainActivity. Every route to the main screen
 * goes through the handler, which starts MainActivity and finishes this screen on message 1 or 2.
 * Message 2 is an 8-second fallback set once consent is given. Message 1 goes out at once when a
 * splash ad is dismissed, or after 1 second when ads are off or keep failing. A splash ad that
 * actually shows cancels the fallback, so from then on the ad's own callbacks decide when to
 * leave.
 */
package com.privaren.truckloc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.huoche.truck.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yingyongduoduo.ad.AdControl;
import com.yingyongduoduo.ad.config.AppConfig;
import com.yingyongduoduo.ad.interfaceimpl.GlideRoundTransform;
import com.yingyongduoduo.ad.interfaceimpl.SplashAdListener;
import com.privaren.truckloc.application.MyApplication;
import com.privaren.truckloc.dialog.PrivacyPolicyDialog;
import com.privaren.truckloc.databinding.ActivityWelcomeBinding;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.event.AutoLoginEvent;
import com.privaren.truckloc.net.event.BaseMessageEvent;
import com.privaren.truckloc.net.util.PublicUtil;
import com.privaren.truckloc.net.util.SharePreferenceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> implements View.OnClickListener {
    private SharedPreferences prefs;
    private PrivacyPolicyDialog privacyDialog;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    // 拦截返回键
    @Override
    public void onBackPressed() {

    }

    private void checkLogin() {
        // With no saved user name only the remote configs are loaded; otherwise a feature query is
        // sent and a login is tried with the stored credentials. A failed AutoLoginEvent shows a
        // snackbar in loginEvent but does not stop the move to MainActivity.
        if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            LoginInterface.loadConfigs();
        } else {
            CarInterface.carQueryFeature(new BaseMessageEvent<>());
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        }
    }

    /**
     * Counts splash ad failures so far; onAdFailed uses it to cap the retries.
     */
    private int failCount;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages 1 and 2 do the same thing, but keeping separate codes lets each timer be
            // cancelled on its own with removeMessages.
            switch (msg.what) {
                case 1:
                case 2:
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
    /**
     * Stops a second initSdks call from starting another thread while this flag is set; it is
     * cleared once the UI task has been posted, not after that task has run.
     */
    private AtomicBoolean initRunning = new AtomicBoolean(false);

    private void initSdks() {
        if (initRunning.get()) {
            return;
        }
        initRunning.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // SDK setup runs off the main thread; the ad or hand-off decision is posted back
                // to the UI thread because showing the ad touches views.
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                UMConfigure.init(WelcomeActivity.this, PublicUtil.metadata(WelcomeActivity.this, "UMENG_APPKEY"), PublicUtil.metadata(WelcomeActivity.this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                AppConfig.init(WelcomeActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.isSplashAdEnabled()) {
                            adManager.showSplashAd(WelcomeActivity.this, binding.adLinearLayout, null, adListener);
                        } else {
                            goMainDelayed();
                        }
                    }
                });
                initRunning.set(false);
            }
        }).start();
    }

    private void onPrivacyAccepted() {
        if (handler != null) {
            // Fallback: if nothing moves the user on within 8000 ms, message 2 opens MainActivity;
            // onAdPresent cancels it.
            handler.sendEmptyMessageDelayed(2, 8000);
        }
        // Map, login and SDK setup start only after consent, whether it was just given or saved on
        // an earlier run.
        MyApplication.getInstance().initMap();
        checkLogin();
        initSdks();
    }

    SplashAdListener adListener = new SplashAdListener() {
        @Override
        public void onAdDismissed() {
            goMainNow();
        }

        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
        }

        @Override
        public void onAdFailed(String message) {
            // Retries while failCount is 1 to 3, so there are at most four attempts in all; the
            // fourth failure schedules the 1-second hand-off. The isFinishing check stops a new ad
            // request once this screen is closing.
            failCount++;
            if (failCount > 3) {
                goMainDelayed();
            } else {
                if (!isFinishing()) {
                    adManager.showSplashAd(WelcomeActivity.this, binding.adLinearLayout, null, adListener);
                }
            }
        }

        @Override
        public void onAdPresent() {
            // 取消超时跳转
            if (handler != null) {
                handler.removeMessages(2);
            }
        }

        @Override
        public void onAdTick(long millisUntilFinished) {

        }
    };

    private void goMainDelayed() {
        // Loads the saved ISGiveHaoping flag into AdControl before leaving, then replaces any
        // pending message 1 with one delayed by 1000 ms, so repeated calls leave a single timer.
        prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        AdControl.isGiveHaoping = prefs.getBoolean("ISGiveHaoping", false);
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void goMainNow() {
        // Same as goMainDelayed, but message 1 is sent at once; this path runs when the ad is
        // dismissed.
        prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        AdControl.isGiveHaoping = prefs.getBoolean("ISGiveHaoping", false);
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    private void showPrivacyDialog() {
        // The dialog is built once and reused, and the isShowing check stops it from being shown a
        // second time while it is up.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyPolicyDialog(this);
            privacyDialog.setListener(new PrivacyPolicyDialog.PrivacyListener() {
                @Override
                public void onAgree() {
                    // Saving the flag before going on means later launches skip this dialog, both
                    // here and in SplashActivity.
                    SharePreferenceUtils.put("isReadPrivacy", true);
                    onPrivacyAccepted();
                }

                @Override
                public void onDisagree() {
                    // Declining tells the map SDK that privacy was not agreed and closes the
                    // screen without starting login or SDK setup.
                    SDKInitializer.setAgreePrivacy(getApplicationContext(), false);
                    finish();
                }
            });
        }
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        // Only failures are shown; a null event or a success is ignored.
        if (event != null && !event.isSuccess()) {
            Snackbar.make(binding.adLinearLayout, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registered before checkLogin runs, so the AutoLoginEvent it leads to is received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        int drawableIcon = PublicUtil.getIconDrawable(this);
        if (drawableIcon != 0) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(10));
            Glide.with(this).load(drawableIcon).apply(requestOptions).into(binding.ivIcon);
        }
        binding.tvAppName.setText(PublicUtil.getAppName(this));

        boolean isReadPrivacy = (boolean) SharePreferenceUtils.get("isReadPrivacy", false);
        if (!isReadPrivacy) {
            showPrivacyDialog();
        } else {
            onPrivacyAccepted();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so both window changes are
        // made ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops every pending hand-off message, so the handler cannot start MainActivity after
        // this screen is destroyed.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null);
        }
    }
}
