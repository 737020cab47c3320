/*
 * Lets a logged-in user look up a vehicle's location by plate number in one of two modes, and
 * lists cached past lookups. Each step starts a request through CarInterface, passing a
 * StreetMessageEvent instance, and the matching main-thread @Subscribe handler hides the progress
 * dialog and moves on. Accurate mode checks that the car is added, loads the feature list (cache
 * first), then queries and opens CarLocationDetailActivity. Fuzzy mode runs a grid query when the
 * feature is allowed, and otherwise offers a one-time free trial or a pay dialog.
 * refreshInputState gates the plate field and search icon on login and the current mode's rights,
 * while the text watcher switches the shared keyboard as the field empties or gets its first
 * character.
 */
package com.privaren.truckloc.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.king.keyboard.KingKeyboard;
import com.privaren.truckloc.dialog.LoginDialog;
import com.privaren.truckloc.dialog.VipDialog;
import com.privaren.truckloc.databinding.FragmentHomeHistoryLocBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.DataResponse;
import com.privaren.truckloc.net.common.dto.CheckCarIsAddedDto;
import com.privaren.truckloc.net.common.dto.GridTransTimeManageDto;
import com.privaren.truckloc.net.common.dto.TransTimeManageDto;
import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.net.common.vo.GridTransTimeManageData;
import com.privaren.truckloc.net.common.vo.TransTimeManageDataVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.constants.SysConfigEnum;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.activity.CarLocationDetailActivity;
import com.privaren.truckloc.ui.activity.RecordActivity;
import com.privaren.truckloc.ui.adapter.HomeHistoryLocAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHistoryLocFragment extends BaseFragment<FragmentHomeHistoryLocBinding> implements View.OnClickListener {
    /**
     * Shared keyboard supplied by the parent through setKeyboard; it may be null, so every use in
     * this class checks it first.
     */
    private KingKeyboard keyboard;
    private HomeHistoryLocAdapter adapter;
    /**
     * Saved when the added-car check succeeds, so carQueryFeature can resume the query once the
     * feature list arrives from the network.
     */
    private UserCar userCar;
    /**
     * Filled from the car_feature cache or from the feature request, then passed to
     * checkFeatureAvailable in queryCarLocation.
     */
    private List<CarQueryFeatureVO> featureList;
    /**
     * Length before the current edit; beforeTextChanged writes it and onTextChanged reads it to
     * tell a first character apart from other edits.
     */
    private int lastTextLength;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastTextLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int currentLen = s.length();
            // The field also becomes empty through setText("") in updateLogin and
            // refreshInputState, so those calls reset the keyboard type as well.
            if (currentLen == 0) {
                if (keyboard == null) return;
                // 输入框清空时切回车牌键盘（类型 1028）
                if (keyboard.getKeyboardType() != 1028) {
                    keyboard.sendKey(-102);
                }
                return;
            }
            // Example: typing into an empty field gives lastTextLength 0 and length 1, so a
            // keyboard of type 1028 gets key -2. Deleting from 2 characters to 1 has
            // lastTextLength 2 and leaves the type alone. Pasting two characters into an empty
            // field never enters this branch.
            if (currentLen == 1) {
                if (keyboard == null) return;
                // 本次输入之前长度为0 代表第一次输入字符
                if (lastTextLength == 0) {
                    if (keyboard.getKeyboardType() == 1028) {
                        keyboard.sendKey(-2);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public boolean needsEventBus() {
        return true;
    }

    public HomeHistoryLocFragment setKeyboard(KingKeyboard keyboard) {
        // Returns this for chaining; bindKeyboard registers the plate field only if this has
        // already been called.
        this.keyboard = keyboard;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carQueryFeature(StreetMessageEvent.HomeCarQueryFeature event) {
        hideProgressDialog();
        if (event.success) {
            featureList = event.response.getData();
            queryCarLocation(userCar);
        } else {
            Toast.makeText(requireActivity(), event.result + "", Toast.LENGTH_SHORT).show();
        }

    }

    // 查询车辆是否存在
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCarIsAdded(StreetMessageEvent.CarLocIsAddedEvent event) {
        hideProgressDialog();
        if (event.success) {
            DataResponse<UserCar> response = event.response;
            this.userCar = response.getData();
            loadFeatureThenQuery(response.getData());
        } else {
            showAddCarDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarLocationEvent(StreetMessageEvent.CarHomeHistoryLocationMessageEvent event) {
        hideProgressDialog();
        if (event != null && event.success) {
            TransTimeManageDataVO data = event.response.getData();
            CarLocationDetailActivity.startWithTransData(requireActivity(), data);
        } else {
            Toast.makeText(requireActivity(), "无该车辆位置信息：" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarLocationEvent2(StreetMessageEvent.CarLocationMessageEvent2 event) {
        hideProgressDialog();
        if (event != null && event.success) {
            DataResponse<GridTransTimeManageData> response = event.response;
            CarLocationDetailActivity.startWithGridData(requireActivity(), response.getData());
        } else {
            Toast.makeText(requireActivity(), "无该车辆位置信息：" + event.result, Toast.LENGTH_SHORT).show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCertificationEvent(StreetMessageEvent.HomeLocGetCertificationEvent event) {
        hideProgressDialog();
        if (event.success) {
            DataResponse<Boolean> response = event.response;
            if (!response.getData()) {
                showRealNameDialog();
            } else {
                EventBus.getDefault().post(new StreetMessageEvent.UpdateLoginEvent());
            }
        }
    }


    /**
     * Checks run in order: login, then a non-empty plate, then the mode. Accurate mode always
     * takes the checkCarAdded chain, and fuzzy mode reaches the trial or pay dialog only when
     * canUseFeature refuses.
     */
    private void queryLocation() {
        if (!CacheUtils.isLogin()) {
            new LoginDialog(requireActivity()).show();
            Toast.makeText(requireActivity(), "请先登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        String carNo = binding.etCarLocationNo.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            Toast.makeText(requireActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
            binding.etCarLocationNo.setError("车牌号");
            return;
        }
        if (!binding.fuzzyCheckLayout.isSelected()) {
            checkCarAdded();
            return;
        }

        boolean canUse = canUseFeature(FeatureEnum.CAR_LOCATION_QUERY_LOCATION_NOCARNO);
        if (canUse) {
            queryGridLocation();
            return;
        }
        // The trial dialog appears only while isFirstFree holds. Confirming clears that flag
        // before querying, so the trial is used once; cancelling leaves the flag set, so the
        // dialog comes back on the next search.
        if (CacheUtils.isFirstFree()) {
            VipDialog dialog = new VipDialog(requireActivity());
            dialog.setTopImage(R.mipmap.ic_dialog_tips);
            dialog.setTitleText("免费体验");
            dialog.setDesText("新功能“极速查车”免费体验" + CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS) + "次，是否立即使用？");
            dialog.setConfirmText("使用");
            dialog.setCancelText("暂不");
            dialog.setClickListener(new VipDialog.VipClickListener() {
                @Override
                public void onConfirm() {
                    CacheUtils.setIsFirstFreeBoolean(false);
                    queryGridLocation();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            return;
        }
        // Reached when fuzzy search is not allowed and the free trial has already been taken.
        showPayVipDialog(3, carNo);
    }

    /**
     * The plate is read from the field again here, so after the asynchronous steps it is whatever
     * the field holds when this runs.
     */
    private void queryCarLocation(UserCar userCar) {
        if (userCar == null) {
            Toast.makeText(requireActivity(), "未知车辆，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        String carNo = binding.etCarLocationNo.getText().toString().trim();
        // Permission is decided from featureList for this plate; if it is refused, the pay dialog
        // opens with 1 and no query is sent.
        boolean canUse = checkFeatureAvailable(FeatureEnum.CAR_LOCATION_QUERY_LOCATION, carNo, featureList);
        if (canUse) {
            showLoading();
            TransTimeManageDto transTimeManageDto = new TransTimeManageDto();
            transTimeManageDto.setVclN(carNo);
            CarInterface.getCarLocation(transTimeManageDto, new StreetMessageEvent.CarHomeHistoryLocationMessageEvent());
            return;
        }
        showPayVipDialog(1, carNo);
    }

    private void queryGridLocation() {
        showLoading();
        // Built from the cached login's user name and password plus the plate; the reply arrives
        // as CarLocationMessageEvent2.
        GridTransTimeManageDto dto = new GridTransTimeManageDto(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
        dto.setVco(2);
        dto.setVclN(binding.etCarLocationNo.getText().toString().trim());
        CarInterface.getCarLocation2(dto, new StreetMessageEvent.CarLocationMessageEvent2());
    }

    private void bindKeyboard() {
        if (keyboard != null) {
            // 1028 is the plate keyboard type, the same value the watcher switches back to when
            // the field empties.
            keyboard.register(binding.etCarLocationNo, 1028);
        }
        // The watcher is added even without a keyboard, because its callbacks return early when
        // keyboard is null.
        binding.etCarLocationNo.addTextChangedListener(textWatcher);
    }

    private void initAdapter() {
        adapter = new HomeHistoryLocAdapter(vo -> {
            openLocationDetail(vo);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void openLocationDetail(TransTimeManageDataVO vo) {
        CarLocationDetailActivity.startWithTransData(requireActivity(), vo);
    }

    /**
     * The list container shows only when the adapter holds at least one item, and the empty layout
     * shows otherwise, so exactly one of them is visible.
     */
    private void showHistory(List<TransTimeManageDataVO> voList) {
        adapter.setVos(voList);
        binding.listContainer.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on the AppExecutors network thread through loadHistoryAsync, keeping the preference
     * read off the UI thread. The result is posted back only while the activity exists and is not
     * finishing; otherwise it is dropped.
     */
    private void loadHistory() {
        // 读取缓存的查询记录，回到主线程刷新列表
        List<TransTimeManageDataVO> voList = PreferenceJsonUtils.readObjectByType("history_location",
                new TypeToken<List<TransTimeManageDataVO>>() {
                }.getType());

        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> showHistory(voList));
        }
    }


    private void checkCarAdded() {
        showLoading();
        CheckCarIsAddedDto dto = new CheckCarIsAddedDto();
        dto.setCarNo(binding.etCarLocationNo.getText().toString().trim());
        CarInterface.checkCarIsAdded(dto, new StreetMessageEvent.CarLocIsAddedEvent());
    }

    private void loadFeatureThenQuery(UserCar userCar) {
        // A cached list, even an empty one, skips the network request; only a null read starts
        // carQueryFeature, whose handler then continues the query.
        List<CarQueryFeatureVO> cacheFeatureVOList = (List<CarQueryFeatureVO>) PreferenceJsonUtils.readObjectByType("car_feature",
                new TypeToken<List<CarQueryFeatureVO>>() {
                }.getType());
        this.featureList = cacheFeatureVOList;
        if (cacheFeatureVOList == null) {
            showLoading();
            CarInterface.carQueryFeature(new StreetMessageEvent.HomeCarQueryFeature());
            return;
        }
        queryCarLocation(userCar);
    }

    private void loadHistoryAsync() {
        AppExecutors.runNetworkIO(() -> loadHistory());
    }

    @Override
    protected void initListener() {
        binding.accurateCheckLayout.setOnClickListener(this);
        binding.fuzzyCheckLayout.setOnClickListener(this);
        // Starts in fuzzy mode; switchMode also calls refreshInputState, so the field's
        // editability and hint are set from the start.
        switchMode(true);
        binding.etCarLocationNo.setOnClickListener(this);
        binding.ivLocationSearch.setOnClickListener(this);
        binding.tvHistory.setOnClickListener(this);

        initAdapter();
        // loadHistoryAsync comes after initAdapter because showHistory, which it posts to the UI
        // thread, needs the adapter to exist.
        bindKeyboard();
        loadHistoryAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(StreetMessageEvent.UpdateLocListEvent event) {
        // Resets the inherited pageIndex before reloading the cached history.
        pageIndex = 0;
        loadHistoryAsync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLogin(StreetMessageEvent.UpdateLoginEvent event) {
        // Clearing the text also runs the watcher's empty-field branch, which returns the keyboard
        // to type 1028.
        binding.etCarLocationNo.setText("");
        refreshInputState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.accurateCheckLayout) {
            switchMode(false);
        } else if (id == R.id.fuzzyCheckLayout) {
            switchMode(true);
        } else if (id == R.id.ivLocationSearch) {
            // Hide the keyboard first, because the search may open a login, trial or pay dialog or
            // a new screen.
            if (keyboard != null && keyboard.isShow()) keyboard.hide();
            queryLocation();
        } else if (id == R.id.etCarLocationNo) {
            // Taps still reach this branch when refreshInputState has made the field unfocusable,
            // so a user without rights is sent to the login or real-name dialog from here.
            checkAuthBeforeInput();
        } else if (id == R.id.tvHistory) {
            RecordActivity.start(requireActivity(), 0);
        }
    }

    /**
     * In fuzzy mode only hasZyAuth is checked here, while refreshInputState also requires
     * isExpireTimeValid.
     */
    private void checkAuthBeforeInput() {
        if (!CacheUtils.isLogin()) {
            new LoginDialog(requireActivity()).show();
            return;
        }
        if (binding.fuzzyCheckLayout.isSelected()) {
            if (!CacheUtils.hasZyAuth()) {
                showRealNameDialogWithMode(binding.fuzzyCheckLayout.isSelected());
            }
        } else {
            if (!CacheUtils.hasCertification()) {
                showRealNameDialogWithMode(binding.fuzzyCheckLayout.isSelected());
            }
        }
    }

    private void refreshInputState() {
        // Example: logged in and in fuzzy mode with hasZyAuth true but isExpireTimeValid false
        // gives hasRight false, so the field is locked, its text cleared and the fuzzy real-name
        // hint shown. Logged out but with rights keeps the text and shows the login hint.
        boolean loggedIn = CacheUtils.isLogin();

        boolean fuzzy = binding.fuzzyCheckLayout.isSelected();
        boolean hasRight;
        if (fuzzy) {
            hasRight = CacheUtils.hasZyAuth() && CacheUtils.isExpireTimeValid();
        } else {
            hasRight = CacheUtils.hasCertification();
        }

        boolean editable = loggedIn && hasRight;

        // 控制输入框是否可编辑（总体可见，未登录提示，但禁止输入和光标）
        binding.etCarLocationNo.setFocusable(editable);
        binding.etCarLocationNo.setTextIsSelectable(editable);
        binding.etCarLocationNo.setCursorVisible(editable);
        // search icon 控制是否可点击
        binding.ivLocationSearch.setEnabled(editable);

        // The text is cleared only when the right is missing, not when the user is merely logged
        // out.
        if (!hasRight) {
            binding.etCarLocationNo.setText("");
        }

        String hint;
        if (!loggedIn) {
            hint = "请点击登录";
        } else if (!hasRight) {
            hint = fuzzy ? "点击极速查车实名认证" : "点击精准查车实名认证";
        } else {
            hint = "输入车牌号查位置";
        }
        binding.etCarLocationNo.setHint(hint);
    }

    private void switchMode(boolean fuzzy) {
        // 记录旧选中状态，用于判断是否需要收起键盘
        boolean oldSelectedFuzzy = binding.fuzzyCheckLayout.isSelected();
        // Hide only on an actual change, so selecting the current mode again leaves an open
        // keyboard alone.
        if (oldSelectedFuzzy != fuzzy) {
            // 状态有变化时，收起自定义键盘
            if (keyboard != null && keyboard.isShow()) {
                keyboard.hide();
            }
        }

        binding.fuzzyCheckLayout.setSelected(fuzzy);
        binding.accurateCheckLayout.setSelected(!fuzzy);

        // The selected mode's label is white and the other label is black_light.
        binding.tvAccurate.setTextColor(getResources().getColor(fuzzy ? R.color.black_light : R.color.white));
        binding.tvFuzzy.setTextColor(getResources().getColor(fuzzy ? R.color.white : R.color.black_light));
        // Rights differ per mode, so the field state is recomputed after every switch.
        refreshInputState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This also runs when the parent pager moves to another page, since only the current page
        // stays resumed, so focus and the keyboard do not carry over.
        binding.etCarLocationNo.clearFocus();
        if (keyboard != null && keyboard.isShow()) {
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks login and rights on each resume, picking up changes made while this page was
        // paused.
        refreshInputState();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_history_loc;
    }
}
