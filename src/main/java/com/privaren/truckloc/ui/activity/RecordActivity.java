/*
 * Shows four history pages in a ViewPager, two location lists and two route lists, with four tab
 * buttons and a clear action for the page on screen. Tab clicks and the start position both move
 * the pager, and the pager's page-selected callback restyles the tabs, so the pager's current item
 * alone decides which tab looks active. The fragment fields hold the same instances that the
 * adapter serves, so the clear dialog can wipe the stored history and reload the visible list
 * directly.
 */
package com.privaren.truckloc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huoche.truck.R;
import com.privaren.truckloc.dialog.TipsDialog2;
import com.privaren.truckloc.databinding.ActivityRecordBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.fragment.RecordLocationFragment;
import com.privaren.truckloc.ui.fragment.RecordLocationFragment2;
import com.privaren.truckloc.ui.fragment.RecordRouteFragment;
import com.privaren.truckloc.ui.fragment.RecordRouteFragment2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordActivity extends BaseActivity<ActivityRecordBinding> implements View.OnClickListener {
    /**
     * Kept as fields so the clear dialog can call loadData on the live page; the page order is
     * locationFragment2, routeFragment2, locationFragment, routeFragment, indices 0 to 3.
     */
    private RecordLocationFragment2 locationFragment2;
    private RecordLocationFragment locationFragment;
    private RecordRouteFragment2 routeFragment2;
    private RecordRouteFragment routeFragment;

    /**
     * pos picks the first page shown, using that same 0 to 3 order; initData reads it back with 0
     * as the default, and ViewPager clamps a value outside the range to the first or last page.
     */
    public static void start(Context context, int pos) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_record;
    }

    //清除历史
    private void showClearDialog() {
        TipsDialog2 dialog = new TipsDialog2(this);
        dialog.setConfirmText("清空");
        dialog.setDesText("是否清空该查询记录？");
        dialog.setListener(new TipsDialog2.TipsClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // The page on screen when the user confirms decides which history is cleared. Each
                // case resets the stored count to the string "0", saves a null list under the
                // matching key, then reloads that page's fragment so it shows empty.
                int pos = binding.viewPager.getCurrentItem();
                switch (pos) {
                    case 0:
                        PreferenceJsonUtils.saveString("history_loc_count2", "0");
                        PreferenceJsonUtils.saveList("history_location2", null);
                        locationFragment2.loadData();
                        break;
                    case 1:
                        PreferenceJsonUtils.saveString("history_route_count2", "0");
                        PreferenceJsonUtils.saveList("history_route2", null);
                        routeFragment2.loadData();
                        break;
                    // The two pages backed by the keys without the 2 suffix also post an update
                    // event on EventBus, so other subscribers to those lists can refresh; the
                    // first two pages post nothing.
                    case 2:
                        PreferenceJsonUtils.saveString("history_loc_count", "0");
                        PreferenceJsonUtils.saveList("history_location", null);
                        locationFragment.loadData();
                        EventBus.getDefault().post(new StreetMessageEvent.UpdateLocListEvent());
                        break;
                    case 3:
                        PreferenceJsonUtils.saveString("history_route_count", "0");
                        PreferenceJsonUtils.saveList("history_route", null);
                        routeFragment.loadData();
                        EventBus.getDefault().post(new StreetMessageEvent.UpdateRouteListEvent());
                        break;
                }
            }
        });
        dialog.show();
    }

    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        locationFragment2 = new RecordLocationFragment2();
        locationFragment = new RecordLocationFragment();
        routeFragment2 = new RecordRouteFragment2();
        routeFragment = new RecordRouteFragment();
        fragments.add(locationFragment2);
        fragments.add(routeFragment2);
        fragments.add(locationFragment);
        fragments.add(routeFragment);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the others stay at started.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        // A limit of 4 is more than the three other pages any page can have, so none of the four
        // is torn down when the user swipes away from it.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and setCurrentItem calls arrive here, which keeps the tab highlight
                // in step with the page.
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Clears the background and resets the text colour on all four tabs first, then gives only the
     * tab at position the selected drawable and white text; a position outside 0 to 3 leaves every
     * tab plain.
     */
    private void updateTabStyle(int position) {
        binding.btTab1.setBackground(null);
        binding.btTab2.setBackground(null);
        binding.btTab3.setBackground(null);
        binding.btTab4.setBackground(null);
        binding.btTab1.setTextColor(Color.parseColor("#616266"));
        binding.btTab2.setTextColor(Color.parseColor("#616266"));
        binding.btTab3.setTextColor(Color.parseColor("#616266"));
        binding.btTab4.setTextColor(Color.parseColor("#616266"));
        switch (position) {
            case 0:
                binding.btTab1.setBackgroundResource(R.drawable.privacy_selector12);
                binding.btTab1.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                binding.btTab2.setBackgroundResource(R.drawable.privacy_selector12);
                binding.btTab2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                binding.btTab3.setBackgroundResource(R.drawable.privacy_selector12);
                binding.btTab3.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                binding.btTab4.setBackgroundResource(R.drawable.privacy_selector12);
                binding.btTab4.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        int pos = 0;
        // Falls back to page 0 when the intent carries no pos extra.
        if (getIntent() != null) {
            pos = getIntent().getIntExtra("pos", 0);
        }
        binding.tvClear.setOnClickListener(this);
        binding.btTab1.setOnClickListener(this);
        binding.btTab2.setOnClickListener(this);
        binding.btTab3.setOnClickListener(this);
        binding.btTab4.setOnClickListener(this);
        initPager();
        // Must come after initPager, because the pager needs its adapter before setCurrentItem can
        // select a page.
        binding.viewPager.setCurrentItem(pos);
    }

    @Override
    public void onClick(View view) {
        // The tab buttons only move the pager; the tab styling then follows from onPageSelected.
        switch (view.getId()) {
            case R.id.tvClear:
                showClearDialog();
                break;
            case R.id.btTab1:
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.btTab2:
                binding.viewPager.setCurrentItem(1);
                break;
            case R.id.btTab3:
                binding.viewPager.setCurrentItem(2);
                break;
            case R.id.btTab4:
                binding.viewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a banner is requested again each time this screen returns to
        // the foreground.
        adManager.showBanner(binding.adLinearLayout, this);
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }
}
