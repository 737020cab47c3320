/*
 * Runs the truck violation search screen: the user types a plate on a custom keyboard, the
 * fragment checks the car on the server, then opens the violation detail, a VIP or pay dialog, or
 * an add-car dialog. A search goes from the ivSearch click through the login check and
 * onSearchClick to queryCarAdded, which sends an async request. Its answer comes back on the main
 * thread through EventBus to checkCarIsAdded. Certification works the same way, from
 * requestCertification to getCertificationEvent. keyboard and historyAdapter are only set in
 * initListener, so every other method that uses them needs it to have run first.
 */
package com.privaren.truckloc.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.king.keyboard.KingKeyboard;
import com.privaren.truckloc.dialog.LoginDialog;
import com.privaren.truckloc.dialog.VipDialog;
import com.privaren.truckloc.databinding.FragmentViolationBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.DataResponse;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.common.dto.CheckCarIsAddedDto;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.common.vo.WzQueryResponseVO2;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.activity.CarViolationActivity;
import com.privaren.truckloc.ui.activity.PayViolationActivity;
import com.privaren.truckloc.ui.adapter.HistoryViolationAdapter;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViolationFragment extends BaseFragment<FragmentViolationBinding>
        implements View.OnClickListener {

    private HistoryViolationAdapter historyAdapter;
    private KingKeyboard keyboard;
    /**
     * Text length just before the current edit, so onTextChanged can tell a first character typed
     * into an empty field from other edits.
     */
    private int lastTextLength;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastTextLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text sends -102 unless the keyboard type is already 1028. A first character
            // typed from empty (lastTextLength 0, len 1) sends -2 only when the type is 1028.
            // Pasting "AB" into an empty field gives len 2, so no key is sent.
            int len = s.length();
            if (len == 0) {
                if (keyboard.getKeyboardType() != 1028) {
                    keyboard.sendKey(-102);
                }
            } else if (len == 1 && lastTextLength == 0
                    && keyboard.getKeyboardType() == 1028) {
                keyboard.sendKey(-2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Runs for 5000 ms and ignores its ticks. Only onFinish matters, and it hides the tip bar.
     */
    CountDownTimer hideTipTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            binding.tipContainer.setVisibility(View.GONE);
        }
    };

    /**
     * Cancels the timer so its onFinish cannot fire again later for a bar that is already closed.
     */
    private void hideTipBar() {
        binding.tipContainer.setVisibility(View.GONE);
        hideTipTimer.cancel();
    }

    /**
     * Shows loading. The answer comes back to getCertificationEvent, which calls
     * hideProgressDialog.
     */
    private void requestCertification() {
        showLoading();
        LoginInterface.hasCertification(new StreetMessageEvent.VioFragmentGetCertificationEvent());
    }

    private void initKeyboard() {
        keyboard = new KingKeyboard(requireActivity(), binding.keyboardParent);
        //车牌输入框关联键盘
        keyboard.register(binding.etCarNo, 1028);
        // The watcher is added only after keyboard is assigned, because its callbacks call
        // keyboard methods.
        binding.etCarNo.addTextChangedListener(textWatcher);
    }

    private void initHistoryList() {
        // Tapping a history row opens CarViolationActivity with that stored response.
        historyAdapter = new HistoryViolationAdapter(this::openViolationDetail);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(historyAdapter);
    }

    private void openViolationDetail(WzQueryResponseVO2 vo) {
        CarViolationActivity.startWithResponse(requireActivity(), vo);
    }

    private void ensureCertification() {
        if (!CacheUtils.hasCertification()) {
            requestCertification();
        }
    }

    /**
     * A null car gets only a toast. When payment is needed and the violation feature is not
     * usable, the VIP dialog is shown instead of the detail. Its confirm opens
     * PayViolationActivity for the same car, and cancel does nothing. In every other case the
     * detail opens at once.
     */
    private void openCarViolation(UserCar car) {
        if (car == null) {
            Toast.makeText(requireActivity(), "未知车辆信息，请返回重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (CacheUtils.isNeedPay()) {
            if (!CacheUtils.canUse(FeatureEnum.CAR_LOCATION_QUERY_VIOLATION)) {
                VipDialog vipDialog = new VipDialog(requireActivity());
                vipDialog.setListener(new VipDialog.VipClickListener() {
                    @Override
                    public void onConfirm() {
                        PayViolationActivity.startWithUserCar(requireActivity(), car);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                vipDialog.show();
                return;
            }
        }
        CarViolationActivity.startWithUserCar(requireActivity(), car);
    }

    private void queryCarAdded() {
        showLoading();
        CheckCarIsAddedDto dto = new CheckCarIsAddedDto();
        // The plate is trimmed before sending, so "  AB12 " is checked as "AB12".
        dto.setCarNo(binding.etCarNo.getText().toString().trim());
        CarInterface.checkCarIsAdded(dto, new StreetMessageEvent.CarVioIsAddedEvent());
    }

    private void refreshHistory() {
        // Reads the history saved under the "history_violation" key. The list and the empty view
        // are then switched on the adapter's item count, so exactly one of them is visible.
        List<WzQueryResponseVO2> localHistory = PreferenceJsonUtils.readObjectByType(
                "history_violation", new TypeToken<List<WzQueryResponseVO2>>() {
                }.getType());
        historyAdapter.setVos(localHistory);
        binding.listContainer.setVisibility(historyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.rlEmpty.setVisibility(historyAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void showTipBar() {
        // The label shows the login prompt when logged out, and "已认证" or "去认证 >" when logged in,
        // depending on certification.
        if (CacheUtils.isLogin()) {
            binding.ivGoRenzheng.setText(CacheUtils.hasCertification() ? "已认证" : "去认证 >");
        } else {
            binding.ivGoRenzheng.setText("去登录>");
        }
        binding.tipContainer.setVisibility(View.VISIBLE);
        // Cancel then start restarts the countdown, so each tap on help gives a full 5 seconds
        // again.
        hideTipTimer.cancel();
        hideTipTimer.start();
    }

    public void onSearchClick() {
        // Text that is only spaces counts as empty. It sets an error on the field and shows a
        // toast without sending a request. requireNonNull throws if the EditText returns null
        // text.
        if (TextUtils.isEmpty(Objects.requireNonNull(binding.etCarNo.getText()).toString().trim())) {
            binding.etCarNo.setError("车牌号");
            Toast.makeText(requireActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        queryCarAdded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCarIsAdded(StreetMessageEvent.CarVioIsAddedEvent event) {
        hideProgressDialog();
        // Both a failed request and an unsuccessful response lead to the add-car dialog. A
        // successful response passes its data to openCarViolation, which shows a toast if that
        // data is null.
        if (event.success) {
            DataResponse<UserCar> response = event.response;
            if (response.success()) {
                openCarViolation(response.getData());
            } else {
                showAddCarDialog();
            }
        } else {
            showAddCarDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCertificationEvent(StreetMessageEvent.VioFragmentGetCertificationEvent event) {
        hideProgressDialog();
        // On a failed request only the progress dialog is hidden. When the user is verified,
        // UpdateLoginEvent is posted for other subscribers.
        if (event.success) {
            boolean verified = (Boolean) event.response.getData();
            if (!verified) {// 未认证
                showRealNameDialog();
            } else {
                EventBus.getDefault().post(new StreetMessageEvent.UpdateLoginEvent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearch:
                // Hides the custom keyboard before any dialog or request so it does not cover
                // them.
                if (keyboard.isShow()) {
                    keyboard.hide();
                }
                if (!CacheUtils.isLogin()) {
                    LoginDialog loginDialog = new LoginDialog(requireActivity());
                    // After login the listener only runs ensureCertification. The search is not
                    // started, so the user must tap search again.
                    loginDialog.setListener(this::ensureCertification);
                    loginDialog.show();
                    return;
                }
                onSearchClick();
                break;
            case R.id.ivHelp:
                showTipBar();
                break;
            case R.id.tvCloseTips:
                hideTipBar();
                break;
            case R.id.ivGoRenzheng:
                if (!CacheUtils.isLogin()) {
                    Toast.makeText(requireActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Already certified users get no dialog and no message.
                if (!CacheUtils.hasCertification()) {
                    showRealNameDialog();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("HomeFragment", "homeFragment hidden = " + hidden);
        if (hidden) {
            // Hides the keyboard whenever the fragment is hidden or paused. Both paths use
            // keyboard, which is only set in initListener.
            if (keyboard.isShow()) {
                keyboard.hide();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboard.isShow()) {
            keyboard.hide();
        }
    }

    @Override
    protected void initListener() {
        binding.ivSearch.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.tvCloseTips.setOnClickListener(this);
        binding.ivGoRenzheng.setOnClickListener(this);
        // The adapter is created before refreshHistory because refreshHistory writes into it.
        initHistoryList();
        initKeyboard();
        refreshHistory();
    }

    /**
     * Reloads the stored history whenever UpdateVioListEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(StreetMessageEvent.UpdateVioListEvent event) {
        refreshHistory();
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_violation;
    }
}
