/*
 * Base class for fragments whose layout uses data binding. onCreateView inflates and binds the
 * layout only the first time and reuses the same root view afterwards, while onViewCreated runs
 * initView, initData and initListener in that order on each view creation. Subclasses opt into an
 * AdManager and EventBus registration through needsAd and needsEventBus, and onDestroy releases
 * those along with the progress dialog and the shared CompositeDisposable. The rest are shared
 * helpers: a time check for pickers, feature and payment checks against CacheUtils, and VipDialog
 * prompts that open the add-car, payment or authentication screens.
 */
package com.privaren.truckloc.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.huoche.truck.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yingyongduoduo.ad.AdManager;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.common.vo.CarQueryFeatureVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.ui.activity.AddCarActivity;
import com.privaren.truckloc.ui.activity.AuthenticationActivity;
import com.privaren.truckloc.ui.activity.AutoAuthenticationActivity;
import com.privaren.truckloc.ui.activity.PayViolationActivity;
import com.privaren.truckloc.ui.activity.PayVipActivity;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.dialog.TipsDialog;
import com.privaren.truckloc.dialog.VipDialog;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {
    public V binding;
    private ProgressDialog progressDialog;
    /**
     * Created lazily by getCompositeDisposable and disposed in onDestroy; go through the getter,
     * since the field can be null.
     */
    public CompositeDisposable compositeDisposable;
    public AdManager adManager;
    public View rootView;
    public int pageIndex = 0;

    /**
     * Called only while rootView is still null, so the layout is chosen once per fragment
     * instance.
     */
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * The three init hooks run again each time onViewCreated fires, even when the cached rootView
     * is reused, so they should tolerate being called more than once.
     */
    protected void initView(Bundle savedInstanceState) {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    /**
     * Read both in onCreateView and in onDestroy, so it must return the same value each time;
     * otherwise a registration made at creation is not removed in onDestroy.
     */
    public boolean needsEventBus() {
        return false;
    }

    /**
     * Builds a new SimpleDateFormat per call, since that class is not thread-safe; the pattern
     * keeps minutes and drops seconds, and the device's default time zone applies.
     */
    private String formatTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(date);
    }

    /**
     * Formats first, then compares the full millisecond value with now: a time only a few seconds
     * ahead still counts as future, shows the error dialog and returns null, so callers must check
     * for null.
     */
    public String formatSelectedTime(Date value) {
        String inTime = formatTime(value);
        long selectTime = value.getTime();
        if (selectTime > System.currentTimeMillis()) {
            showTimeErrorDialog();
            return null;
        }
        return inTime;
    }

    public boolean needsAd() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and binds; later calls reuse rootView and detach it from its
        // previous parent, since adding a view that already has a parent throws
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
            binding = DataBindingUtil.bind(rootView);
            if (needsAd()) {
                adManager = new AdManager();
            }
            if (needsEventBus()) {
                // The isRegistered check keeps EventBus from throwing on a second registration of
                // the same subscriber.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return binding.getRoot();
    }

    /**
     * Cleanup is in onDestroy, not onDestroyView, matching the rootView cache that keeps the view
     * across view destruction. Fields are nulled so a later getCompositeDisposable call builds a
     * fresh container instead of returning a disposed one, which would dispose anything added to
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseProgressDialog();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }

        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }

        if (needsEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData();
        initListener();
    }

    protected void showLoading() {
        showProgressDialog("", "加载中...", false);
    }

    /**
     * Uses rootView's context, so it only works after onCreateView. One dialog is reused: repeat
     * calls update title, message and cancelability and call show only when it is not already
     * showing.
     */
    protected synchronized void showProgressDialog(String title, String msg, boolean cancel) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(rootView.getContext());
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancel);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    protected void releaseProgressDialog() {
        hideProgressDialog();
        progressDialog = null;
    }

    public CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    /**
     * 检查该车辆是否可使用该功能
     */
    public boolean checkFeatureAvailable(FeatureEnum featureEnum, String carNo, List<CarQueryFeatureVO> carQueryFeatureVOS) {
        // Checks run in order: an empty carNo shows a toast and returns false; when CacheUtils
        // says no payment is needed it returns true; otherwise a null or empty list is replaced by
        // the one stored under "car_feature". The first entry whose car number and feature both
        // match decides through canUseAmount(1), and no match returns false. Example: for car "A1"
        // with entries (A1, other feature) then (A1, this feature), the result is the second
        // entry's canUseAmount(1).
        if (TextUtils.isEmpty(carNo)) {
            Toast.makeText(requireActivity(), "未知车辆，请返回重新进入", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (!CacheUtils.isNeedPay()) {
                //无需支付
                return true;
            } else {
                if (carQueryFeatureVOS == null || carQueryFeatureVOS.isEmpty()) {
                    // The anonymous TypeToken subclass keeps the generic List element type at
                    // runtime so the stored value can be read back as a typed list.
                    Type type = new com.google.gson.reflect.TypeToken<List<CarQueryFeatureVO>>() {
                    }.getType();
                    carQueryFeatureVOS = (List<CarQueryFeatureVO>) PreferenceJsonUtils.readObjectByType("car_feature", type);
                }
                if (carQueryFeatureVOS != null) {
                    for (CarQueryFeatureVO carQusheryFeatureVO : carQueryFeatureVOS) {
                        if (carNo.equals(carQusheryFeatureVO.getCarNo())) {
                            // Features match by the enum constant's name() string, so renaming a
                            // constant stops it matching stored records.
                            if (featureEnum.name().equals(carQusheryFeatureVO.getFeature())) {
                                return carQusheryFeatureVO.canUseAmount(1);
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检查
     */
    public boolean canUseFeature(FeatureEnum featureEnum) {
        // Unlike checkFeatureAvailable, no car number is involved: when payment is needed the
        // answer comes from CacheUtils.canUse alone.
        if (!CacheUtils.isNeedPay()) {
            return true;
        } else {
            return CacheUtils.canUse(featureEnum);
        }
    }

    //添加车辆
    public void showAddCarDialog() {
        // Confirm opens AddCarActivity; cancel runs no action.
        VipDialog dialog = new VipDialog(requireActivity());
        dialog.setTopImage(R.mipmap.ic_dialog_car);
        dialog.setTitleText("温馨提示");
        dialog.setDesText("添加该车辆后才能进行查询！");
        dialog.setConfirmText("去添加");
        dialog.setCancelText("取消");
        dialog.setTipsText("说明：必须先添加车辆到车辆管理中，且支付后才能查询！");
        dialog.setListener(new VipDialog.VipClickListener() {
            @Override
            public void onConfirm() {
                AddCarActivity.start(requireActivity());
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    //时间校验
    public void showTimeErrorDialog() {
        VipDialog dialog = new VipDialog(requireActivity());
        dialog.setTitleText("提示");
        dialog.setDesText("选择时间不能大于当前时间");
        dialog.setConfirmText("知道了");
        dialog.setCancelText("");
        dialog.setTopImage(R.mipmap.ic_dialog_tips);
        dialog.setTipsText("");
        dialog.setListener(new VipDialog.VipClickListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    //支付
    public void showPayDialog(final int payType, final UserCar userCar) {
        // A null userCar shows nothing. On confirm, payType 1 and 2 both open PayVipActivity with
        // that type, 3 opens PayViolationActivity with the whole car, and any other value does
        // nothing.
        if (userCar == null) {
            return;
        }
        VipDialog dialog = new VipDialog(requireActivity());
        dialog.setListener(new VipDialog.VipClickListener() {
            @Override
            public void onConfirm() {
                switch (payType) {

                    case 1: {
                        PayVipActivity.start(getActivity(), userCar.getCarNo(), payType);
                    }
                    break;
                    case 2: {
                        PayVipActivity.start(getActivity(), userCar.getCarNo(), payType);
                    }
                    break;
                    case 3: {
                        PayViolationActivity.startWithUserCar(getActivity(), userCar);
                    }
                    break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Like showPayDialog but takes the car number directly and passes any payType to
     * PayVipActivity without checking it.
     */
    public void showPayVipDialog(final int payType, final String carNo) {
        VipDialog dialog = new VipDialog(requireActivity());
        dialog.setListener(new VipDialog.VipClickListener() {
            @Override
            public void onConfirm() {
                PayVipActivity.start(getActivity(), carNo, payType);

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    public void showRealNameDialog() {
        showRealNameDialogWithMode(false);
    }

    /**
     * isFast changes the title and the confirm path. From CarListFragment, confirm always opens
     * AuthenticationActivity with 0; elsewhere fast mode first asks for storage and camera
     * permissions, and precise mode opens AuthenticationActivity only when no certification is
     * cached, otherwise posting UpdateLoginEvent.
     */
    public void showRealNameDialogWithMode(boolean isFast) {
        VipDialog dialog = new VipDialog(requireActivity());
        dialog.setTopImage(R.mipmap.ic_renzheng);
        dialog.setTitleText(isFast ? "极速查车实名认证" : "精准查车实名认证");
        dialog.setDesText("根据相关法规要求，每位用户只需认证一次即可！");
        dialog.setConfirmText("立即认证");
        dialog.setCancelText("取消");
        dialog.setTipsText("说明：认证信息严格保密，请放心填写！");
        dialog.setListener(new VipDialog.VipClickListener() {
            @Override
            public void onConfirm() {
                if (BaseFragment.this instanceof CarListFragment) {
                    AuthenticationActivity.start(requireActivity(), 0);
                } else {
                    if (isFast) {
                        //极速查车
                        RxPermissions rxPermissions = new RxPermissions(requireActivity());
                        // RxPermissions emits a single true only when every requested permission
                        // is granted. The subscription is added to the shared CompositeDisposable
                        // so onDestroy disposes it.
                        Disposable disposable = rxPermissions
                                .request("android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.CAMERA") // ask single or multiple permission once
                                .subscribe(granted -> {
                                    if (granted) {
                                        //获取授权成功
                                        if (!CacheUtils.hasZyAuth()) {
                                            AutoAuthenticationActivity.start(requireActivity());
                                        } else {
                                            EventBus.getDefault().post(new StreetMessageEvent.UpdateLoginEvent());
                                        }
                                    } else {
                                        Toast.makeText(requireActivity(), "授权失败，无法继续操作", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        getCompositeDisposable().add(disposable);
                    } else {
                        //精准查车
                        if (!CacheUtils.hasCertification()) {
                            AuthenticationActivity.start(requireActivity(), 0);
                        } else {
                            EventBus.getDefault().post(new StreetMessageEvent.UpdateLoginEvent());
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Empty okText or cancelText leaves the TipsDialog's own button text in place; title goes to
     * the tips text and message to the content text.
     */
    protected void showTipDialog(String title, String message, String okText, String cancelText, TipsDialog.TipsListener listener) {
        TipsDialog dialog = new TipsDialog(requireActivity());
        if (!TextUtils.isEmpty(okText)) {
            dialog.setOkText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            dialog.setCancelText(cancelText);
        }
        dialog.setTipsText(title);
        dialog.setContentText(message);
        dialog.setListener(listener);
        dialog.show();
    }
}
