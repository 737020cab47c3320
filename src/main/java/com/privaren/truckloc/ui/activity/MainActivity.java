/*
 * Hosts the four bottom tabs of the app and swaps their fragments inside one container. switchTab
 * hides every existing tab fragment in a single transaction, then creates the chosen one on first
 * use or shows it again, so each fragment stays alive after its first visit. initData picks up
 * fragments restored by tag before selecting the first tab, and starts an OCR token fetch whose
 * token is saved to shared preferences. Back presses close the home keyboard when it is open and
 * otherwise leave through the ad manager; resumes show a banner and a rate-limited interstitial.
 */
package com.privaren.truckloc.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityMainBinding;
import com.privaren.truckloc.net.util.PublicUtil;
import com.privaren.truckloc.net.util.SharePreferenceUtils;
import com.privaren.truckloc.ui.fragment.CarListFragment;
import com.privaren.truckloc.ui.fragment.HomeFragment;
import com.privaren.truckloc.ui.fragment.MeFragment;
import com.privaren.truckloc.ui.fragment.ViolationFragment;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener{

    /**
     * Each tab fragment is null until first shown or until found by tag after a recreate; the tag
     * is the class's simple name.
     */
    private HomeFragment homeFragment;
    private CarListFragment carListFragment;
    private ViolationFragment violationFragment;
    private MeFragment meFragment;

    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId(Bundle savedInstance) {
        return R.layout.activity_main;
    }

    /**
     * Clears all four tab highlights and queues a hide for each fragment created so far; the
     * caller then selects and shows one within the same transaction.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        binding.tab1.setSelected(false);
        binding.tab2.setSelected(false);
        binding.tab3.setSelected(false);
        binding.tab4.setSelected(false);

        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (carListFragment != null) {
            ft.hide(carListFragment);
        }
        if (violationFragment != null) {
            ft.hide(violationFragment);
        }
        if (meFragment != null) {
            ft.hide(meFragment);
        }
    }

    /**
     * Fetches an OCR access token using the license file passed by name and stores it under the
     * "ocrToken" preference key.
     */
    private void initOcr() {
        //ocr初始化
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();

                SharePreferenceUtils.put("ocrToken",token);
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                // A Toast needs a thread with a Looper, so the message is posted to the main
                // thread whichever thread delivers the error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this,
                                "自定义文件路径licence方式获取token失败" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, "aip.license", getApplicationContext());
    }

    private void switchTab(int idx) {
        // One transaction per switch, so the hides and the show or add take effect together.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        switch (idx) {
            case 0:
                binding.tab1.setSelected(true);
                // The first visit adds the fragment under its tag so a later recreate can find it;
                // later visits only show it, keeping its state.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.lay_content, homeFragment, HomeFragment.class.getSimpleName());
                } else {
                    ft.show(homeFragment);
                }
                break;
            case 1:
                binding.tab2.setSelected(true);
                if (carListFragment == null) {
                    carListFragment = new CarListFragment();
                    ft.add(R.id.lay_content, carListFragment, CarListFragment.class.getSimpleName());
                } else {
                    ft.show(carListFragment);
                }
                break;
            case 2:
                binding.tab3.setSelected(true);
                if (violationFragment == null) {
                    violationFragment = new ViolationFragment();
                    ft.add(R.id.lay_content, violationFragment, ViolationFragment.class.getSimpleName());
                } else {
                    ft.show(violationFragment);
                }
                break;
            case 3:
                binding.tab4.setSelected(true);
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    ft.add(R.id.lay_content, meFragment, MeFragment.class.getSimpleName());
                } else {
                    ft.show(meFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets a switch go through even after state was saved, at the cost
        // that such a change may not survive a recreate.
        ft.commitAllowingStateLoss();
        onTabSwitched(idx);
    }

    @Override
    public void initData() {
        setTitle(PublicUtil.getAppName(this));

        binding.tab1.setOnClickListener(this);//home页
        binding.tab2.setOnClickListener(this);
        binding.tab3.setOnClickListener(this);
        binding.tab4.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        // After a recreate the fragment manager has restored the tabs already added: take those up,
        // so switchTab shows and hides them instead of adding new ones over them.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getSimpleName());
        carListFragment = (CarListFragment) fragmentManager.findFragmentByTag(CarListFragment.class.getSimpleName());
        violationFragment = (ViolationFragment) fragmentManager.findFragmentByTag(ViolationFragment.class.getSimpleName());
        meFragment = (MeFragment) fragmentManager.findFragmentByTag(MeFragment.class.getSimpleName());

        // Tab 0 is selected on every initData, including after a recreate.
        switchTab(0);

        initOcr();
    }

    @Override
    public void onBackPressed() {
        // A visible home keyboard takes the back press first; only when it is hidden or absent
        // does the app show the exit ad and exit.
        if (homeFragment.getKeyboard() != null && homeFragment.getKeyboard().isShow()) {
            homeFragment.getKeyboard().hide();
        } else {
            adManager.showExitAd(this);
            adManager.exitApp(this, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                switchTab(0);//home页
                break;
            case R.id.tab2:
                switchTab(1);
                break;
            case R.id.tab3:
                switchTab(2);
                break;
            case R.id.tab4:
                switchTab(3);//个人
                break;
        }
    }

    private void onTabSwitched(int position) {

    }

    /**
     * Starts at 0, so the first resume always passes the time check below.
     */
    long lastInterstitialTime;
    @Override
    protected void onResume() {
        super.onResume();

        adManager.showHomeBanner(binding.adContainer, this);

        // at most once every three minutes
        if (System.currentTimeMillis() - lastInterstitialTime >= 3* 60 * 1000) {
            // The timestamp is taken only when an ad is shown, so resumes inside the 180000 ms
            // window neither show one nor extend the wait.
            lastInterstitialTime = System.currentTimeMillis();

            adManager.showInterstitial(this);
        }
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }
}
