/*
 * Lets a logged-in user look up a vehicle's past route by plate number and a start and end time,
 * in either a fuzzy or an accurate mode, and lists route results stored earlier in preferences.
 * Clicks go through onClick. The accurate mode chains EventBus responses: checkCarAdded sends a
 * request, checkCarIsAdded keeps currentCar, checkCarFeatures uses cached or fetched
 * carQueryFeatures, and queryRouteForCar opens the route page or a pay dialog. refreshInputState
 * gates the plate field, time labels and search button on login and on the current mode's
 * authorization. It runs on resume, on login events and on every mode change.
 */
package com.privaren.truckloc.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.king.keyboard.KingKeyboard;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.privaren.truckloc.data.RouteStore;
import com.privaren.truckloc.dialog.LoginDialog;
import com.privaren.truckloc.dialog.VipDialog;
import com.privaren.truckloc.databinding.FragmentHomeHistoryRouteBinding;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.AppExecutors;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.common.dto.CheckCarIsAddedDto;
import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.constants.SysConfigEnum;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.activity.CarRoutePathActivity;
import com.privaren.truckloc.ui.activity.RecordActivity;
import com.privaren.truckloc.ui.adapter.HomeHistoryRouteAdapter;
import com.privaren.truckloc.util.DateUtils;
import com.privaren.truckloc.util.PreferenceJsonUtils;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHistoryRouteFragment extends BaseFragment<FragmentHomeHistoryRouteBinding>
    implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Built in initAdapter. Tapping a row calls openRouteDetail. It must exist before
     * requestRouteList, because showRoutes writes to it.
     */
    private HomeHistoryRouteAdapter routeAdapter;
    /**
     * Optional custom keyboard injected by setKeyboard. Every use checks it for null, so without
     * it the field simply has no custom keyboard bound.
     */
    private KingKeyboard keyboard;
    /**
     * Both pickers are built once in initListener and only shown from onClick. Their selectable
     * range is fixed when they are built.
     */
    private TimePickerView startTimePickerView;
    private TimePickerView endTimePickerView;

    /**
     * Length of the plate text before the latest edit. beforeTextChanged writes it and
     * onTextChanged reads it to tell typing into an empty field from deleting down to one
     * character.
     */
    private int lastTextLength;
    /**
     * Filled either from the "car_feature" preference or by the carQueryFeature event, then handed
     * to checkFeatureAvailable. It stays null until one of those runs.
     */
    private List<CarQueryFeatureVO> carQueryFeatures;
    /**
     * Set when the add-check response succeeds and read again by the carQueryFeature handler, so
     * it carries the car across two separate asynchronous responses.
     */
    private UserCar currentCar;

    /**
     * Switches the custom keyboard's layout by sending key codes as the plate field empties or
     * gets its first character. The type it compares against is the one passed to register in
     * bindKeyboard.
     */
    private final TextWatcher carNumberWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            lastTextLength = charSequence.length();//获取变化前的字符长度，下面的判断需要这个长度
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            int editLength = charSequence.length();
            if (editLength == 0) {
                if (keyboard == null) {
                    return;
                }
                // When the field becomes empty and the keyboard is no longer in the registered
                // type, it sends -102. Clearing "A" to "" while in another type therefore sends
                // that key once.
                if (keyboard.getKeyboardType() != 1028) {
                    keyboard.sendKey(-102);
                }
            } else if (editLength == 1) {
                if (keyboard == null) {
                    return;
                }
                // The lastTextLength check limits this to the first character typed into an empty
                // field. Going from "AB" to "A" has lastTextLength 2, so no key is sent.
                if (lastTextLength == 0 && keyboard.getKeyboardType() == 1028) {
                    keyboard.sendKey(-2);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Returns this for chaining. It has to be called before initListener runs, because
     * bindKeyboard registers the field only if the keyboard is already set at that point.
     */
    public HomeHistoryRouteFragment setKeyboard(KingKeyboard keyboard) {
        this.keyboard = keyboard;
        return this;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_history_route;
    }

    @Override
    protected void initListener() {
        binding.checkAccurate.setOnClickListener(this);
        binding.checkFuzzy.setOnClickListener(this);
        // Starts in fuzzy mode. This also runs refreshInputState before any picker or list exists,
        // which works because that method touches only views.
        setQueryMode(true);
        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.etCarRouteNo.setOnClickListener(this);
        binding.routeSearch.setOnClickListener(this);
        binding.tvHistory.setOnClickListener(this);

        //初始化日期控件
        initStartTimePicker();
        initEndTimePicker();

        initAdapter();
        bindKeyboard();
        // Loads the stored history on a background thread. The adapter is created just above,
        // which this depends on.
        requestRouteList();
    }

    private void bindKeyboard() {
        if(keyboard !=null) {
            // Registers the plate field with the same type value the watcher compares against.
            keyboard.register(binding.etCarRouteNo, 1028);
        }
        binding.etCarRouteNo.addTextChangedListener(carNumberWatcher);
    }

    private void initAdapter(){
        routeAdapter = new HomeHistoryRouteAdapter(this::openRouteDetail);
        binding.routeList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.routeList.setAdapter(routeAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(StreetMessageEvent.UpdateRouteListEvent event) {
        requestRouteList();
    }

    @Override
    public void onPause() {
        super.onPause();
        //一退出，移除焦点；
        binding.etCarRouteNo.clearFocus();
        if(keyboard!= null && keyboard.isShow()){
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login or authorization may have changed on another screen, so the input gating is
        // re-evaluated each time the fragment returns.
        refreshInputState();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
    }

    /**
     * Builds the start-time picker for year through minute, without seconds. Its range runs from
     * 180 days ago to the moment of building. The offset works out as 3600000*24 = 86,400,000 ms,
     * which fits in an int, and multiplying by 180L promotes it to long, giving 15,552,000,000 ms.
     * Without the L, the product would overflow int.
     */
    private void initStartTimePicker(){
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        //180天前时间
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(System.currentTimeMillis() - 3600000*24* 180L));
        // 时间选择器
        TimePickerBuilder pvTimeBuilder = new TimePickerBuilder(requireActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                // When formatSelectedTime gives null, the label keeps its previous text.
                String timeStr = formatSelectedTime(date);
                if (timeStr == null) return;
                binding.tvStartTime.setText(timeStr);
            }
        });
        //年月日时分配置：
        pvTimeBuilder.setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .setRangDate(startDate, selectedDate)//设置起始和结束日期
                .setDate(selectedDate);//当前默认显示的日期
        startTimePickerView = pvTimeBuilder.build();
        // The picker is built in dialog mode, so it normally has a dialog. The null check only
        // skips the bottom-sheet styling.
        Dialog mDialog = startTimePickerView.getDialog();
        if (mDialog != null) {
            // Stretches the picker content to the full width and anchors it to the bottom of the
            // dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            startTimePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.8f);
            }
        }
    }

    /**
     * Mirrors the start picker; the only difference is that it writes tvEndTime. Because both
     * ranges are fixed when built, the latest selectable time stays at the moment initListener
     * ran.
     */
    private void initEndTimePicker(){
        //当前时间
        Calendar selectedEndDate= Calendar.getInstance();
        selectedEndDate.setTime(new Date());

        //180天前时间
        Calendar startEndDate= Calendar.getInstance();
        startEndDate.setTime(new Date(System.currentTimeMillis() - 3600000*24* 180L));
        // 时间选择器
        TimePickerBuilder pvTimeBuilder = new TimePickerBuilder(requireActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                String timeStr = formatSelectedTime(date);
                if (timeStr == null) return;
                binding.tvEndTime.setText(timeStr);
            }
        });

        //年月日时分配置：
        pvTimeBuilder.setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .setRangDate(startEndDate,selectedEndDate)//设置起始和结束日期
                .setDate(selectedEndDate)//当前默认显示的日期
                .isAlphaGradient(true);

        endTimePickerView = pvTimeBuilder.build();
        Dialog mDialog = endTimePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            endTimePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.8f);
            }
        }

    }

    /**
     * Used as the login dialog's listener. After a login it asks the server only when no
     * certification is cached.
     */
    private void ensureCertification() {
        if (!CacheUtils.hasCertification()) {
            requestCertification();
        }
    }

    private void openRouteDetail(RouterPathDataVO data) {
        // The selected route is handed over through the static RouteStore.routePathData field, not
        // through the launch call, so it must be set before launching.
        RouteStore.routePathData = data;
        CarRoutePathActivity.launch(requireActivity());
    }

    private void showRoutes(List<RouterPathDataVO> data) {
        routeAdapter.setRoutes(data);
            // Visibility follows the adapter count after setRoutes: zero rows shows the empty
            // layout, and any row shows the list.
            binding.routeListLayout.setVisibility(routeAdapter.getItemCount() >0? View.VISIBLE: View.GONE);
            binding.emptyLayout.setVisibility(routeAdapter.getItemCount() >0? View.GONE:View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkFuzzy:
                setQueryMode(true);
                break;
            case R.id.checkAccurate:
                setQueryMode(false);
                break;
            case R.id.tvStartTime:
                // Hides the custom keyboard before a picker opens so the two do not overlap.
                if (keyboard != null && keyboard.isShow()) {
                    keyboard.hide();
                }
                startTimePickerView.show();  // 弹出时间选择器
                break;
            case R.id.tvEndTime:
                if (keyboard != null && keyboard.isShow()) {
                    keyboard.hide();
                }
                endTimePickerView.show();  // 弹出时间选择器
                break;
            case R.id.routeSearch:
                if (keyboard != null && keyboard.isShow()) {
                    keyboard.hide();
                }
                queryRoute();  //查询行程
                break;
            case R.id.etCarRouteNo:
                onCarNoClick();
                break;
            case R.id.tvHistory:
                RecordActivity.start(requireActivity(), 1);
                break;
            default:
                break;
        }
    }

    private void onCarNoClick() {
        // An empty user name counts as not logged in and opens the login dialog. Otherwise the
        // authorization is checked for the current mode: fuzzy needs hasZyAuth and accurate needs
        // hasCertification, and a missing one opens the real-name dialog for that mode.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserName())) {
            new LoginDialog(requireActivity()).show();
            return;
        }
        if (binding.checkFuzzy.isSelected()) {
            if (!CacheUtils.hasZyAuth()) {
                showRealNameDialogWithMode(binding.checkFuzzy.isSelected());
            }
        } else {
            if (!CacheUtils.hasCertification()) {
                showRealNameDialogWithMode(binding.checkFuzzy.isSelected());
            }
        }
    }

    private void requestRouteList() { //从本地读取历史搜索记录
        Log.e("HomeHistoryRouteFragmen", "requestData");
        // Although it is run on the network executor, the work is a local preference read.
        // loadHistoryRoutes posts the result back to the UI thread itself.
        AppExecutors.runNetworkIO(() -> {
            loadHistoryRoutes();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCertificationEvent(
        StreetMessageEvent.HomeRouteGetCertificationEvent event) {
        // A failed response only hides the progress dialog. A success with false opens the
        // real-name dialog. A success with true posts UpdateLoginEvent, which this fragment's
        // updateLogin also receives, so the input state is refreshed.
        hideProgressDialog();
        if (event.success) {
            boolean result=event.response.getData();
            if(!result){
                showRealNameDialog();
            }else{
                EventBus.getDefault().post(new StreetMessageEvent.UpdateLoginEvent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCarIsAdded(StreetMessageEvent.CarRouteAddedEvent event) {
        hideProgressDialog();
        // Any unsuccessful response, not only one saying the car is absent, leads to the add-car
        // dialog.
        if (event.success) {
            currentCar = event.response.getData();
            checkCarFeatures(currentCar);
        } else {
            showAddCarDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carQueryFeature(StreetMessageEvent.HomeCarQueryFeature event) {
        hideProgressDialog();
        if (event != null) {
            // Continues with currentCar, which was stored by checkCarIsAdded before this fetch was
            // started.
            carQueryFeatures = event.response.getData();
            queryRouteForCar(currentCar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLogin(StreetMessageEvent.UpdateLoginEvent event) {
        // Re-runs the gating so a fresh login or certification immediately enables the inputs.
        refreshInputState();
    }

    private void loadHistoryRoutes() { //从本地保存的数据中读取历史行程记录数据
        // The TypeToken keeps the full generic type, so the stored JSON is read back as a list of
        // RouterPathDataVO.
        Type type = new TypeToken<List<RouterPathDataVO>>() {}.getType();

        List<RouterPathDataVO> data= PreferenceJsonUtils.readObjectByType("history_route", type);
        // The list is not shown if the fragment is detached or the activity is finishing by the
        // time the background read completes.
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()){
            // showRoutes touches views, so it is posted to the UI thread from this background
            // read.
            activity.runOnUiThread(()->showRoutes(data));
        }
    }

    /**
     * Checks run in order: login, plate, start time, end time, time order and day span. Each
     * failure shows a toast and stops. If the login dialog is used, ensureCertification runs after
     * a successful login.
     */
    private void queryRoute() {  //查询行程
        if (!CacheUtils.isLogin()) {
            LoginDialog loginDialog = new LoginDialog(requireActivity());
            loginDialog.setListener(this::ensureCertification);
            loginDialog.show();
            Toast.makeText(requireActivity(), "请先登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        String carNo = binding.etCarRouteNo.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            Toast.makeText(requireActivity(), "请输入车牌号", Toast.LENGTH_SHORT).show();
            binding.etCarRouteNo.setError("车牌号");
            return;
        }

        String startTime = binding.tvStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(requireActivity(), "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        String endTime = binding.tvEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(requireActivity(), "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both labels are parsed with "yyyy-MM-dd HH:mm". Equal times pass. A start of 10:30 with
        // an end of 10:00 on the same day is rejected.
        if (DateUtils.parseToMillis(binding.tvStartTime.getText().toString().trim(),"yyyy-MM-dd HH:mm")>DateUtils.parseToMillis(binding.tvEndTime.getText().toString().trim(),"yyyy-MM-dd HH:mm")){
            Toast.makeText(requireActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any span that getDayDifference reports as greater than 2 is refused.
        if (DateUtils.getDayDifference(binding.tvStartTime.getText().toString().trim(),binding.tvEndTime.getText().toString().trim())>2){
            Toast.makeText(requireActivity(), "开始时间和结束时间不能超过2天", Toast.LENGTH_SHORT).show();
            return;
        }

        // Accurate mode goes through the server round trip in checkCarAdded. Fuzzy mode depends
        // only on the feature permission held on the client.
        if (!binding.checkFuzzy.isSelected()) {
            checkCarAdded();
        } else {
            if (canUseFeature(FeatureEnum.CAR_LOCATION_QUERY_TRACK_NOCARNO)) {
                openTrackPage();
            } else {
                // Confirming clears the first-free flag before opening the track page, so the
                // trial is offered only once. Cancelling leaves the flag set, so the dialog comes
                // back on the next search.
                if (CacheUtils.isFirstFree()) {
                    VipDialog dialog = new VipDialog(requireActivity());
                    dialog.setTopImage(R.mipmap.ic_dialog_tips);
                    dialog.setTitleText("免费体验");
                    // The number of trial uses shown comes from the FREE_TRIALS config value.
                    dialog.setDesText("新功能“极速查车”免费体验" + CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS) + "次，是否立即使用？");
                    dialog.setConfirmText("使用");
                    dialog.setCancelText("暂不");
                    dialog.setClickListener(new VipDialog.VipClickListener() {
                        @Override
                        public void onConfirm() {
                            CacheUtils.setIsFirstFreeBoolean(false);
                            openTrackPage();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show();
                } else {
                    showPayVipDialog(4,carNo);
                }
            }
        }
    }

    private void queryRouteForCar(UserCar car) {
        // A null car means neither response produced a car, so the user is asked to retry.
        if (car == null) {
            Toast.makeText(requireActivity(), "未知车辆，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        String carNo = binding.etCarRouteNo.getText().toString().trim();
        // The permission is checked against the plate as typed, but the route page is opened with
        // the plate the server returned for the car.
        if (checkFeatureAvailable(FeatureEnum.CAR_LOCATION_QUERY_TRACK, carNo, carQueryFeatures)) {
            CarRoutePathActivity.launchForCar(requireActivity(), car.getCarNo(),binding.tvStartTime.getText().toString().trim(), binding.tvEndTime.getText().toString().trim());
        } else {
            showPayVipDialog(2,carNo);
        }
    }

    /**
     * Reached directly from queryRoute or from the trial dialog's confirm. It repeats the order
     * check against whatever the labels hold at that moment.
     */
    private void openTrackPage() {
        if (DateUtils.parseToMillis(binding.tvStartTime.getText().toString().trim(),"yyyy-MM-dd HH:mm")>DateUtils.parseToMillis(binding.tvEndTime.getText().toString().trim(),"yyyy-MM-dd HH:mm")){
            Toast.makeText(requireActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        CarRoutePathActivity.launchForCarFuzzy(requireActivity(), binding.etCarRouteNo.getText().toString().trim(),binding.tvStartTime.getText().toString().trim(), binding.tvEndTime.getText().toString().trim(),true);
    }

    private void checkCarAdded() {
        if (DateUtils.parseToMillis(binding.tvStartTime.getText().toString().trim(),"yyyy-MM-dd HH:mm")>DateUtils.parseToMillis(binding.tvEndTime.getText().toString().trim(),"yyyy-MM-dd HH:mm")){
            Toast.makeText(requireActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading state is ended by hideProgressDialog in the checkCarIsAdded handler.
        showLoading();
        CheckCarIsAddedDto dto = new CheckCarIsAddedDto();
        dto.setCarNo(binding.etCarRouteNo.getText().toString().trim());
        // The answer arrives as a CarRouteAddedEvent, which is handled by checkCarIsAdded.
        CarInterface.checkCarIsAdded(dto, new StreetMessageEvent.CarRouteAddedEvent());
    }

    /**
     * Cached features are used when present. When none are cached, it fetches them, and the
     * carQueryFeature handler then continues with currentCar, which is the same car passed in
     * here.
     */
    private void checkCarFeatures(UserCar car) {
        Type type = new TypeToken<List<CarQueryFeatureVO>>() {}.getType();
        carQueryFeatures = PreferenceJsonUtils.readObjectByType("car_feature", type);
        if (carQueryFeatures == null) {
            showLoading();
            CarInterface.carQueryFeature(new StreetMessageEvent.HomeCarQueryFeature());
        } else {
            queryRouteForCar(car);
        }
    }

    private void requestCertification() { //查询是否已实名认证
        showLoading();
        // The result comes back as a HomeRouteGetCertificationEvent, which is handled by
        // getCertificationEvent.
        LoginInterface.hasCertification(new StreetMessageEvent.HomeRouteGetCertificationEvent());
    }

    /**
     * Inputs are enabled only when the user is logged in and holds the current mode's
     * authorization. For example, a logged-in user in fuzzy mode without hasZyAuth gets every
     * input disabled, the plate cleared and the fuzzy real-name hint. The plate field keeps its
     * click listener even when not focusable, so onCarNoClick can still prompt for login or
     * authorization.
     */
    private void refreshInputState() {
        boolean isLogin = CacheUtils.isLogin();
        boolean allowed = binding.checkFuzzy.isSelected() ? CacheUtils.hasZyAuth() : CacheUtils.hasCertification();
        binding.etCarRouteNo.setFocusable(isLogin && allowed);
        binding.etCarRouteNo.setTextIsSelectable(isLogin && allowed);
        binding.etCarRouteNo.setCursorVisible(isLogin && allowed);
        binding.tvStartTime.setEnabled(isLogin && allowed);
        binding.tvEndTime.setEnabled(isLogin && allowed);
        binding.routeSearch.setEnabled(isLogin && allowed);

        // The text is cleared only when authorization is missing. A logged-out user whose mode
        // check passes keeps the typed plate.
        if (!allowed) {
            binding.etCarRouteNo.setText("");
        }
        // The hint is chosen by priority: the login prompt first, then the real-name prompt for
        // the current mode, and otherwise the normal plate prompt.
        binding.etCarRouteNo.setHint(!isLogin ? "请点击登录" : !allowed ? binding.checkFuzzy.isSelected() ? "点击极速查车实名认证" : "点击精准查车实名认证" : "输入车牌号查轨迹");
    }

    private void setQueryMode(boolean fuzzy) {
        // The keyboard is hidden only when the mode actually changes, so tapping the already
        // selected mode leaves it open.
        if (binding.checkFuzzy.isSelected() != fuzzy && keyboard != null && keyboard.isShow()) {
            keyboard.hide();
        }
        binding.checkFuzzy.setSelected(fuzzy);
        binding.checkAccurate.setSelected(!fuzzy);
        // The selected mode's label turns black_light and the other turns white.
        binding.tvCheckFuzzy.setTextColor(getResources().getColor(fuzzy ? R.color.black_light : R.color.white));
        binding.tvCheckAccurate.setTextColor(getResources().getColor(fuzzy ? R.color.white : R.color.black_light));
        // Authorization differs by mode, so the gating must be recomputed after every switch.
        refreshInputState();
    }
}
