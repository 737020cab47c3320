/*
 * Payment page for the violation-query feature of one vehicle. It takes the UserCar from the
 * launching intent, requests the product list through PayInterface, and shows the first product's
 * price and per-use or per-day description when the list arrives over EventBus. A tap on the
 * Alipay or WeChat button hands that product, the pay type and the car number to PayInterface.pay,
 * with PayDao holding this activity and the WeChat API. A successful PayEvent starts a background
 * thread that polls the order status and reports back as a PayResultEvent on the main thread. On
 * success the page refreshes the cached user features and returns to CarViolationActivity. The
 * polling flag is shared between that thread and onDestroy.
 */
package com.privaren.truckloc.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.huoche.truck.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.privaren.truckloc.databinding.ActivityPayViolationBinding;
import com.privaren.truckloc.net.BaseDto;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.DataResponse;
import com.privaren.truckloc.net.HttpUtils;
import com.privaren.truckloc.net.InterfaceManager.PayInterface;
import com.privaren.truckloc.net.Linq;
import com.privaren.truckloc.net.PayDao;
import com.privaren.truckloc.net.common.CommonApiService;
import com.privaren.truckloc.net.common.dto.OrderStatusDto;
import com.privaren.truckloc.net.common.vo.LoginVO;
import com.privaren.truckloc.net.common.vo.OrderVO;
import com.privaren.truckloc.net.common.vo.ProductFeatureVO;
import com.privaren.truckloc.net.common.vo.ProductVO;
import com.privaren.truckloc.net.common.vo.UserCar;
import com.privaren.truckloc.net.common.vo.UserFeatureVO;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.constants.PayTypeEnum;
import com.privaren.truckloc.net.event.AutoLoginEvent;
import com.privaren.truckloc.net.event.PayEvent;
import com.privaren.truckloc.net.event.PayResultEvent;
import com.privaren.truckloc.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付违章
 */
public class PayViolationActivity extends BaseActivity<ActivityPayViolationBinding> implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * WeChat SDK handle, created and registered in initWxApi with the configured wxappId and
     * passed to PayDao before each payment.
     */
    private IWXAPI wxApi;

    /**
     * Read from the "userCar" intent extra; initData finishes the page when it is absent, so later
     * methods rely on it being set.
     */
    private UserCar userCar; //用户载具
    /**
     * Set only by VipBus with a non-empty list; startPay refuses to pay while it is null or empty
     * and always pays for element 0.
     */
    private  List<ProductVO> productList; //商品列表
    /**
     * Feature whose products are requested, both at start and again after a successful auto-login.
     */
    private  FeatureEnum queryFeature = FeatureEnum.CAR_LOCATION_QUERY_VIOLATION; //当前功能

    /**
     * Shared by the polling thread and the main thread: set true when polling starts, cleared by a
     * final order status or by onDestroy; AtomicBoolean makes each change visible across threads.
     */
    private AtomicBoolean polling = new AtomicBoolean();

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_violation;
    }

    @Override
    public void initData() {
        super.initData();
        //状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.pay_bg));

        if(getIntent() != null){
            this.userCar = (UserCar) getIntent().getSerializableExtra("userCar");
        }

        // Without a vehicle there is no car number to show or pay for, so the page closes; the
        // return keeps the rest of the setup from running.
        if (userCar == null) {
            finish();
            Toast.makeText(this, "获取实体数据失败，请重新进入", Toast.LENGTH_SHORT).show();
            return;
        }

        binding.tvCarNo.setText(userCar.getCarNo());

        binding.btAliy.setOnClickListener(this);
        binding.btWechat.setOnClickListener(this);

        // Order matters: the WeChat API is built before the buttons are shown, and the product
        // request goes last because it shows the loading indicator that VipBus later hides.
        initWxApi();
        updatePayButtons();
        reserved();
        loadProductList();

        // Only informs the user; the page stays open and payment is still offered when the feature
        // is already usable.
        if (CacheUtils.canUse(FeatureEnum.CAR_LOCATION_QUERY_VIOLATION)) {
            Toast.makeText(this, "提示：当前已是VIP会员", Toast.LENGTH_SHORT).show();
        }
    }

    private void reserved() {
    }

    private void loadProductList() {
        showLoading();
        PayInterface.getProductList(queryFeature);
    }

    /**
     * 更新支付按钮
     */
    private void updatePayButtons() {
        final boolean wxUnconfigured = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        final boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        binding.btWechat.setVisibility(View.GONE);
        binding.btAliy.setVisibility(View.GONE);
        // Both buttons start hidden; WeChat is shown only with a non-empty wxappId and the app
        // installed, Alipay unless the disableAlipay config is true.
        boolean alipayVsbl = !disableAlipay;
        boolean wxVsbl = !wxUnconfigured && isWxInstalled();
        binding.btWechat.setVisibility(wxVsbl ? View.VISIBLE : View.GONE);
        binding.btAliy.setVisibility(alipayVsbl ? View.VISIBLE : View.GONE);

        // Fallback so one way to pay always remains: for example, disableAlipay true and no WeChat
        // installed still leaves the Alipay button visible.
        if (!wxVsbl && !alipayVsbl) {
            binding.btAliy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化微信api
     */
    private void initWxApi() {
        // The same wxappId from the cached login config is used to create and register the API;
        // handleIntent passes this activity's intent to the SDK, with this activity as the event
        // handler.
        wxApi = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        wxApi.handleIntent(getIntent(), this);
        wxApi.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }


    /**
     * 描述权益
     */
    private String describeFeatures(ProductVO product) {
        // Builds one line per product feature and joins them with newlines; because
        // describeFeature also sets the currency label, the label ends up matching the last
        // feature.
        return Linq.of(product.getProductFeatures()).map(f -> describeFeature(product, f)).join("\n");
    }

    /**
     * 描述权益
     */
    private String describeFeature(final ProductVO product, final ProductFeatureVO productFeature) {
        final StringBuilder sb = new StringBuilder();
        // Per-use price: the integer part of the price divided by the feature's amount, so price
        // 30 with amount 10 shows 3 per use.
        if (productFeature.isLimitAmount()) {
            sb.append("" + (product.getPrice().intValue() / productFeature.getAmount()));
            binding.tvCurrency.setText("元 / 次");
        }
        // Per-day price: the expiry length is turned into days, counting a month as 30 and a year
        // as 365, so a one-year feature priced 365 shows 1.0 per day; any other unit leaves days
        // at 1 and shows the whole price.
        if (productFeature.isLimitExpireTime()) {
            int days = 1;
            switch (productFeature.getExpireUnit()) {
                case DAY:
                    days = productFeature.getExpireLength();
                    break;
                case MONTH:
                    days = productFeature.getExpireLength() * 30;
                    break;
                case YEAR:
                    days = productFeature.getExpireLength() * 365;
                    break;
            }
            sb.append("" + (product.getPrice().floatValue() / days));
            binding.tvCurrency.setText("元 / 天");
        }
        // With neither limit the feature is described as valid forever and the currency label is
        // cleared.
        if (!productFeature.isLimitAmount() && !productFeature.isLimitExpireTime()) {
            sb.append("永久有效！");
            binding.tvCurrency.setText("");
        }
        return sb.toString();
    }

    /**
     * 加载商品列表完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(final ArrayList<ProductVO> list) {
        if (list != null && list.size() > 0) {
            this.productList = list;
            binding.tvFeatureDescribe.setText(describeFeatures(list.get(0)));
            binding.tvPrice.setText(String.valueOf(list.get(0).getPrice().doubleValue()));
        } else if (!isFinishing()) {
            showInitErrorDialog();
        }
        hideProgress();
    }

    /**
     * Retry calls loadProductList, which shows loading and requests again; a touch outside does
     * not dismiss the dialog, but back still cancels it because it is cancelable.
     */
    private void showInitErrorDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadProductList();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(final AutoLoginEvent event) {
        hideProgress();
        if (event != null && event.isSuccess()) {
            PayInterface.getProductList(queryFeature);
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 是否安装微信
     */
    public boolean isWxInstalled() {
        // Builds a separate API instance with the same wxappId only to ask whether the WeChat app
        // is installed.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return iwxapi.isWXAppInstalled();
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped button's id to its pay type; other ids are ignored.
        switch (v.getId()) {
            case R.id.btAliy:
                startPay(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btWechat:
                startPay(PayTypeEnum.WXPAY_APP);
                break;
            default:
                break;
        }
    }

    /**
     * 开始支付
     */
    private void startPay(PayTypeEnum payType) {
        if (!NetworkUtils.isConnected()) {
            //没网
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // PayDao gets this activity and the WeChat API before the pay call; onDestroy clears the
        // activity again.
        PayDao.getInstance().setActivity(this).setApi(wxApi);

        if (productList == null || productList.isEmpty()) {
            Toast.makeText(this, "暂无商品列表，请退出重新进入！", Toast.LENGTH_SHORT).show();
            return;
        }

        PayDao.getInstance().setActivity(this).setApi(wxApi);

        //选中商品有值
        final ProductVO selectedProduct = productList.get(0);
        // Always the first product, the same one VipBus displayed; it goes to PayInterface.pay
        // together with an empty string and the car number.
        if (selectedProduct != null)
            PayInterface.pay(this, selectedProduct, payType, "", userCar.getCarNo());
        else
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
    }

    /**
     * 支付完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(final PayEvent event) {
        // A successful callback only starts the check: the order number is polled on the server
        // for its real status. On failure the message is shown, and the concatenation turns a null
        // message into "null".
        if (event.isSucceed()) {
            pollOrderStatus(event.getOrderNo());
        } else {
            Toast.makeText(this, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loading is shown and the flag is set before the thread starts, so onDestroy can stop it; the
     * API calls inside return their responses directly and therefore run off the main thread.
     */
    private void pollOrderStatus(final String orderNo) {
        showLoading();
        polling.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
                // PAID, REFUNDED and CLOSED clear the flag, as does onDestroy. While the status
                // stays PENDING, the order is queried again every 3000 ms.
                while (polling.get()) {
                    // One status request per pass; once a pass clears the flag, the loop ends
                    // after that pass.
                    DataResponse<OrderVO> resp = api.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO order = resp.getData();
                    if (resp.success()) {
                        switch (order.getPayStatus()) {

                            case PENDING:
                                try {
                                    Thread.sleep(3000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // The flag is cleared first, then the user's features are fetched
                            // again and written back to the cached login data, and a success
                            // result is posted.
                            case PAID:
                                // 支付成功
                                polling.set(false);
                                // 重新加载用户功能
                                DataResponse<List<UserFeatureVO>> featuresResp = api.userFeatures(new BaseDto());
                                if (featuresResp.success()) {
                                    final LoginVO loginData = CacheUtils.getLoginData();
                                    loginData.setUserFeatures(featuresResp.getData());
                                    CacheUtils.setLoginData(loginData);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                    break;
                                }
                                // Reached only when the feature fetch failed: the payment went
                                // through, but the cache was not updated, so a failure result asks
                                // the user to restart.
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                break;
                            // Refunded and closed orders also end polling, each posting a failure
                            // result with its own message.
                            case REFUNDED:
                                polling.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                polling.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 支付结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(final PayResultEvent event) {
        // Ends the loading shown when polling began; success opens the confirmation dialog,
        // failure shows the result text, and a null event gets a generic data-sync message.
        hideProgress();
        if (event != null) {
            if (event.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + event.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示支付成功弹窗
     */
    private void showPaySuccessDialog() {
        // Not cancelable, so the confirm button and returnToViolation are the only way out.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("支付成功")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    returnToViolation(dialog, which);
                }).show();
    }

    /**
     * 返回违章
     */
    private void returnToViolation(DialogInterface dialog, int which) {
        // Opens the violation page for the same vehicle, reports RESULT_OK to any caller and
        // closes this page.
        CarViolationActivity.startWithUserCar(this,userCar);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        // Clears the activity reference given to PayDao so the singleton no longer points at a
        // destroyed activity, and ends the order polling with the page.
        PayDao.getInstance().setActivity(null);
        polling.set(false);
        super.onDestroy();
    }

    public static void startWithUserCar(Context context,UserCar userCar){
        Intent intent = new Intent(context,PayViolationActivity.class);
        // Stores the vehicle under the "userCar" key that initData reads back with
        // getSerializableExtra.
        intent.putExtra("userCar",userCar);
        context.startActivity(intent);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }
}
