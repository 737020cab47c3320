/*
 * Shows a vehicle's past route on a Baidu map and can replay it as an animated line. Route data is
 * either already held in RouteStore's static fields or, once the map reports it has loaded,
 * fetched over the network by car number and time range. The fuzzy flag picks between the plain
 * query and the grid query, and replies arrive as EventBus events handled on the main thread. Both
 * drawing paths refill the shared trackPoints list, which playback animates as a trace overlay
 * that a delayed handler message later removes. Device location is requested after the route step
 * and recenters the map only while no route data is held.
 */
package com.privaren.truckloc.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.blankj.utilcode.util.LogUtils;
import com.huoche.truck.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yingyongduoduo.ad.config.AppConfig;
import com.privaren.truckloc.data.RouteStore;
import com.privaren.truckloc.databinding.ActivityCarRoutePathBinding;
import com.privaren.truckloc.dialog.TipsDialog;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.common.dto.GridRouterPathDto;
import com.privaren.truckloc.net.common.dto.RouterPathDto;
import com.privaren.truckloc.net.common.vo.GridRouterPathData;
import com.privaren.truckloc.net.common.vo.GridRouterPathItem;
import com.privaren.truckloc.net.common.vo.RouterPathDataVO;
import com.privaren.truckloc.net.common.vo.TrackArrayItem;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.overlay.DrivingRouteOverlay;
import com.privaren.truckloc.util.CoordinateConverter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆轨迹查询: 处理定位、轨迹绘制与播放
 */
public class CarRoutePathActivity extends BaseActivity<ActivityCarRoutePathBinding> implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {

    /**
     * Both location permissions go into one RxPermissions request, which emits a single result for
     * the set, so location starts only when both are granted.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Read from the intent extras in initData. When carNo is non-empty these values take
     * precedence for the header and are sent as-is by both network queries.
     */
    private String carNo;
    private String startTime;
    private String endTime;

    /**
     * Built in the instance initializer near the end of the class, so it already exists before
     * initData runs and when showTips or hideTips cancel it.
     */
    CountDownTimer tipCountdown;

    /**
     * Filled from RouteStore or from a network reply. onMapLoaded checks this one first, so if
     * both are set only the plain route is drawn.
     */
    private RouterPathDataVO routerPathData;
    private GridRouterPathData gridRouterPathData;

    //是否触发了模糊查车
    private boolean fuzzy = false;

    /**
     * Created only in initLocation, so it stays null until location is allowed; onDestroy checks
     * for that.
     */
    private LocationClient locationClient;
    private BaiduMap baiduMap;
    /**
     * Set by startTracePlayback and cleared and removed by the delayed message that mainHandler
     * handles.
     */
    private TraceOverlay traceOverlay;


    //是否已经完成最初的缩放
    private boolean awaitingFirstFix = true; //是否已经定位上
    /**
     * Together with awaitingFirstFix this gates moveMapToLocation. The first valid fix clears both
     * flags and zooms to level 18 that one time; later fixes no longer move the map.
     */
    private boolean initialZoom = true; //首次缩放

    //用于缓存轨迹数据
    private List<LatLng> trackPoints = new ArrayList<>();

    /**
     * Checked in the trace listener; while it is false, each animation update hides the loading
     * dialog.
     */
    private boolean tracePaused = false;

    /**
     * Runs on the main thread. Message 1 is posted by startTracePlayback after the animation
     * should be over; it clears and removes the trace and re-enables the play button so the route
     * can be replayed.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && traceOverlay != null) {
                traceOverlay.clear();
                traceOverlay.remove();
                binding.btStartPlay.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_route_path;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Line width for the grid route overlay, and for the playback trace in fuzzy mode; plain
     * playback uses 15 instead.
     */
    private int routeWidth = 50;

    /**
     * Header text prefers the intent extras when a car number was passed and otherwise uses the
     * stored response. No route is drawn here; that waits for onMapLoaded, which initMap
     * registers.
     */
    @Override
    public void initData() {
        //传递参数
        if (getIntent() != null) {
            carNo = getIntent().getStringExtra("carNo");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
            fuzzy = getIntent().getBooleanExtra("isFuzzy", false);
        }
        routerPathData = RouteStore.routePathData;
        gridRouterPathData = RouteStore.gridRouterPathData;

        binding.tvCloseTips.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.btStartPlay.setOnClickListener(this);
        binding.ivScalePlus.setOnClickListener(this);
        binding.ivScaleMinus.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the notice strip's space in the layout when it is
        // hidden.
        binding.llNotice.setVisibility(AppConfig.isShowAd() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AppConfig.getTipText())) {
            binding.tvNotice.setText(AppConfig.getTipText());
        }
        //连接参数在时,用这个
        if (!TextUtils.isEmpty(carNo)) {
            binding.tvStartTime.setText(startTime);
            binding.tvEndTime.setText(endTime);
            binding.tvCarNo.setText(carNo);
        } else {
            //非连接参数在时,用这个
            if (routerPathData != null) {
                binding.tvCarNo.setText(routerPathData.getCarNO());
                binding.tvStartTime.setText(routerPathData.getStartTime());
                binding.tvEndTime.setText(routerPathData.getEndTime());
            } else if (gridRouterPathData != null){
                binding.tvCarNo.setText(gridRouterPathData.getCarNO());
                binding.tvStartTime.setText(gridRouterPathData.getStartTime());
                binding.tvEndTime.setText(gridRouterPathData.getEndTime());
            }
        }
        initMap();
    }

    /*
     * 隐藏操作提示框
     */
    private void hideTips() {
        binding.llTips.setVisibility(View.GONE);
        // Stops the running countdown; its onFinish would only hide the panel that is already
        // hidden.
        tipCountdown.cancel();
    }

    private void initMap() {
        // The map's own zoom buttons are turned off because the layout's plus and minus buttons
        // drive zoomIn and zoomOut.
        binding.mapView.showZoomControls(false);
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Drawing, querying and locating all wait for this callback, which arrives in onMapLoaded.
        baiduMap.setOnMapLoadedCallback(this);
    }

    /**
     * A false result, meaning at least one permission was refused, does nothing and is not
     * retried, so the map keeps whatever view the route gave it.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted){
            initLocation();
        }
    }

    private void queryCarRoutePath() {
        if (!TextUtils.isEmpty(carNo)) {
            showLoading();
            RouterPathDto routerDto = new RouterPathDto();
            routerDto.setVclN(carNo);
            // ":00" is appended to both times before sending. The reply comes back later as a
            // CarRoutePathMessageEvent and is handled in getCarRoutePathEvent.
            routerDto.setQryBtm(startTime + ":00");
            routerDto.setQryEtm(endTime + ":00");
            CarInterface.getCarRoutePath(routerDto, new StreetMessageEvent.CarRoutePathMessageEvent());
        } else {
            // Reached when the screen has no car number and no stored route data, for example when
            // opened through launch() without RouteStore filled; the screen then closes.
            Toast.makeText(this, "未知车辆，请返回重新进入!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void queryGridRoutePath() {
        if (!TextUtils.isEmpty(carNo)) {
            showLoading();
            // The grid query also carries the cached user name and password. Vnos is the car
            // number with "_2" appended, and the reply is handled in getGridRoutePathEvent.
            GridRouterPathDto routerDto = new GridRouterPathDto(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
            routerDto.setVclN(carNo);
            routerDto.setQryBtm(startTime + ":00");
            routerDto.setQryEtm(endTime + ":00");
            routerDto.setVnos(carNo + "_2");
            CarInterface.getCarRoutePath2(routerDto, new StreetMessageEvent.CarRoutePathMessageEvent2());
        } else {
            Toast.makeText(this, "未知车辆，请返回重新进入!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void requestLocationPermission(){
        RxPermissions rxPermissions = new RxPermissions(this);

        final Disposable disposable =
                rxPermissions.request(LOCATION_PERMISSIONS)
                        .subscribe(
                                this::onPermissionResult);
        // The subscription is kept in the base class's disposable collection rather than dropped.
        getDisposables().add(disposable);
    }

    /**
     * The order is: hide the stray zoom widget, then fetch or draw the route, then ask for
     * location. The location listener reads the route fields, so a route set here or by a later
     * reply stops device fixes from moving the map.
     */
    @Override
    public void onMapLoaded() {
         //缩放控件
        View view = binding.mapView.getChildAt(1);
        // The map view's second child is hidden only when it is an ImageView or ZoomControls; any
        // other view at that position is left alone.
        if (view != null && (view instanceof ImageView || view instanceof ZoomControls)) {
            view.setVisibility(View.INVISIBLE);
        }
        //两个都为空就走网络请求
        if (routerPathData == null && gridRouterPathData == null) {
            if (!fuzzy) {
                queryCarRoutePath();
            } else {
                queryGridRoutePath();
            }
        } else {
            //画轨迹刷新界面
            if (routerPathData != null) {
                showTips();
                fillRouterInfo(routerPathData);
                drawRoute(routerPathData.getTrackArray());
            } else if (gridRouterPathData != null) {
                // Stored grid data means a fuzzy search, so the flag is forced true here. It
                // changes the tips text and the playback line width.
                fuzzy = true;
                showTips();
                fillGridInfo(gridRouterPathData);
                drawGridRoute(gridRouterPathData.getGirdTrackArray());
            }
        }
        // Runs on both branches, while a network query may still be pending.
        checkPermissionAndLocate();
    }

    /*
     * 显示权限申请弹窗
     */
    private void showPermissionRationale() {
        //如果之前点了拒绝，会调用这里
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Shown only when the system reports the user has refused before; confirming repeats
            // the request.
            showConfirmDialog("权限申请", "感谢使用，为了您更好的使用体验，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。",
                    "去申请", "暂不", new TipsDialog.TipsListener() {
                        @Override
                        public void onOk() {
                            requestLocationPermission();
                        }

                        // Declining does nothing, so location is not started on this visit.
                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            //可以直接申请了
            requestLocationPermission();
        }
    }

    /*
     * 移动地图到当前位置
     * @param location 待移动的位置坐标
     */
    private void moveMapToLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // For example, a fix at latitude 0 shows the toast and returns before
        // locationClient.stop(), so the 10-second scan keeps running and the next fix is tried.
        // The first valid fix centers the map, zooms to 18 once and clears both flags.
        if (initialZoom || awaitingFirstFix) {
            if (location.getLatitude() == 0 || location.getLongitude() == 0
                    || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(CarRoutePathActivity.this, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
                return;
            }
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            builder.target(ll);
            if (initialZoom) {
                builder.zoom(18.0f);
                initialZoom = false;
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            awaitingFirstFix = false;
        }
        // Reached for each fix that is not rejected above. Once both flags are clear, a later call
        // only stops the client again.
        locationClient.stop();
    }

    /*
     * 初始化定位相关信息
     */
    public void initLocation() {
        LogUtils.d("initLocationSdk");
        // A new client is built on each call; this runs either straight from
        // checkPermissionAndLocate or after a granted request.
        locationClient = new LocationClient(getApplicationContext());

        LocationClientOption option = new LocationClientOption();
        //高精度GPS
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes are requested in the map SDK's bd09ll coordinates so they match the map without
        // conversion, unlike the route points below.
        option.setCoorType("bd09ll");
        //根据app需求设置合适的定位间隔时间，建议设置不小于5000的时间，实现自动定位
        option.setScanSpan(10000);
        //设置是否启用gps
        option.setOpenGps(true);
        //可选，设置是否需要位置语义化结果，可以在BDLocation中获取位置描述，比如在某一个近邻点、周边或者某个POI范围内，描述结果比较准确。
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedAltitude(true);
        //需要地址
        option.setIsNeedAddress(true);
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        // NORMAL mode keeps the camera from following the device, true shows the direction arrow,
        // and null keeps the default marker.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        baiduMap.setMyLocationConfiguration(config);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes keep arriving on the scan interval; they reach moveMapToLocation only
                // while both route fields are null.
                if (location == null) {
                    return;
                }
                //没有轨迹数据时才移动到当前位置
                if (routerPathData == null && gridRouterPathData == null) {
                    moveMapToLocation(location);
                }
            }
        });

        locationClient.setLocOption(option);
        // Starts periodic fixes, which end once moveMapToLocation accepts one or in onDestroy.
        locationClient.start();
    }

    /*
     * 检测权限并定位
     */
    public void checkPermissionAndLocate() {
        // Below Android 6.0 permissions are granted at install, so location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //6.0才用动态权限
            //检测是否有定位权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showPermissionRationale();
            } else {
                //有权限，直接定位
                initLocation();
            }
        } else {
            //没有回调直接定位,6.0以下系统
            initLocation();
        }
    }

    /*
     * 放大地图
     */
    public void zoomIn() {
        // Zooms only while the current level is below the map's maximum; zoomOut mirrors this
        // against the minimum.
        if (baiduMap.getMaxZoomLevel() > baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    /*
     * 缩小地图
     */
    public void zoomOut() {
        if (baiduMap.getMinZoomLevel() < baiduMap.getMapStatus().zoom) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    /*
     * 绘制正常查车线路
     * @param trackDataList 路径坐标数组
     */
    private void drawRoute(List<TrackArrayItem> trackDataList) {
        // A null list draws nothing and leaves the earlier trackPoints in place.
        if (trackDataList != null) {
            List<RouteNode> resultTrackDataList = new ArrayList<>();
            DrivingRouteLine drivingRouteLine = new DrivingRouteLine();
            int size = trackDataList.size();
            // Cleared before the refill so playback animates only the latest route.
            trackPoints.clear();
            for (int i = 0; i < size; i++) {
                TrackArrayItem item = trackDataList.get(i);
                if (item == null) continue;
                RouteNode node = new RouteNode();
                // A point is kept only when convert returns exactly two values. Any other result
                // drops it from both the overlay and the playback list.
                double[] latLng = CoordinateConverter2.convert(item.getLat(), item.getLon());
                if (latLng.length == 2) {
                    LatLng ll = new LatLng(latLng[0], latLng[1]);
                    node.setLocation(ll);
                    trackPoints.add(ll);
                    resultTrackDataList.add(node);
                }

                // Start and end are picked by index in the raw list, counting skipped null items.
                // With a single item only the start is set, because of the else-if.
                if (i == 0) {
                    drivingRouteLine.setStarting(node);
                } else if (i == size - 1) {
                    drivingRouteLine.setTerminal(node);
                }
            }
            drivingRouteLine.setWayPoints(resultTrackDataList);
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);
            drivingRouteOverlay.setRouteLine(drivingRouteLine);
            drivingRouteOverlay.draw();
            // Frames the whole route in the map view after drawing.
            drivingRouteOverlay.zoomToFit(binding.mapView);
        }
    }

    /*
     * 绘制网格查车线路
     * @param trackDataList 路径坐标数组
     */
    private void drawGridRoute(List<GridRouterPathItem> trackDataList) {
        if (trackDataList != null) {
            List<RouteNode> resultTrackDataList = new ArrayList<>();
            DrivingRouteLine drivingRouteLine = new DrivingRouteLine();
            int size = trackDataList.size();
            trackPoints.clear();
            for (int i = 0; i < size; i++) {
                GridRouterPathItem item = trackDataList.get(i);
                if (item == null) continue;
                RouteNode node = new RouteNode();
                String leftLat = item.getGirdLeftLat();
                String leftLon = item.getGirdLeftLng();
                String rightLat = item.getGirdRightLat();
                String rightLon = item.getGirdRightLng();
                // Each corner text is parsed and divided by 600000, so "6600000" gives 11.0. Text
                // that is not a number throws NumberFormatException and the drawing stops.
                double lat1 = Double.parseDouble(leftLat)/600000;
                double lon1 = Double.parseDouble(leftLon)/600000;
                double lat2 = Double.parseDouble(rightLat)/600000;
                double lon2 = Double.parseDouble(rightLon)/600000;
                // Each grid cell becomes the midpoint of its two corners: latitudes 11.0 and 11.2
                // give 11.1. The midpoint is then converted like a plain route point.
                LatLng gridCenter = new LatLng(lat1 + (lat2-lat1)/2, lon1 + (lon2-lon1)/2);
                double[] latLng = CoordinateConverter2.convert(gridCenter.latitude, gridCenter.longitude);
                if (latLng.length == 2) {
                    LatLng ll = new LatLng(latLng[0], latLng[1]);
                    node.setLocation(ll);
                    trackPoints.add(ll);
                    resultTrackDataList.add(node);
                }

                if (i == 0) {
                    drivingRouteLine.setStarting(node);
                } else if (i == size - 1) {
                    drivingRouteLine.setTerminal(node);
                }
            }
            drivingRouteLine.setWayPoints(resultTrackDataList);
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);
            drivingRouteOverlay.setRouteLine(drivingRouteLine);
            // The grid route uses routeWidth, 50, matching the wider trace that fuzzy playback
            // uses.
            drivingRouteOverlay.setLineWidth(routeWidth);
            drivingRouteOverlay.draw();
            drivingRouteOverlay.zoomToFit(binding.mapView);
        }
    }

    /**
     * Passes no extras, so carNo stays empty and the screen depends on RouteStore being filled
     * before the launch.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CarRoutePathActivity.class);
        context.startActivity(intent);
    }

    public static void launchForCar(Context context, String carNo, String startTime, String endTime) {
        // The plain query: the fuzzy flag is false.
        launchForCarFuzzy(context, carNo, startTime, endTime, false);
    }

    /**
     * The extra keys here must match the ones read in initData, including "isFuzzy".
     */
    public static void launchForCarFuzzy(Context context, String carNo, String startTime, String endTime, boolean fuzzy) {
        Intent intent = new Intent(context, CarRoutePathActivity.class);
        intent.putExtra("carNo", carNo);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("isFuzzy", fuzzy);
        context.startActivity(intent);
    }

    /*
     * 开始播放轨迹动画
     */
    private void startTracePlayback() {
        // A trace needs at least two points, so an empty or one-point route only shows a toast.
        if (trackPoints == null || trackPoints.isEmpty() || trackPoints.size() < 2) {
            Toast.makeText(this, "暂无轨迹可播放", Toast.LENGTH_SHORT).show();
            return;
        }
        TraceOptions traceOptions = new TraceOptions();
        // Integer math at about 300 points per second, then clamped to 1000–10000 ms. For example,
        // 600 points give 2000 ms, 100 points give 333 raised to 1000, and 4000 points give 13333
        // capped at 10000.
        int traceTime = trackPoints.size() * 1000 / 300;
        int dynamicTime = Math.max(Math.min(traceTime, 10000), 1000);
        traceOptions.animationTime(dynamicTime);
        traceOptions.animate(true);
        traceOptions.animationType(TraceOptions.TraceAnimateType.TraceOverlayAnimationEasingCurveLinear);
        traceOptions.color(Color.parseColor("#00FF00"));
        traceOptions.width(fuzzy ? routeWidth : 15);
        traceOptions.points(trackPoints);
        traceOptions.setTrackMove(false);
        // The button stays disabled until mainHandler's message 1 re-enables it, so overlays
        // cannot stack up.
        binding.btStartPlay.setEnabled(false);

        showProgress("轨迹播放", "轨迹加载中...", true);
        // The returned overlay replaces the field that the delayed clear acts on.
        traceOverlay = baiduMap.addTraceOverlay(traceOptions, new TraceAnimationListener() {
            @Override
            public void onTraceAnimationUpdate(int index) {
                if (!tracePaused) {
                    // The first update after the overlay starts hides the loading dialog shown
                    // just above.
                    hideProgress();
                    if (index == 10) {
                        tracePaused = false;
                    }
                }
            }

            @Override
            public void onTraceAnimationFinish() {

            }

            @Override
            public void onTraceUpdatePosition(LatLng latLng) {

            }
        });

        // 延时清除轨迹，按未限幅的时长计算
        int delay = (traceTime + 2000);
        // With 600 points the clear comes at 4000 ms after a 2000 ms animation. With 4000 points
        // it comes at 15333 ms against a 10000 ms animation, and with 100 points at 2333 ms
        // against 1000 ms.
        mainHandler.sendEmptyMessageDelayed(1, delay);
    }

    /*
     * 显示提示信息
     */
    private void showTips() {
        // Fuzzy mode replaces the tips text; otherwise the layout's text stays, and once replaced
        // the text is not restored.
        if (fuzzy) {
            binding.tvTips.setText("极速查车查询的轨迹在五公里范围内，想要精确轨迹范围，请进行精准查车！");
        }
        binding.llTips.setVisibility(View.VISIBLE);
        // Cancel-then-start restarts the 8-second window, so each tap on help or each new route
        // gives a full eight seconds.
        tipCountdown.cancel();
        tipCountdown.start();
    }

    /*
     * 填充定时查车信息
     * @param routerPathDataVO 返回的路径信息
     */
    private void fillRouterInfo(RouterPathDataVO routerPathDataVO) {
        // Here the intent times win over the response times, the opposite order to fillGridInfo.
        if (routerPathDataVO != null) {
            binding.tvCarNo.setText(routerPathDataVO.getCarNO());
            if (!TextUtils.isEmpty(startTime)) {
                binding.tvStartTime.setText(startTime);
            } else {
                binding.tvStartTime.setText(routerPathDataVO.getStartTime());
            }

            if (!TextUtils.isEmpty(endTime)) {
                binding.tvEndTime.setText(endTime);
            } else {
                binding.tvEndTime.setText(routerPathDataVO.getEndTime());
            }
        }
    }


    /*
     * 填充极速查车信息
     * @param data 返回的路径信息
     */
    private void fillGridInfo(GridRouterPathData data) {
        // The car number comes from the response, which a query fills from the intent's number.
        // Times prefer the response and fall back to the intent.
        if (data != null) {
            binding.tvCarNo.setText(data.getCarNO());
            if (!TextUtils.isEmpty(data.getStartTime())) {
                binding.tvStartTime.setText(data.getStartTime());
            } else {
                binding.tvStartTime.setText(startTime);
            }

            if (!TextUtils.isEmpty(data.getEndTime())) {
                binding.tvEndTime.setText(data.getEndTime());
            } else {
                binding.tvEndTime.setText(endTime);
            }
        }
    }

    /*
     * 请求发送成功后的信息返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarRoutePathEvent(StreetMessageEvent.CarRoutePathMessageEvent messageEvent) {
        // Closes the dialog opened by showLoading. The handler is invoked because
        // isEventBusEnabled returns true for this screen.
        hideProgress();
        if (messageEvent != null && messageEvent.success) {
            RouterPathDataVO routerPathDataVO = messageEvent.response.getData();
            if (routerPathDataVO != null) {
                // Storing the result also stops later location fixes from moving the map away from
                // the route.
                routerPathData = routerPathDataVO;
                showTips();
                fillRouterInfo(routerPathDataVO);

                drawRoute(routerPathDataVO.getTrackArray());
            }
        } else {
            Toast.makeText(CarRoutePathActivity.this, "" + messageEvent.result, Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 网格车的信息返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGridRoutePathEvent(StreetMessageEvent.CarRoutePathMessageEvent2 messageEvent) {
        hideProgress();
        if (messageEvent != null && messageEvent.success) {
            GridRouterPathData data = messageEvent.response.getData();
            if (data != null) {
                // Stored so location fixes leave the map on the route; fuzzy is already true,
                // since this query runs only in that mode.
                gridRouterPathData = data;
                showTips();
                fillGridInfo(gridRouterPathData);

                drawGridRoute(gridRouterPathData.getGirdTrackArray());
            }
        } else {
            Toast.makeText(CarRoutePathActivity.this, "" + messageEvent.result, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        // Each of the five ids was given this listener in initData.
        switch (v.getId()) {
            case R.id.ivHelp:  //显示底部操作弹窗
                showTips();
                break;
            case R.id.ivScalePlus: //增加缩放
                zoomIn();
                break;
            case R.id.ivScaleMinus: //减小缩放
                zoomOut();
                break;
            case R.id.btStartPlay: //播放
                startTracePlayback();
                break;
            case R.id.tvCloseTips: //隐藏底部提示框
                hideTips();
                break;
        }
    }

    {
        // An 8-second window with 1-second ticks that do nothing; only onFinish acts, hiding the
        // tips panel that showTips opened.
        tipCountdown = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //定时器,用于控制提示框的显示和隐藏
            }

            @Override
            public void onFinish() {
                binding.llTips.setVisibility(View.GONE);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Fixes stop moving the map once a route is shown, so the scan may still run here; the
        // tip countdown and a pending playback clear go with the screen.
        if (locationClient != null) {
            locationClient.stop();
        }
        tipCountdown.cancel();
        // A null token removes every pending message, so the delayed trace clear cannot run after
        // the map is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        binding.mapView.onDestroy();
        super.onDestroy();
        // Cleared after teardown so that a later launch without fresh data falls through to a
        // network query.
        RouteStore.routePathData = null;
        RouteStore.gridRouterPathData = null;
    }

    @Override
    public void onPause() {
        // The map view needs the activity's lifecycle calls forwarded; onResume and
        // onSaveInstanceState do the same.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        binding.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same bundle after the base class.
        binding.mapView.onSaveInstanceState(outState);
    }
}
