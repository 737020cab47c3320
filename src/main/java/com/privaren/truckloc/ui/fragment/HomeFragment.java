/*
 * Hosts three child fragments as pages of a ViewPager and shares one KingKeyboard among them.
 * initListener wires the tab labels and header buttons and builds the pager, reusing any child
 * fragments the child FragmentManager restored. It then creates the keyboard and hands it to each
 * page, so the pager must be built first. Tab clicks move the pager, and each page change
 * recolours the labels and hides the keyboard. A tip panel opens on a failed
 * HasRenZhengMessageEvent or a help tap and closes five seconds later through one shared timer.
 * The certification button is refreshed whenever the fragment resumes or is shown again.
 */
package com.privaren.truckloc.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huoche.truck.R;
import com.king.keyboard.KingKeyboard;
import com.privaren.truckloc.tip.FeatureTipHelper;
import com.privaren.truckloc.databinding.FragmentHomeBinding;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.event.StreetMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Set in initPager, either to a new instance or to the one the child FragmentManager restored,
     * and given the keyboard in initKeyboard.
     */
    private HomeHistoryLocFragment historyLocFragment;
    private HomeHistoryRouteFragment historyRouteFragment;
    private HomeHistoryNetFragment historyNetFragment;
    /**
     * Created once in initKeyboard and shared by all three pages; onPageSelected, onHiddenChanged
     * and onPause use it without a null check, so they rely on initListener having run.
     */
    private KingKeyboard keyboard;

    @Override
    public boolean needsEventBus() {
        return true;
    }

    public KingKeyboard getKeyboard() {
        return keyboard;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hasRenZhengMessageEvent(StreetMessageEvent.HasRenZhengMessageEvent event) {
        if (event != null) {
            if (!event.success) {
                showTips();
            }
        }
    }

    /**
     * Runs 5000 ms with 1000 ms ticks that do nothing, so only onFinish matters, and it hides the
     * tip panel five seconds after the latest start.
     */
    CountDownTimer hideTipsTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            binding.tipContainer.setVisibility(View.GONE);
        }
    };

    private void showTips() {
        binding.tipContainer.setVisibility(View.VISIBLE);
        // Cancelling before starting restarts the window, so two help taps 3 s apart keep the
        // panel up until 5 s after the second tap.
        hideTipsTimer.cancel();
        hideTipsTimer.start();
    }

    private void hideTips() {
        binding.tipContainer.setVisibility(View.GONE);
        // Cancel so that a pending onFinish does not fire later for a panel that is already
        // closed.
        hideTipsTimer.cancel();
    }

    @Override
    protected void initListener() {
        binding.tvCheckLocation.setOnClickListener(this);
        binding.tvCheckRoute.setOnClickListener(this);
        binding.tvCheckNetIn.setOnClickListener(this);
        binding.ivGoRenzheng.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.tvCloseTips.setOnClickListener(this);
        // The page listener is added only after the adapter is set, so no page-change callback
        // colours the first page; it is coloured here instead.
        updateTabColors(0);
        // initPager must come before initKeyboard, which passes the keyboard to the fragment
        // fields that initPager fills.
        initPager();
        initKeyboard();
        FeatureTipHelper.showTip(requireActivity());
    }

    private void initKeyboard() {
        keyboard = new KingKeyboard(requireActivity(), binding.keyboardParent);
        historyLocFragment.setKeyboard(keyboard);
        historyRouteFragment.setKeyboard(keyboard);
        historyNetFragment.setKeyboard(keyboard);
    }

    private void initPager() {
        // The list order fixes the pages at positions 0, 1 and 2, matching the indexes used by
        // updateTabColors and onClick.
        List<Fragment> fragments = new ArrayList<>();
        historyLocFragment = new HomeHistoryLocFragment();
        historyRouteFragment = new HomeHistoryRouteFragment();
        historyNetFragment = new HomeHistoryNetFragment();
        // After a recreate the pager reattaches the children it restored instead of calling
        // getItem, so those restored ones are the tabs that get the keyboard.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof HomeHistoryLocFragment) historyLocFragment = (HomeHistoryLocFragment) restored;
            if (restored instanceof HomeHistoryRouteFragment) historyRouteFragment = (HomeHistoryRouteFragment) restored;
            if (restored instanceof HomeHistoryNetFragment) historyNetFragment = (HomeHistoryNetFragment) restored;
        }
        fragments.add(historyLocFragment);
        fragments.add(historyRouteFragment);
        fragments.add(historyNetFragment);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the
        // others stay started, so each page's onResume and onPause run as the user pages between
        // them.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
                if (keyboard.isShow()) {
                    keyboard.hide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTabColors(int position) {
        // The selected label gets colorPrimary and the other two a fixed grey; any position
        // outside 0 to 2 matches no case and leaves the colours as they are.
        switch (position) {
            case 0:
                binding.tvCheckLocation.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.tvCheckRoute.setTextColor(Color.parseColor("#939599"));
                binding.tvCheckNetInText.setTextColor(Color.parseColor("#939599"));
                break;
            case 1:
                binding.tvCheckLocation.setTextColor(Color.parseColor("#939599"));
                binding.tvCheckRoute.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.tvCheckNetInText.setTextColor(Color.parseColor("#939599"));
                break;
            case 2:
                binding.tvCheckLocation.setTextColor(Color.parseColor("#939599"));
                binding.tvCheckRoute.setTextColor(Color.parseColor("#939599"));
                binding.tvCheckNetInText.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The three tab labels only move the pager; colour and keyboard updates follow through
        // onPageSelected.
        switch (view.getId()) {
            case R.id.ivHelp:
                showTips();
                break;
            case R.id.tvCloseTips:
                hideTips();
                break;
            case R.id.tvCheckLocation:
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.tvCheckRoute:
                binding.viewPager.setCurrentItem(1);
                break;
            case R.id.tvCheckNetIn:
                binding.viewPager.setCurrentItem(2);
                break;
            case R.id.ivGoRenzheng:
                // Logged out gives a short toast and stops; logged in but uncertified opens
                // showRealNameDialog; already certified does nothing, and updateCertificationView
                // has disabled the button in that case.
                if (!CacheUtils.isLogin()) {
                    Toast.makeText(requireActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!CacheUtils.hasCertification()) {
                    showRealNameDialog();
                }
                break;
        }
    }

    private void updateCertificationView() {
        // Reads the cached flag on every call, so the label and enabled state follow certification
        // changes made elsewhere once this fragment resumes or is shown.
        boolean hasCertification = CacheUtils.hasCertification();
        binding.ivGoRenzheng.setText(!hasCertification ? "去认证 >" : "已认证");
        binding.ivGoRenzheng.setEnabled(!hasCertification);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCertificationView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("HomeFragment", "homeFragment hidden = " + hidden);
        if (!hidden) {
            updateCertificationView();
        } else {
            if (keyboard.isShow()) {
                keyboard.hide();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hide the shared keyboard so it is not left open after the fragment leaves the
        // foreground.
        if (keyboard.isShow()) {
            keyboard.hide();
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }
}
