/*
 * Builds the account tab: it shows history counts read from stored preferences, switches between
 * logged-in and logged-out views, and sends each tap to another screen or dialog.
 * refreshHistoryCounts and refreshLoginViews are the two refresh paths. They run on onResume and
 * whenever the fragment is shown again after being hidden; the counts also run once at setup.
 * Login state can change outside this screen, so an UpdateLoginEvent received over EventBus reruns
 * refreshLoginViews. Logging out and deleting the account both go through a TipsDialog
 * confirmation first.
 */
package com.privaren.truckloc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huoche.truck.R;
import com.privaren.truckloc.dialog.LoginDialog;
import com.privaren.truckloc.dialog.LogoutDialog;
import com.privaren.truckloc.dialog.TipsDialog;
import com.privaren.truckloc.databinding.FragmentMeBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.activity.AboutMeActivity;
import com.privaren.truckloc.ui.activity.OpinionActivity;
import com.privaren.truckloc.ui.activity.PayHistoryListActivity;
import com.privaren.truckloc.ui.activity.PrivacyActivity;
import com.privaren.truckloc.ui.activity.RecordActivity;
import com.privaren.truckloc.ui.activity.ShareAppActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MeFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {
    /**
     * Returning true asks BaseFragment for EventBus delivery, which updateLogin below relies on to
     * hear about login changes.
     */
    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * Fragments switched with hide/show do not get onResume, so this is where the counts and login
     * views are refreshed when the tab becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshHistoryCounts();
            refreshLoginViews();
        }
    }

    /**
     * Rereads both counts and login state, so values written while another screen was in front
     * appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshHistoryCounts();
        refreshLoginViews();
    }

    /**
     * Every tappable view shares this fragment as its listener, and onClick tells them apart by
     * id. Only the counts are read here; login views are left to onResume, onHiddenChanged and the
     * event.
     */
    @Override
    protected void initListener() {
        super.initListener();
        binding.ivShare.setOnClickListener(this);
        binding.llHistoryLocation.setOnClickListener(this);
        binding.llHistoryLocation2.setOnClickListener(this);
        binding.tvExit.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
        binding.tvBuyHistory.setOnClickListener(this);
        binding.llHistoryRoute.setOnClickListener(this);
        binding.llHistoryRoute2.setOnClickListener(this);
        binding.tvFeedback.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.rlHistory.setOnClickListener(this);
        binding.llHistory.setOnClickListener(this);
        binding.llLoginContainer.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
        refreshHistoryCounts();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refreshLoginViews may touch views
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLogin(StreetMessageEvent.UpdateLoginEvent event) {
        refreshLoginViews();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    public void onClick(View view) {
        // The second argument to RecordActivity.start selects the entry shown there;
        // llHistoryLocation2 and rlHistory both open entry 0.
        switch (view.getId()) {
            case R.id.ivShare:
                startActivity(new Intent(requireActivity(), ShareAppActivity.class));
                break;
            case R.id.llHistoryLocation:
                RecordActivity.start(requireContext(), 2);
                break;
            case R.id.llHistoryLocation2:
            case R.id.rlHistory:
                RecordActivity.start(requireContext(), 0);
                break;
            case R.id.llHistoryRoute:
                RecordActivity.start(requireContext(), 3);
                break;
            case R.id.llHistoryRoute2:
                RecordActivity.start(requireContext(), 1);
                break;
            case R.id.tvAbout:
                startActivity(new Intent(requireActivity(), AboutMeActivity.class));
                break;
            case R.id.tvBuyHistory:
                PayHistoryListActivity.start(requireActivity());
                break;
            case R.id.tvPrivacy:
                PrivacyActivity.start(requireActivity(), 2);
                break;
            case R.id.tvAgreement:
                PrivacyActivity.start(requireActivity(), 1);
                break;
            case R.id.tvFeedback:
                startActivity(new Intent(requireActivity(), OpinionActivity.class));
                break;
            // On confirmation, the login is cleared through CacheUtils.exitLogin and the list
            // stored under "car_feature" is overwritten with null; cancelling does nothing.
            case R.id.tvExit: {
                TipsDialog confirmDialog = new TipsDialog(requireActivity());
                confirmDialog.setContentText("\u662f\u5426\u9000\u51fa\u767b\u5f55\u72b6\u6001\uff1f");
                confirmDialog.setListener(new TipsDialog.TipsListener() {

                    @Override
                    public void onOk() {
                        CacheUtils.exitLogin();
                        PreferenceJsonUtils.saveList("car_feature", null);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmDialog.show();

                break;
            }
            // Account deletion takes two steps: the TipsDialog confirmation opens a LogoutDialog,
            // and the login views refresh only when that dialog calls its listener, not at the
            // moment of confirming.
            case R.id.tvLogout: {
                TipsDialog confirmDialog = new TipsDialog(requireActivity());
                confirmDialog.setContentText("\u662f\u5426\u786e\u5b9a\u6ce8\u9500\u8be5\u8d26\u53f7\uff1f\n\u6ce8\u9500\u540e\u5c06\u4f1a\u6e05\u9664\u8be5\u8d26\u53f7\u6240\u6709\u6570\u636e\uff01");

                confirmDialog.setListener(new TipsDialog.TipsListener() {

                    // Lives inside the anonymous listener so the LogoutDialog callback can reach
                    // the outer fragment's refreshLoginViews.
                    private void onLogoutFinished() {
                        refreshLoginViews();
                    }

                    @Override
                    public void onOk() {
                        LogoutDialog logoutDialog = new LogoutDialog(requireActivity());

                        logoutDialog.setListener(() -> onLogoutFinished());
                        logoutDialog.show();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmDialog.show();
                break;
            }
            // A tap on the login area opens LoginDialog only while logged out; when already logged
            // in the tap does nothing.
            case R.id.llLoginContainer:
                if (!CacheUtils.isLogin()) {
                    LoginDialog loginDialog = new LoginDialog(requireActivity());
                    loginDialog.show();
                }
                break;
        }
    }

    /**
     * Each count is stored as a String. TextUtils.isEmpty is true for both null and "", so a null
     * or blank stored value shows as "0" instead of leaving the label empty.
     */
    private void refreshHistoryCounts() {
        String locationCount2 = PreferenceJsonUtils.readObjectByClass("history_loc_count2", String.class);

        binding.tvLocCount2.setText(TextUtils.isEmpty(locationCount2) ? "0" : locationCount2);

        String routeCount2 = PreferenceJsonUtils.readObjectByClass("history_route_count2", String.class);

        binding.tvRouteCount.setText((TextUtils.isEmpty(routeCount2) ? "0" : routeCount2));

        String locationCount = PreferenceJsonUtils.readObjectByClass("history_loc_count", String.class);

        binding.tvLocCount.setText(TextUtils.isEmpty(locationCount) ? "0" : locationCount);
        String routeCount = PreferenceJsonUtils.readObjectByClass("history_route_count", String.class);

        binding.tvRouteCount2.setText((TextUtils.isEmpty(routeCount) ? "0" : routeCount));
    }

    /**
     * One login flag drives every view. Logged out shows llNotLoggedIn and hides the user blocks
     * with GONE. tvExit and tvLogout use INVISIBLE instead, so they keep their space and the rest
     * of the layout does not shift when login changes.
     */
    private void refreshLoginViews() {
        boolean loggedOut = !CacheUtils.isLogin();
        binding.llNotLoggedIn.setVisibility(loggedOut ? View.VISIBLE : View.GONE);
        binding.llLoggedIn.setVisibility(loggedOut ? View.GONE : View.VISIBLE);
        binding.llUserInfo.setVisibility(loggedOut ? View.GONE : View.VISIBLE);

        binding.tvExit.setVisibility(loggedOut ? View.INVISIBLE : View.VISIBLE);
        binding.tvLogout.setVisibility(loggedOut ? View.INVISIBLE : View.VISIBLE);
        binding.tvUserName.setText(CacheUtils.getLoginData().getUserName());
    }
}
