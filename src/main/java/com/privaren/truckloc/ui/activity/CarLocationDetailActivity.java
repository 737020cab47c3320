/*
 * Shows one vehicle on a Baidu map, with a details panel, from one of three launch extras: a car
 * record whose position is queried from the server, a ready position record, or a grid record
 * drawn as a circle at the grid center. initData reads the extras, and onMapLoaded picks the
 * source in the order car record, position record, grid record. A query answer arrives through
 * EventBus in getCarLocationEvent, which draws the marker and fills the panel. Device location
 * also starts after map load, but it only moves the camera while no car or grid data has been
 * stored.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.LogUtils;
import com.huoche.truck.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yingyongduoduo.ad.config.AppConfig;
import com.privaren.truckloc.dialog.TipsDialog;
import com.privaren.truckloc.databinding.ActivityCarLocationDetailBinding;
import com.privaren.truckloc.util.CoordinateConverter2;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.common.dto.TransTimeManageDto;
import com.privaren.truckloc.net.common.vo.GridTransTimeManageData;
import com.privaren.truckloc.net.common.vo.TransTimeManageDataVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.event.StreetMessageEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//车辆实时位置详情、当前所在网格位置
public class CarLocationDetailActivity extends BaseActivity<ActivityCarLocationDetailBinding> implements View.OnClickListener, BaiduMap.OnMapLoadedCallback {


    /**
     * Both location permissions are requested together, so RxPermissions emits one Boolean that is
     * true only when both are granted.
     */
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private UserCar userCar;
    private TransTimeManageDataVO transTimeData;
    /**
     * Both flags start true and are cleared by the first valid device fix in moveMapToLocation, so
     * the camera moves to the user at most once.
     */
    private boolean needCenter = true;
    private boolean needZoom = true;
    private GridTransTimeManageData gridTransTimeData;

    /**
     * Hides the tips panel 5 seconds after start, with ticks ignored; showTips cancels and
     * restarts it, so each new showing gets a full 5 seconds.
     */
    CountDownTimer tipTimer = new CountDownTimer(5000L, 1000L) {
        @Override
        public void onFinish() {
            binding.llTips.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    };

    /**
     * Cancelling the timer stops a pending onFinish, which would only hide the panel again.
     */
    private void hideTips() {
        binding.llTips.setVisibility(View.GONE);
        tipTimer.cancel();
    }

    /**
     * Must run before anything touches baiduMap; map content is drawn only once onMapLoaded fires.
     */
    private void initMap() {
        binding.mapView.showZoomControls(false);
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setOnMapLoadedCallback(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_location_detail;
    }

    /**
     * Each static starter sets only one of the three extras, so normally only one of these fields
     * is non-null.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            userCar = (UserCar) getIntent().getSerializableExtra("userCar");
            transTimeData = (TransTimeManageDataVO) getIntent().getSerializableExtra("transTimeManageDataVO");
            gridTransTimeData = (GridTransTimeManageData) getIntent().getSerializableExtra("gridTransTimeManageData");
        }
        binding.tvCloseTips.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        binding.ivScalePlus.setOnClickListener(this);
        binding.ivScaleMinus.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the space of the extra info row when it is turned off.
        binding.llExtraInfo.setVisibility(AppConfig.isShowExtraInfo() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AppConfig.getExtraInfo())) {
            binding.tvExtraInfo.setText(AppConfig.getExtraInfo());
        }
        // Same priority as onMapLoaded: a car record wins over a position record, which wins over
        // a grid record.
        if (userCar != null) {
            binding.tvCarNo.setText(userCar.getCarNo());
        } else if (transTimeData != null) {
            binding.tvCarNo.setText(transTimeData.getCarNO());
        } else if (gridTransTimeData != null) {
            binding.tvCarNo.setText(gridTransTimeData.getCarNO());
        }
        initMap();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Must stay true, or the CarLocationMessageEvent answer never reaches getCarLocationEvent.
        return true;
    }

    /**
     * A denial does nothing, so no device location runs and the map stays on whatever car or grid
     * content was drawn.
     */
    private void onPermissionResult(Boolean result) {
        if (result) startLocation();
    }


    /**
     * Treats the text as whole minutes: "135" gives 2小时15分钟, "45" gives 45分钟. Text that cannot be
     * parsed, including null, is caught and gives "0".
     */
    private String formatOfflineDuration(String offlineTime) {
        try {
            Integer totalMinutes = Integer.valueOf(offlineTime);
            int hour = totalMinutes / 60;
            int minutes = totalMinutes % 60;
            if (hour > 0) return hour + "小时" + minutes + "分钟";
            return minutes + "分钟";
        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * Only called from onMapLoaded when userCar is set; the request result comes back
     * asynchronously as an EventBus event, not as a return value.
     */
    private void queryCarLocation() {
        if (userCar != null) {
            showLoading();
            TransTimeManageDto transTimeManageDto = new TransTimeManageDto();
            transTimeManageDto.setVclN(userCar.getCarNo());
            // The fresh event object is the one posted back to getCarLocationEvent, which also
            // hides the loading view started above.
            CarInterface.getCarLocation(transTimeManageDto, new StreetMessageEvent.CarLocationMessageEvent());
        } else {
            Toast.makeText(this, "未知车辆，请返回重新进入!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The subscription is added to the base class disposables so it can be released with the
        // activity.
        Disposable disposable = rxPermissions.request(locationPermissions).subscribe(this::onPermissionResult);
        getDisposables().add(disposable);

    }

    /**
     * Only reached from the location listener while no car or grid data is held.
     */
    private void moveMapToLocation(BDLocation bdLocation) {
        if (bdLocation == null) return;
        if (needZoom || needCenter) {
            // Zero or Double.MIN_VALUE coordinates are treated as no fix. The method returns
            // before stopping the client, so the 10-second scan keeps trying.
            if (bdLocation.getLatitude() == 0 || bdLocation.getLongitude() == 0 || bdLocation.getLatitude() == Double.MIN_VALUE || bdLocation.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(CarLocationDetailActivity.this, "无法获取到位置信息，请检查网络或定位是否打开", Toast.LENGTH_SHORT).show();
                return;
            }
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            // On the first valid fix it centers and zooms to 18. Later fixes find both flags false
            // and do nothing but stop the client.
            if (needZoom) {
                builder.zoom(18.0f);
                needZoom = false;
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            needCenter = false;
        }
        // After any valid fix the scan is stopped, so device location runs until it gets one
        // usable position.
        locationClient.stop();
    }

    /**
     * Positions with a non-positive latitude or longitude count as missing and only show a toast.
     */
    private void showCarMarker(TransTimeManageDataVO dataVO) {
        if (dataVO != null && dataVO.getLat() > 0 && dataVO.getLon() > 0) {
            // Clearing first keeps one marker on the map when a new query result is drawn.
            baiduMap.clear();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LatLng originalLatLng = new LatLng(dataVO.getLat(), dataVO.getLon());
            CoordinateConverter converter = new CoordinateConverter();
            // The record's coordinates are GPS; converting them to the map's own system places the
            // marker where the map draws that point.
            converter.from(CoordinateConverter.CoordType.GPS);
            LatLng latLng = converter.coord(originalLatLng).convert();
            View markView = LayoutInflater.from(this).inflate(R.layout.layout_location_mark, null);
            final TextView tvNo = markView.findViewById(R.id.tvNo);
            // Falls back to the launching car's number when the record has none; if neither exists
            // the label keeps its layout text.
            if (TextUtils.isEmpty(dataVO.getCarNO())) {
                if (userCar != null) tvNo.setText(userCar.getCarNo());
            } else {
                tvNo.setText(dataVO.getCarNO());
            }
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markView);
            OverlayOptions markerOptions = new MarkerOptions().position(latLng).icon(descriptor);
            baiduMap.addOverlay(markerOptions);
            builder.include(latLng);
            // The bounds hold one point, so this centers on the marker; the following zoom-only
            // update then sets level 16 around that center.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            MapStatus.Builder zoomBuilder = new MapStatus.Builder();
            zoomBuilder.zoom(16F);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(zoomBuilder.build()));
        } else {
            Toast.makeText(this, "暂无位置信息，请稍候再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws a circle and a labelled marker at the grid center, then frames it at zoom 14; a null
     * record only shows a toast.
     */
    private void showGridArea(GridTransTimeManageData gridTransTimeData) {
        if (gridTransTimeData != null) {
            baiduMap.clear();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            //  左下
            final double bottomLat = Double.parseDouble(gridTransTimeData.getGirdLeftLat()) / 600000;   //网格左下纬度
            // Each raw corner value is parsed from text and divided by 600000, so "18000000"
            // becomes 30.0 and "18060000" becomes 30.1, giving a center latitude of 30.05.
            final double bottomLng = Double.parseDouble(gridTransTimeData.getGirdLeftLng()) / 600000;   //网格左下经度
            //  右上
            final double topLat = Double.parseDouble(gridTransTimeData.getGirdRightLat()) /600000;      //网格右上纬度
            final double topLng = Double.parseDouble(gridTransTimeData.getGridRightLng()) /600000;    //网格右上经度

            //  左下
            final LatLng leftBottom = new LatLng(bottomLat, bottomLng);
            //  右下
            final LatLng bottomRight = new LatLng(bottomLat, bottomLng + (topLng - bottomLng));
            //  左上
            final LatLng topLeft = new LatLng(bottomLat + (topLat - bottomLat), bottomLng);
            //  右上
            final LatLng topRight = new LatLng(topLat, topLng);

            //  网格中心点
            final LatLng girdCenter = new LatLng((bottomLat + (topLat - bottomLat) / 2), (bottomLng + (topLng - bottomLng) / 2));
            // Only the grid center is drawn. Like the car position, it is GPS and is converted to
            // the map's BD09 before becoming the circle center and marker position.
            final double[] bd09 = CoordinateConverter2.convert(girdCenter.latitude, girdCenter.longitude);
            final LatLng turePoint = new LatLng(bd09[0], bd09[1]);

            View markView = LayoutInflater.from(this).inflate(R.layout.layout_location_mark2, null);
            final TextView tvNo = markView.findViewById(R.id.tvNo);
            if (TextUtils.isEmpty(gridTransTimeData.getCarNO())) {
                if (userCar != null) tvNo.setText(userCar.getCarNo());
            } else {
                tvNo.setText(gridTransTimeData.getCarNO());
            }

            //定义圆点
            CircleOptions cirCleOption = new CircleOptions()
                    .center(turePoint)   //圆心
                    .radius(2500)      //半径
                    .fillColor(0x663581F5) //填充色
                    .stroke(new Stroke(3, 0x66FF0000));//边框宽和边框颜色
            //在地图上显示圆泡泡
            baiduMap.addOverlay(cirCleOption);


            // The marker is added after the circle, so the label is drawn on top of the filled
            // area.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markView);
            OverlayOptions markerOptions = new MarkerOptions().position(turePoint).icon(descriptor);
            baiduMap.addOverlay(markerOptions);

            builder.include(turePoint);

            // As in showCarMarker, the one-point bounds center the camera and the zoom-only update
            // then sets level 14.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            MapStatus.Builder zoomBuilder = new MapStatus.Builder();
            zoomBuilder.zoom(14F);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(zoomBuilder.build()));
        } else {
            Toast.makeText(this, "暂无位置信息，请稍候再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each starter puts only its own extra, and the key must match the one read in initData.
     */
    public static void startWithTransData(Context context, TransTimeManageDataVO transTimeManageDataVO) {
        Intent intent = new Intent(context, CarLocationDetailActivity.class);
        intent.putExtra("transTimeManageDataVO", transTimeManageDataVO);
        context.startActivity(intent);
    }

    public static void startWithUserCar(Context context, UserCar userCar) {
        Intent intent = new Intent(context, CarLocationDetailActivity.class);
        intent.putExtra("userCar", userCar);
        context.startActivity(intent);
    }

    public static void startWithGridData(Context context, GridTransTimeManageData gridTransTimeData) {
        Intent intent = new Intent(context, CarLocationDetailActivity.class);
        intent.putExtra("gridTransTimeManageData", gridTransTimeData);
        context.startActivity(intent);
    }

    /**
     * Cancelling before starting resets a running countdown instead of letting the earlier one
     * hide the panel early.
     */
    private void showTips() {
        binding.llTips.setVisibility(View.VISIBLE);
        tipTimer.cancel();
        tipTimer.start();
    }


    /**
     * Fills the position panel and hides the grid panel; it runs for both the query result and a
     * position record passed in at launch.
     */
    private void bindTransTimeInfo(TransTimeManageDataVO dataVO) {
        if (dataVO != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            if (!TextUtils.isEmpty(dataVO.getUtc())) {
                // The utc text is read as milliseconds since the epoch and shown as minutes in
                // local time.
                String timeStr = dateFormat.format(new Date(Long.parseLong(dataVO.getUtc())));
                binding.tvTime.setText(timeStr);
            }
            binding.tvAddress.setText(dataVO.getAdr());
            binding.tvDirection.setText(dataVO.getDrc());
            binding.tvDirection2.setText(dataVO.getDrc());
            // Empty distance or speed shows 未知 instead of a bare unit.
            binding.tvRunDistance.setText(TextUtils.isEmpty(dataVO.getRunDistance()) ? "未知" : dataVO.getRunDistance() + " km");
            binding.tvSpeed.setText(TextUtils.isEmpty(dataVO.getSpd()) ? "未知" : dataVO.getSpd() + " km/h");
            if (userCar != null) {
                binding.tvCarNo.setText(userCar.getCarNo());
            } else {
                binding.tvCarNo.setText(dataVO.getCarNO());
            }
            binding.tvCarState.setText(dataVO.isOfflineState() ? "离线" : "在线");
            // The online or offline badge is shown only when launched with a car record.
            binding.tvCarState.setVisibility(userCar == null ? View.INVISIBLE : View.VISIBLE);
            final String duration = dataVO.getOfflineTime();
            // The duration line needs both offline state and a non-empty duration; otherwise it is
            // removed from the layout.
            if (dataVO.isOfflineState() && !TextUtils.isEmpty(duration)) {
                binding.tvOfflineDuration.setText(String.format("离线时长:%s", formatOfflineDuration(duration)));
                binding.tvOfflineDuration.setVisibility(View.VISIBLE);
            } else {
                binding.tvOfflineDuration.setVisibility(View.GONE);
            }
            binding.tvCarState.setTextColor(Color.parseColor(dataVO.isOfflineState() ? "#F43B3B" : "#008843"));
            binding.tvCarState.setBackgroundResource(dataVO.isOfflineState() ? R.drawable.car_location_state_bg : R.drawable.car_location_online_state_bg);
            binding.llCarInfo.setVisibility(View.VISIBLE);
            binding.llGridInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of bindTransTimeInfo for a grid record: it fills the grid panel and hides the
     * position panel.
     */
    private void bindGridInfo(GridTransTimeManageData gridTransTimeData) {
        if (gridTransTimeData != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // A utc of zero or below leaves the time text as it was in the layout.
            if (!TextUtils.isEmpty(gridTransTimeData.getUtc()) && Long.parseLong(gridTransTimeData.getUtc()) > 0) {
                String timeStr = dateFormat.format(new Date(Long.parseLong(gridTransTimeData.getUtc())));
                binding.tvGridTime.setText(timeStr);
            }
            binding.tvGridArea.setText(gridTransTimeData.getGirdProvince() + gridTransTimeData.getGirdCity() + gridTransTimeData.getGirdCountry());
            binding.tvGridSpeed.setText(gridTransTimeData.getSpd() + " km/h");
            if (userCar != null) {
                binding.tvGridCarNo.setText(userCar.getCarNo());
            } else {
                binding.tvGridCarNo.setText(gridTransTimeData.getCarNO());
            }
            binding.llCarInfo.setVisibility(View.GONE);
            binding.llGridInfo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called only after both location permissions are known to be granted, either directly or from
     * the permission callback.
     */
    public void startLocation() {
        LogUtils.d("initLocationSdk");
        // The application context is used so the client does not hold this activity.
        locationClient = new LocationClient(this.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型为百度经纬度坐标
        option.setOpenGps(true);
        //使用gps
        option.setScanSpan(10000);
        //发起定位请求的间隔，单位ms
        option.setIsNeedAltitude(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        //设置当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        option.setNeedDeviceDirect(true);
        //需要设备方向结果
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        // NORMAL mode does not move the camera to follow fixes; the camera is moved only through
        // moveMapToLocation.
        baiduMap.setMyLocationConfiguration(myLocationConfiguration);
        // The listener is registered before start so the first fix is not missed.
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) return;
                LogUtils.d("HomeFragment", "" + bdLocation.getAddress().address);
                // Once a query result is stored in transTimeData, fixes stop moving the camera, so
                // the user's position never pulls the view away from the car.
                if (transTimeData == null && gridTransTimeData == null) {
                    moveMapToLocation(bdLocation);
                }
            }
        });
        locationClient.setLocOption(option);
        locationClient.start();
    }


    /**
     * Runs after each map load, whatever car or grid content was drawn.
     */
    public void ensureLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                startLocation();
            } else {
                requestPermissionWithRationale();
            }
        } else {
            // Below Android 6.0 location permissions are granted at install time, so no runtime
            // check is needed.
            startLocation();
        }
    }

    private void requestPermissionWithRationale() {
        // With no rationale flag set, the system dialog is shown directly; otherwise an
        // explanation dialog comes first and only its OK button requests again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission();
        } else {
            showConfirmDialog("权限申请", "感谢使用，为了您更好的使用体验，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。", "去申请", "暂不", new TipsDialog.TipsListener() {
                @Override
                public void onOk() {
                    requestLocationPermission();
                }

                // Declining leaves location off for this visit; the request can run again on a
                // later map load.
                @Override
                public void onCancel() {

                }
            });
        }

    }

    /**
     * The max level check avoids sending a zoom-in update when the map is already fully zoomed in.
     */
    public void zoomInMap() {
        float maxZoomLevel = baiduMap.getMaxZoomLevel();

        float nowZoomLevel = baiduMap.getMapStatus().zoom;

        if (maxZoomLevel > nowZoomLevel) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }


    /**
     * The min level check stops a zoom-out update past the map's lowest level.
     */
    public void zoomOutMap() {
        float minZoomLevel = baiduMap.getMinZoomLevel();

        float nowZoomLevel = baiduMap.getMapStatus().zoom;

        if (minZoomLevel < nowZoomLevel) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }


    /**
     * Runs on the main thread because it changes views and map overlays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarLocationEvent(StreetMessageEvent.CarLocationMessageEvent event) {
        hideProgress();
        if (event != null && event.success) {
            TransTimeManageDataVO data = event.response.getData();
            // Storing the result also stops the location listener from moving the camera.
            this.transTimeData = data;
            showTips();
            showCarMarker(data);
            bindTransTimeInfo(data);
        } else {
            Toast.makeText(CarLocationDetailActivity.this, "查询位置失败：" + event.result, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches by view id; each listener is registered in initData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivScaleMinus:
                zoomOutMap();
                break;
            case R.id.ivScalePlus:
                zoomInMap();
                break;
            case R.id.ivHelp:
                showTips();
                break;

            case R.id.tvCloseTips:
                hideTips();
                break;

            default:
                break;

        }
    }

    /**
     * Map drawing waits for this callback, which initMap registers.
     */
    @Override
    public void onMapLoaded() {
        // The map's second child is hidden only when it is an ImageView or ZoomControls, so other
        // views at that index are left alone.
        View childAt = binding.mapView.getChildAt(1);//隐藏地图自带的图标或缩放控件
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.INVISIBLE);
        }
        // A car record triggers a server query; the other two sources are drawn straight from
        // their launch data.
        if (userCar != null) {
            queryCarLocation();
        } else if (transTimeData != null) {
            showTips();
            showCarMarker(transTimeData);
            bindTransTimeInfo(transTimeData);
        } else if (gridTransTimeData != null) {
            showTips();
            showGridArea(gridTransTimeData);
            bindGridInfo(gridTransTimeData);
        }
        // Device location is requested after the car or grid content, and it only moves the camera
        // when neither transTimeData nor gridTransTimeData is set.
        ensureLocation();
    }

    /**
     * MapView follows the activity's pause, resume, save-state and destroy callbacks.
     */
    @Override
    protected void onDestroy() {
        // Fixes stop moving the map once car or grid data is shown, so the scan may still run here.
        if (locationClient != null) {
            locationClient.stop();
        }
        // The location client is stopped before the map view is destroyed.
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The map view is paused before the activity's own pause handling runs.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only the order of the calls differs from onPause: the map view is resumed first, then
        // the superclass.
        binding.mapView.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass saves its state first, and then the map view adds its own state to the
        // same bundle.
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }
}
