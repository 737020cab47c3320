/*
 * Shows the user's cars in a paged list and on a map, and sends each row action to a location,
 * route or violation screen after checking that car's feature allowance. Requests go out through
 * CarInterface and LoginInterface, and their answers come back as EventBus events handled on the
 * main thread. A car list answer triggers a feature query, and that answer marks cars as locatable
 * or routable. Opening the map tab, or receiving an own-position fix, requests one location per
 * locatable car, and each answer draws one marker. The selected car and action, the feature list,
 * and two plate-keyed maps of locatable cars and drawn markers are shared across these steps, and
 * location tracking starts only after the map has loaded.
 */
package com.privaren.truckloc.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.dsy.idcardlib.util.ScreenUtil;
import com.google.gson.reflect.TypeToken;
import com.huoche.truck.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yingyongduoduo.ad.config.AdConfig;
import com.privaren.truckloc.dialog.LoginDialog;
import com.privaren.truckloc.dialog.SetTimeDialog;
import com.privaren.truckloc.dialog.TipsDialog;
import com.privaren.truckloc.databinding.FragmentCarListBinding;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.PagedList;
import com.privaren.truckloc.net.common.dto.TransTimeManageDto;
import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.net.common.vo.TransTimeManageDataVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.activity.AddCarActivity;
import com.privaren.truckloc.ui.activity.CarLocationDetailActivity;
import com.privaren.truckloc.ui.activity.CarManagerActivity;
import com.privaren.truckloc.ui.activity.CarRoutePathActivity;
import com.privaren.truckloc.ui.activity.CarViolationActivity;
import com.privaren.truckloc.ui.adapter.CarListAdapter;
import com.privaren.truckloc.util.PreferenceJsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment with two tabs: a paged car list and a map showing the user's own position plus one
 * marker per car. Each per-car action is gated by feature data that is loaded from a cache and
 * then refreshed from the server. onLoadMore loads the next page and onRefresh reloads from page 0.
 */
public class CarListFragment extends BaseFragment<FragmentCarListBinding> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener, BaiduMap.OnMapLoadedCallback {

    /**
     * Adapter for the list tab; applyCarFeatures marks the cars it currently holds when feature
     * data arrives.
     */
    private CarListAdapter                          carAdapter;
    /**
     * A single route dialog, created on first use and then reused; the two time pickers write
     * their chosen times into it.
     */
    private SetTimeDialog                           routeDialog;
    private TimePickerView                          startTimePicker;
    private TimePickerView                          endTimePicker;
    /**
     * Set in initMap; requestCarLocations, showCarMarker, handleLocation and the zoom methods all
     * use it, so initMap must run before any of them.
     */
    private BaiduMap                                baiduMap;
    /**
     * Each initLocationSdk call creates a new one; it is stopped after the first usable fix or
     * when the view is destroyed.
     */
    private LocationClient                          locationClient;
    /**
     * Holds the latest list request object; getCarListEvent drops any CarListMessageEvent that is
     * not this exact instance.
     */
    private StreetMessageEvent.CarListMessageEvent  carListRequest;
    /**
     * The action tapped on a row: 1 opens location detail, 2 the route dialog and 3 violations, as
     * dispatched in openSelectedDetail.
     */
    private int                                     selectedType;
    private UserCar                                 selectedCar;
    /**
     * Null until it is read from the cache or answered by the server; while it is null, a row tap
     * queries the server first.
     */
    private List<CarQueryFeatureVO>                 carFeatures;
    /**
     * Cars whose location allowance can be used, keyed by plate; applyCarFeatures fills and prunes
     * it and requestCarLocations walks it.
     */
    private Map<String, UserCar>                    locatableCars     = new HashMap<>();
    /**
     * The marker drawn for each plate, so a new position replaces that car's old marker instead of
     * adding a second one.
     */
    private Map<String, Overlay>                    carOverlays       = new HashMap<>();
    /**
     * The first usable own-position fix clears both needCenter and needZoom, so later fixes no
     * longer move the camera.
     */
    private boolean                                 needCenter        = true;
    private boolean                                 needZoom          = true;
    /**
     * Set when a row action has to wait for feature data; carQueryFeature then runs the action and
     * clears the flag.
     */
    private boolean                                 pendingQuery      = false;
    /**
     * Starts at -1, which matches no tab, so the first switchTab call always applies its layout.
     */
    private int                                     currentTab        = -1;
    /**
     * Set when the locatable set gains or loses a car. It lets switchTab(1) re-request locations
     * while already on the map tab, and it is cleared once the requests go out.
     */
    private boolean                                 locationChanged   = false;
    /**
     * Never reset, so each marker point widens the bounds and the camera frames every car position
     * shown during the fragment's life.
     */
    private final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Hides the tips bar 8000 ms after it starts; the tick every 1000 ms does nothing.
     */
    CountDownTimer tipsTimer = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            binding.llTips.setVisibility(View.GONE);
        }
    };

    /**
     * Type 3 is allowed when payment is not required or the violation feature is usable. Type 1
     * checks the location feature and every other type checks the track feature, both for this
     * car. A refused check shows the pay dialog with the same type and car.
     */
    private void checkFeatureThenOpen() {
        if (selectedType == 3) {
            if (!CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.CAR_LOCATION_QUERY_VIOLATION)) {
                openSelectedDetail();
            } else {
                showPayDialog(selectedType, selectedCar);
            }
        } else {
            FeatureEnum feature = selectedType == 1 ?
                    FeatureEnum.CAR_LOCATION_QUERY_LOCATION : FeatureEnum.CAR_LOCATION_QUERY_TRACK;
            // checkFeatureAvailable gets this car's plate and the current feature list, so this
            // check is per car, unlike the global violation check above.
            if (checkFeatureAvailable(feature, selectedCar.getCarNo(), carFeatures)) {
                openSelectedDetail();
            } else {
                showPayDialog(selectedType, selectedCar);
            }
        }
    }

    /**
     * Cancels the countdown as well, so a later showTips gives the full 8 s again.
     */
    private void hideTips() {
        binding.llTips.setVisibility(View.GONE);
        tipsTimer.cancel();
    }

    /**
     * The loading indicator appears only when a tapped action is waiting; queries sent after a
     * list load stay silent. The answer arrives in carQueryFeature.
     */
    private void queryCarFeatures() {
        if (pendingQuery) {
            showLoading();
        }
        CarInterface.carQueryFeature(new StreetMessageEvent.CarQueryFeature());
    }

    /**
     * The answer arrives in getCertificationEvent, which hides the loading indicator.
     */
    private void checkCertification() {
        showLoading();
        LoginInterface.hasCertification(new StreetMessageEvent.CarListFragmentGetCertificationEvent());
    }

    /**
     * Hides the SDK's zoom controls because the fragment's own plus and minus buttons call zoomIn
     * and zoomOut. Location tracking begins from onMapLoaded.
     */
    private void initMap() {
        binding.mapView.showZoomControls(false);
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 地图加载完成的回调接口
        baiduMap.setOnMapLoadedCallback(this);
    }

    /**
     * A row tap stores the car and action. If feature data is present the check runs at once;
     * otherwise pendingQuery defers it until carQueryFeature.
     */
    private void initCarList() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        carAdapter = new CarListAdapter(new CarListAdapter.CarActionListener() {
            @Override
            public void onCarAction(UserCar car, int type) {
                selectedType = type;
                selectedCar = car;
                if (carFeatures != null) {
                    checkFeatureThenOpen();
                } else {
                    pendingQuery = true;
                    queryCarFeatures();
                }
            }

            @Override
            public void onCarSelected(UserCar car) {
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(carAdapter);
    }

    /**
     * Builds the start-time picker, limited to the last 180 days and opening on now; a picked time
     * is formatted and written into the route dialog if one exists.
     */
    private void initStartTimePicker() {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        // The long literal keeps the product out of int range overflow: 86400 × 180 × 1000 =
        // 15,552,000,000 ms, above the int maximum of about 2.1 billion.
        startDate.setTime(new Date(System.currentTimeMillis() - (86400L * 180 * 1000)));
        TimePickerBuilder pvCustomTime = new TimePickerBuilder(requireActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                String startTime = formatSelectedTime(date);
                // A null from formatSelectedTime leaves the dialog's time unchanged.
                if (startTime == null) {
                    return;
                }
                if (routeDialog != null) {
                    routeDialog.setStartTime(startTime);
                }
            }
        });
        // Shows year, month, day, hour and minute, and hides seconds.
        pvCustomTime.setType(new boolean[]{true, true, true, true, true, false});
        pvCustomTime.isDialog(true);
        pvCustomTime.setItemVisibleCount(5);
        pvCustomTime.setLineSpacingMultiplier(2.0f);
        pvCustomTime.setRangDate(startDate, selectedDate);
        pvCustomTime.setDate(selectedDate);
        pvCustomTime.isAlphaGradient(true);
        startTimePicker = pvCustomTime.build();

        // The picker has a dialog only in dialog mode, which is set above; its container is
        // stretched to full width and placed at the bottom.
        Dialog mDialog = startTimePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            startTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.8f);  //设置背景色透明度，0表示完全透明，1表示完全不透明
            }
        }
    }

    /**
     * Set up like the start picker, but a picked time becomes the route dialog's end time.
     */
    private void initEndTimePicker() {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        Calendar startDate = Calendar.getInstance();
        // Uses the same 180-day window, 15,552,000,000 ms back from now.
        startDate.setTime(new Date(System.currentTimeMillis() - (86400L * 180 * 1000)));
        TimePickerBuilder pvCustomTime = new TimePickerBuilder(requireActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                String endTime = formatSelectedTime(date);
                if (endTime == null) {
                    return;
                }
                if (routeDialog != null) {
                    routeDialog.setEndTime(endTime);
                }
            }
        });
        // Minutes are the finest unit shown, as in the start picker.
        pvCustomTime.setType(new boolean[]{true, true, true, true, true, false});
        pvCustomTime.isDialog(true);
        pvCustomTime.setItemVisibleCount(5);
        pvCustomTime.setLineSpacingMultiplier(2.0f);
        pvCustomTime.setRangDate(startDate, selectedDate);
        pvCustomTime.setDate(selectedDate);
        pvCustomTime.isAlphaGradient(true);
        endTimePicker = pvCustomTime.build();

        Dialog mDialog = endTimePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            endTimePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.8f);  //设置背景色透明度，0表示完全透明，1表示完全不透明
            }
        }
    }

    /**
     * A refusal does nothing, so the map shows no own position until permission is granted later.
     */
    private void onLocationPermissionResult(Boolean granted) {
        if (granted) {
            initLocationSdk();
        }
    }

    /**
     * Both permissions are checked before location starts, and both are requested together.
     */
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Ends both the refresh and load-more spinners whatever the outcome, then shows either the
     * list or the empty view based on the adapter's item count.
     */
    private void updateListState(PagedList<UserCar> dataList) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // The argument is true while a later page exists, because pageIndex is zero-based. With
        // 3 pages: at pageIndex 1, 3 - 1 > 1 is true; at pageIndex 2 it is
        // false. A null page gives false.
        binding.refreshLayout.setEnableLoadMore(dataList != null && dataList.getTotalPages() - 1 > pageIndex);
        binding.refreshLayout.setVisibility(carAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.llEmpty.setVisibility(carAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Each feature is matched to the first car with the same plate; later cars with that plate are
     * not updated. A location feature sets the car's locationValid from canUseAmount(1) and adds
     * the car to, or removes it from, locatableCars. A track feature sets routeValid, and other
     * features match without effect. With no features or no cars, both plate maps are emptied.
     */
    private void applyCarFeatures(List<UserCar> carList) {
        if (carFeatures == null || carList == null) {
            locatableCars.clear();
            carOverlays.clear();
        } else {
            for (int fIndex = 0; fIndex < carFeatures.size(); fIndex++) {
                CarQueryFeatureVO feature = carFeatures.get(fIndex);
                // Skips null entries; entries with an empty plate never match any car.
                if (feature == null) {
                    continue;
                }
                for (int tIndex = 0; tIndex < carList.size(); tIndex++) {
                    UserCar car = carList.get(tIndex);
                    if (TextUtils.isEmpty(feature.getCarNo()) || !feature.getCarNo().equals(car.getCarNo())) {
                        continue;
                    }
                    String featureCode = feature.getFeature();
                    if (FeatureEnum.CAR_LOCATION_QUERY_LOCATION.name().equals(featureCode)) {
                        car.setLocationValid(feature.canUseAmount(1));
                        if (car.isLocationValid()) {
                            // Marks a change even when the car was already in the map, so the map
                            // tab re-requests its location.
                            locationChanged = true;
                            locatableCars.put(feature.getCarNo(), car);
                            break;
                        }
                        // Flags a change only when the car had been locatable before.
                        if (null != locatableCars.remove(feature.getCarNo())) {
                            locationChanged = true;
                        }
                        break;
                    }
                    if (FeatureEnum.CAR_LOCATION_QUERY_TRACK.name().equals(featureCode)) {
                        car.setRouteValid(feature.canUseAmount(1));
                    }
                    break;
                }
            }
        }
        // Redraws every row so its enabled actions follow the new flags.
        carAdapter.notifyDataSetChanged();
    }

    /**
     * Sends one location request per locatable car; each answer arrives separately in
     * getCarLocationEvent and draws one marker. Nothing is sent while logged out.
     */
    private void requestCarLocations() {
        if (!CacheUtils.isLogin()) {
            return;
        }
        // 有可定位车辆时逐个请求位置，否则清空地图
        if (locatableCars.size() > 0) {
            for (String plate : locatableCars.keySet()) {
                UserCar car = locatableCars.get(plate);
                // Skips entries whose flag has been turned off since they were added.
                if (car == null || !car.isLocationValid()) {
                    continue;
                }
                TransTimeManageDto dto = new TransTimeManageDto();
                // Only the plate is sent; the answer carries the plate back, and showCarMarker
                // uses it as the marker key.
                dto.setVclN(car.getCarNo());
                CarInterface.getCarLocation(dto, new StreetMessageEvent.CarListLocationMessageEvent());
            }
            // Cleared only after requests have gone out, so switchTab(1) does not repeat them
            // until the features change.
            locationChanged = false;
        } else {
            // With no locatable car, every overlay is removed from the map.
            baiduMap.clear();
        }
    }

    /**
     * The cached features let row actions be checked before the server answers. If nothing is
     * cached, carFeatures is null and a tapped action triggers a query. pageIndex is the page
     * requested.
     */
    private void loadCarList() {
        // 读取缓存的车辆功能信息
        carFeatures = (List<CarQueryFeatureVO>) PreferenceJsonUtils.readObjectByType("car_feature", new TypeToken<List<CarQueryFeatureVO>>() {
        }.getType());
        showLoading();
        carListRequest = new StreetMessageEvent.CarListMessageEvent();
        // getCarListEvent matches the answer by identity, so a newer call causes any earlier
        // pending answer to be ignored.
        CarInterface.getCarList(pageIndex, carListRequest);
    }

    /**
     * Requests both permissions at once; the subscriber receives true only if every one was
     * granted. The subscription is added to getCompositeDisposable().
     */
    private void requestLocationPermission() {
        Disposable disposable = new RxPermissions(requireActivity())
                .request(locationPermissions)
                .subscribe(this::onLocationPermissionResult);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Tab 0 shows the list and the add button; tab 1 shows the map and its tools and requests car
     * positions. Selecting the current tab again is ignored, except that the map tab runs again
     * while locationChanged is set. The selected label gets the larger size and white colour.
     */
    private void switchTab(int index) {
        switch (index) {
            case 0:
                if (currentTab == 0) {
                    return;
                }
                binding.ivMenuAdd.setVisibility(View.VISIBLE);
                binding.ivHelp.setImageResource(R.mipmap.ic_car_edit);
                binding.llCarList.setVisibility(View.VISIBLE);
                binding.llMapTools.setVisibility(View.GONE);
                binding.mapView.setVisibility(View.GONE);
                // The active label uses the 5 dp value and the other label the 4 dp value, both
                // converted to pixels.
                binding.tvCarList.setTextSize(ScreenUtil.dp2px(requireActivity(), 5));
                binding.tvCarLocation.setTextSize(ScreenUtil.dp2px(requireActivity(), 4));
                binding.tvCarList.setTextColor(Color.parseColor("#ffffff"));
                binding.tvCarLocation.setTextColor(Color.parseColor("#D6E6FF"));
                break;
            case 1:
                if (currentTab == 1 && !locationChanged) {
                    return;
                }
                binding.ivMenuAdd.setVisibility(View.INVISIBLE);
                binding.ivHelp.setImageResource(R.mipmap.ic_help);
                binding.tvCarList.setTextSize(ScreenUtil.dp2px(requireActivity(), 4));
                binding.tvCarLocation.setTextSize(ScreenUtil.dp2px(requireActivity(), 5));
                binding.tvCarList.setTextColor(Color.parseColor("#D6E6FF"));
                binding.tvCarLocation.setTextColor(Color.parseColor("#ffffff"));
                binding.llCarList.setVisibility(View.GONE);
                binding.llMapTools.setVisibility(View.VISIBLE);
                binding.mapView.setVisibility(View.VISIBLE);
                // Reached on every entry to the map tab, and again while locationChanged is set,
                // so markers follow the latest feature data.
                requestCarLocations();
                break;
        }
        // Recorded only when the switch was applied; the early returns keep the previous value.
        currentTab = index;
    }

    /**
     * The add button is enabled only for a certified user. The certification card hides once the
     * user is certified, and its text depends on login state.
     */
    private void updateCertificationView() {
        binding.ivAddCar.setImageResource(CacheUtils.hasCertification() ? R.mipmap.ic_add_plus_s : R.mipmap.ic_add_plus_un);
        binding.ivAddCar.setEnabled(CacheUtils.hasCertification());
        binding.cardAuthentication.setVisibility(CacheUtils.hasCertification() ? View.GONE : View.VISIBLE);
        binding.tvRenzheng.setText(CacheUtils.isLogin() ? "实名认证" : "去登陆");
    }

    /**
     * Only the first usable fix moves the camera, zooming to level 18 if zoom is still pending. A
     * fix at 0 or Double.MIN_VALUE on either axis shows a toast and returns before stop, so the
     * client keeps scanning every 10 s. Otherwise the client is stopped after this fix.
     */
    private void handleLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        if (needZoom || needCenter) {
            if (location.getLatitude() != 0 && location.getLongitude() != 0 && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
                if (needZoom) {
                    builder.zoom(18.0f);
                    needZoom = false;
                }
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                needCenter = false;
            } else {
                Toast.makeText(requireActivity(), "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        locationClient.stop();
    }

    /**
     * A position needs latitude and longitude both above 0; anything else only shows a toast.
     * Points arrive as GPS coordinates and are converted to the map's system before use.
     */
    private void showCarMarker(TransTimeManageDataVO location) {
        if (location != null && location.getLat() > 0 && location.getLon() > 0) {
            LatLng latLng = new LatLng(location.getLat(), location.getLon());
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            LatLng convertLatLng = converter.coord(latLng).convert();

            // The marker icon is a view showing the plate number, rendered to a bitmap.
            View carMarker = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_location_mark, null);
            TextView num = carMarker.findViewById(R.id.tvNo);
            num.setText(location.getCarNO());
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(carMarker);
            MarkerOptions option = new MarkerOptions()
                    .position(convertLatLng)
                    .icon(descriptor);
            // Removes the earlier marker for the same plate so each car keeps a single marker.
            if (carOverlays.containsKey(location.getCarNO())) {
                List<Overlay> overlayList = new ArrayList<>();
                overlayList.add(carOverlays.get(location.getCarNO()));
                baiduMap.removeOverLays(overlayList);
            }
            Overlay overlay = baiduMap.addOverlay(option);
            // Keyed by the plate in the answer, the same text shown on the marker.
            carOverlays.put(location.getCarNO(), overlay);
            boundsBuilder.include(convertLatLng);
            LatLngBounds latLngBounds = boundsBuilder.build();
            // Fits all collected points into an area 500 px smaller than the view on each axis;
            // for a 1080 × 1600 view that area is 580 × 1100.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(latLngBounds, binding.mapView.getWidth() - 500, binding.mapView.getHeight() - 500));
        } else {
            Toast.makeText(requireActivity(), "暂无位置信息，请稍候再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If a rationale should be shown for either permission, a dialog explains the need first and
     * requests only on confirmation; cancelling requests nothing. Otherwise the request goes out
     * directly.
     */
    private void checkLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), locationPermissions[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), locationPermissions[1])) {
            // 用户禁止了但没有勾选"不再提示"，给出提示
            showTipDialog("权限申请",
                    "感谢使用，为了您更好的使用体验，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。",
                    "去申请",
                    "暂不", new TipsDialog.TipsListener() {
                        @Override
                        public void onOk() {
                            requestLocationPermission();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // 无需说明时直接申请权限
            requestLocationPermission();
        }
    }

    /**
     * A null car shows a toast and opens nothing. The listener is replaced on each call, so
     * confirming launches the route screen for the latest call's car, using the dialog's current
     * start and end times.
     */
    private void showRouteDialog(UserCar car) {
        if (car == null) {
            Toast.makeText(requireActivity(), "未知车辆，请返回重新进入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (routeDialog == null) {
            routeDialog = new SetTimeDialog(requireActivity());
        }
        routeDialog.setDialogTitle(car.getCarNo());
        routeDialog.setListener(null);
        routeDialog.setListener(new SetTimeDialog.SetTimeListener() {
            @Override
            public void onConfirm() {
                String startTimeStr = routeDialog.getStartTime();
                String endTimeStr = routeDialog.getEndTime();
                CarRoutePathActivity.launchForCar(requireActivity(), car.getCarNo(), startTimeStr, endTimeStr);
            }

            @Override
            public void onStartTimeClick(View view) {
                // initListener builds both pickers, so they exist before any row can be tapped.
                startTimePicker.show(view);
            }

            @Override
            public void onEndTimeClick(View view) {
                endTimePicker.show(view);
            }

            @Override
            public void onCancel() {

            }
        });
        routeDialog.show();
    }

    /**
     * The message shows the number of locatable cars; cancelling before start restarts the 8 s
     * countdown on each call.
     */
    private void showTips() {
        binding.llTips.setVisibility(View.VISIBLE);
        binding.tvTips.setText(getString(R.string.car_location_tips2) + locatableCars.size() + "辆");
        // 执行倒数
        tipsTimer.cancel();
        tipsTimer.start();
    }

    /**
     * Types other than 1, 2 and 3 open nothing.
     */
    private void openSelectedDetail() {
        switch (selectedType) {
            case 1:
                CarLocationDetailActivity.startWithUserCar(requireActivity(), selectedCar);
                break;
            case 2:
                showRouteDialog(selectedCar);
                break;
            case 3:
                CarViolationActivity.startWithUserCar(requireActivity(), selectedCar);
                break;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_car_list;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public boolean needsAd() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any pending hide so the timer does not reach the tips bar after the view is gone.
        if (null != tipsTimer) {
            tipsTimer.cancel();
        }
        // The location scan goes with the view; a new view starts it again once its map loads.
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onDestroy() {
        // BaseFragment keeps the view for reuse, so its map is released only with the fragment.
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Location starts only here, after the map has loaded, because fixes move the map camera and
     * cause markers to be drawn.
     */
    @Override
    public void onMapLoaded() {
        // 隐藏百度地图默认的缩放按钮
        View child = binding.mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        startLocation();
    }

    /**
     * Moves to the next page first; getCarListEvent steps back if that page fails or comes back
     * empty.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadCarList();
    }

    /**
     * On success the features replace carFeatures, mark the cars the adapter now holds, and run a
     * deferred row action if one is waiting; pendingQuery is cleared only after that check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carQueryFeature(StreetMessageEvent.CarQueryFeature event) {
        hideProgressDialog();
        if (event != null && event.success) {
            carFeatures = event.response.getData();
            applyCarFeatures(carAdapter.getCars());
            if (pendingQuery) {
                checkFeatureThenOpen();
                pendingQuery = false;
            }
        } else {
            Toast.makeText(requireActivity(), "" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads from page 0, so the answer replaces the adapter's cars instead of appending to them.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadCarList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarListEvent(StreetMessageEvent.CarListMessageEvent event) {
        // The car manager's pages come as the same event: only this list's latest request counts.
        if (event != carListRequest) {
            return;
        }
        hideProgressDialog();
        PagedList<UserCar> data = null;
        if (event.response != null && event.success) {
            data = event.response.getData();
            if (data != null && data.getContent() != null) {
                List<UserCar> cars = data.getContent();
                // 这里请求下用户车辆定位功能
                queryCarFeatures();
                if (pageIndex == 0) {
                    carAdapter.setCars(cars);
                } else {
                    carAdapter.addCars(cars);
                }
            } else if (pageIndex == 0) {
                carAdapter.setCars(null);
            } else {
                pageIndex--;
            }
        } else {
            // A later page that fails keeps the cars shown and steps back, so it is asked again.
            if (pageIndex == 0) {
                carAdapter.setCars(null);
            } else {
                pageIndex--;
            }
            if (CacheUtils.isLogin()) {
                Toast.makeText(requireActivity(), "" + event.result, Toast.LENGTH_SHORT).show();
            }
        }
        // data stays null on failure, which turns load-more off.
        updateListState(data);
    }

    /**
     * Each answer carries one car's position; on success that car's marker is drawn or moved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarLocationEvent(StreetMessageEvent.CarListLocationMessageEvent event) {
        hideProgressDialog();
        if (event.success) {
            showCarMarker(event.response.getData());
        } else {
            Toast.makeText(requireActivity(), "无该车辆位置信息：" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An uncertified user is shown the real-name dialog. A certified one triggers
     * UpdateLoginEvent, which updateList here also receives to refresh the certification view. A
     * failed answer only hides the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCertificationEvent(StreetMessageEvent.CarListFragmentGetCertificationEvent event) {
        hideProgressDialog();
        if (event.success) {
            boolean hasCertification = (Boolean) event.response.getData();
            if (!hasCertification) {
                showRealNameDialog();
            } else {
                // 更新登录态
                EventBus.getDefault().post(new StreetMessageEvent.UpdateLoginEvent());
            }
        }
    }

    /**
     * Handles clicks for the views registered in initListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // For a logged-in user who is already certified, this card does nothing; a logged-out
            // user gets the login dialog.
            case R.id.cardAuthentication:
                if (CacheUtils.isLogin()) {
                    if (!CacheUtils.hasCertification()) {
                        checkCertification();
                    }
                } else {
                    LoginDialog loginDialog = new LoginDialog(requireActivity());
                    loginDialog.setListener(() -> {
                    });
                    loginDialog.show();
                }
                break;
            case R.id.ivMenuAdd:
            // Adding a car needs login and then certification; each missing step shows its own
            // dialog instead.
            case R.id.ivAddCar:
                if (!CacheUtils.isLogin()) {
                    Toast.makeText(requireActivity(), "当前还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    LoginDialog loginDialog = new LoginDialog(requireActivity());
                    loginDialog.setListener(() -> {
                    });
                    loginDialog.show();
                } else if (!CacheUtils.hasCertification()) {
                    showRealNameDialog();
                } else {
                    AddCarActivity.start(requireActivity());
                }
                break;
            case R.id.tvCarList:
                switchTab(0);
                break;
            case R.id.tvCloseTips:
                hideTips();
                break;
            // On the map tab this button shows the tips; on the list tab it opens the car manager
            // once the user is logged in.
            case R.id.ivHelp:
                if (binding.mapView.getVisibility() == View.VISIBLE) {
                    showTips();
                } else if (!CacheUtils.isLogin()) {
                    Toast.makeText(requireActivity(), "当前还未登录，请先登录", Toast.LENGTH_SHORT).show();
                    LoginDialog loginDialog = new LoginDialog(requireActivity());
                    loginDialog.setListener(() -> {
                    });
                    loginDialog.show();
                } else {
                    startActivity(new Intent(requireActivity(), CarManagerActivity.class));
                }
                break;
            case R.id.tvCarLocation:
                switchTab(1);
                break;
            case R.id.ivScalePlus:
                zoomIn();
                break;
            case R.id.ivScaleMinus:
                zoomOut();
                break;
        }
    }

    @Override
    public void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    /**
     * The certification view is refreshed on every resume, because login and certification can
     * change on other screens.
     */
    @Override
    public void onResume() {
        binding.mapView.onResume();
        super.onResume();
        updateCertificationView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map view state is saved into the same bundle that onViewCreated later hands back to it.
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Order matters: the pickers, map and adapter are set up before switchTab(0) and loadCarList
     * use them. switchTab(0) applies fully because currentTab is still -1.
     */
    @Override
    protected void initListener() {
        super.initListener();
        binding.cardAuthentication.setOnClickListener(this);
        binding.tvCloseTips.setOnClickListener(this);
        binding.ivScalePlus.setOnClickListener(this);
        binding.ivScaleMinus.setOnClickListener(this);
        binding.tvCarList.setOnClickListener(this);
        binding.tvCarLocation.setOnClickListener(this);
        binding.ivMenuAdd.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.ivAddCar.setOnClickListener(this);
        binding.llNotice.setVisibility(AdConfig.isShowNotice() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AdConfig.getNoticeText())) {
            binding.tvNotice.setText(AdConfig.getNoticeText());
        }
        initStartTimePicker();
        initEndTimePicker();
        initMap();
        initCarList();
        switchTab(0);
        loadCarList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Receives the saved bundle written in onSaveInstanceState.
        binding.mapView.onCreate(getActivity(), savedInstanceState);
    }

    /**
     * Below API 23, permissions are granted at install, so the SDK starts directly.
     */
    public void startLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                initLocationSdk();
            } else {
                // 权限未授予时申请权限
                checkLocationPermission();
            }
        } else {
            initLocationSdk();
        }
    }

    /**
     * Refreshes the add button and certification card after login or certification changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(StreetMessageEvent.UpdateLoginEvent event) {
        updateCertificationView();
    }

    /**
     * Zooms in one step only while below the maximum level.
     */
    public void zoomIn() {
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom)
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    /**
     * Zooms out one step only while above the minimum level.
     */
    public void zoomOut() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom)
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    /**
     * Any event asking for a list update reloads from page 0, the same as a pull to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(StreetMessageEvent.UpdateCarListEvent event) {
        pageIndex = 0;
        loadCarList();
    }

    /**
     * Configures a high-accuracy client with GPS, a 10000 ms scan interval and bd09ll coordinates,
     * so these fixes go to the map unconverted, unlike the GPS car positions in showCarMarker.
     */
    public void initLocationSdk() {
        LogUtils.d("initLocationSdk");
        locationClient = new LocationClient(requireActivity().getApplicationContext());
        //配置定位服务
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //设置打开GPS
        option.setOpenGps(true);
        //设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(10000);
        //设置定位结果包含海拔信息
        option.setIsNeedAltitude(true);
        //设置返回定位结果包含地址信息
        option.setIsNeedAddress(true);
        //设置返回定位结果包含位置描述
        option.setIsNeedLocationDescribe(true);
        option.setLocationNotify(true);
        //设置返回定位结果是否包含手机机头的方向
        option.setNeedDeviceDirect(true);

        MyLocationConfiguration mLocConfig = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        // The own-position layer uses normal mode with direction shown and the SDK's default icon.
        baiduMap.setMyLocationConfiguration(mLocConfig);
        BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                if (location == null) {
                    return;
                }
                LogUtils.d("HomeFragment", "" + location.getAddress().address);
                // Every fix received also sends a fresh location request for each locatable car
                // and restarts the tips countdown.
                handleLocation(location);
                requestCarLocations();
                showTips();
            }

        };
        //为定位客户端注册监听器
        locationClient.registerLocationListener(mLocationListener);
        //为定位客户端设置参数
        locationClient.setLocOption(option);
        // Scanning continues until handleLocation stops the client or the view is destroyed.
        locationClient.start();
    }
}
