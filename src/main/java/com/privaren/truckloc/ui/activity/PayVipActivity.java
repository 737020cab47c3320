/*
 * Sells a query product (location or track) for one car and follows the payment until the server
 * reports a final order state. initData maps the payType extra to a feature, labels and payment
 * buttons, then requests products. The list comes back through VipBus, which fills the spinner and
 * the feature summary. A button click runs startPay; a successful PayEvent starts pollOrderStatus
 * on a worker thread, and its PayResultEvent comes back on the main thread to show the result. The
 * products list is shared by the spinner and startPay, and the polling flag is shared with the
 * worker thread.
 */
package com.privaren.truckloc.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.baidu.mapapi.NetworkUtil;
import com.huoche.truck.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.privaren.truckloc.databinding.ActivityPayVipBinding;
import com.privaren.truckloc.util.PreferenceJsonUtils;
import com.privaren.truckloc.util.StatusBarUtil;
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
import com.privaren.truckloc.net.common.vo.UserFeatureVO;
import com.privaren.truckloc.net.constants.FeatureEnum;
import com.privaren.truckloc.net.constants.PayTypeEnum;
import com.privaren.truckloc.net.event.AutoLoginEvent;
import com.privaren.truckloc.net.event.PayEvent;
import com.privaren.truckloc.net.event.PayResultEvent;
import com.privaren.truckloc.net.event.StreetMessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayVipActivity extends BaseActivity<ActivityPayVipBinding>
        implements View.OnClickListener, IWXAPIEventHandler {
    private IWXAPI wxApi;

    /**
     * Default used when payType matches no case in initData; cases 1 to 4 each overwrite it before
     * products are requested.
     */
    private FeatureEnum feature = FeatureEnum.CAR_LOCATION_QUERY_LOCATION;
    /**
     * Codes used throughout: 1 and 2 are location and track for the given car number, and 3 and 4
     * are the same services shown with a fixed label in place of the number.
     */
    private int payType;
    private String carNo;
    /**
     * Filled only by VipBus; its order matches the spinner entries, so a spinner position indexes
     * this list directly.
     */
    private List<ProductVO> products;
    private ArrayAdapter<String> adapter;
    /**
     * Shared between the UI thread and the polling thread. Set true when polling starts, cleared
     * once a terminal order status is seen or the page is destroyed.
     */
    private AtomicBoolean polling = new AtomicBoolean();

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * payType should be one of the codes 1 to 4 read by initData, and carNo must be non-empty or
     * the page closes at once.
     */
    public static void start(Context context, String carNo, int payType) {
        context.startActivity(new Intent(context, PayVipActivity.class)
                .putExtra("carNo", carNo)
                .putExtra("payType", payType));
    }

    /**
     * Builds a separate IWXAPI from the configured app id, which is empty when not configured,
     * just to ask whether the WeChat app is present.
     */
    public boolean isWxAppInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return api.isWXAppInstalled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> list) {
        if (list != null && list.size() > 0) {
            this.products = list;
            ProductVO productVO = list.get(0);

            binding.tvFeatureDescribe.setText(buildFeatureSummary(productVO));
            List<String> prodNames = new ArrayList<>();
            for (ProductVO product : list) {
                prodNames.add(product.getName());
            }
            adapter.clear();
            adapter.addAll(prodNames);
        } else if (!isFinishing()) {//初始化数据失败
            showInitErrorDialog();
        }
        hideProgress();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event.isSucceed()) {
            pollOrderStatus(event.getOrderNo());
        } else {
            Toast.makeText(this, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        hideProgress();
        if (event != null && event.isSuccess()) {
            PayInterface.getProductList(feature);
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_vip;
    }


    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.pay_bg));
        if (getIntent() != null) {
            carNo = getIntent().getStringExtra("carNo");
            // A missing payType extra falls back to 1, the per-car location service.
            payType = getIntent().getIntExtra("payType", 1);
        }
        // Without a car number nothing else is set up; the toast is shown after finish has been
        // requested.
        if (TextUtils.isEmpty(carNo)) {
            finish();
            Toast.makeText(this, "获取实体数据失败，请重新进入", Toast.LENGTH_SHORT).show();
            return;
        }
        binding.tvCarNo.setText(carNo);
        // Cases 3 and 4 replace the car number label with a fixed text. Any other code keeps the
        // default feature and leaves the labels as laid out.
        switch (payType) {
            case 1:
                feature = FeatureEnum.CAR_LOCATION_QUERY_LOCATION;
                binding.ivIcon.setImageResource(R.mipmap.ic_vip_location);
                binding.tvFeeTitle.setText("位置查询服务费用");
                binding.tvServiceName.setText("位置查询服务");
                setTitle("位置查询支付");
                break;
            case 2:
                feature = FeatureEnum.CAR_LOCATION_QUERY_TRACK;
                binding.ivIcon.setImageResource(R.mipmap.ic_vip_route);
                binding.tvFeeTitle.setText("轨迹查询服务费用");
                binding.tvServiceName.setText("轨迹查询服务");
                setTitle("轨迹查询支付");
                break;
            case 3:
                binding.tvCarNo.setText("已入网车辆");
                feature = FeatureEnum.CAR_LOCATION_QUERY_LOCATION_NOCARNO;
                binding.ivIcon.setImageResource(R.mipmap.ic_vip_location);
                binding.tvFeeTitle.setText("位置查询服务费用");
                binding.tvServiceName.setText("位置查询服务");
                setTitle("位置查询支付");
                break;
            case 4:
                binding.tvCarNo.setText("已入网车辆");
                feature = FeatureEnum.CAR_LOCATION_QUERY_TRACK_NOCARNO;
                binding.ivIcon.setImageResource(R.mipmap.ic_vip_route);
                binding.tvFeeTitle.setText("轨迹查询服务费用");
                binding.tvServiceName.setText("轨迹查询服务");
                setTitle("轨迹查询支付");
                break;
        }
        binding.btAliy.setOnClickListener(this);
        binding.btWechat.setOnClickListener(this);
        initWxApi();
        updateButtonVisibility();
        setupViews();

        // The adapter starts empty and is filled by VipBus. The product request is sent last, so
        // the spinner and adapter exist before the list can arrive.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(adapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid in products because entries were added in the same order.
                // The price is shown through doubleValue, so a price of 9.9 displays as 9.9
                // followed by the unit.
                ProductVO productVO = products.get(position);
                binding.tvPrice.setText(productVO.getPrice().doubleValue() + " 元");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.spinner.setVisibility(View.VISIBLE);
        loadProductList();
    }

    private void setupViews() {
    }

    private void initWxApi() {
        // Handing the launch intent to the SDK routes any WeChat callback to onReq or onResp.
        // Registering the app id prepares wxApi, which startPay later passes to PayDao.
        wxApi = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        wxApi.handleIntent(getIntent(), this);
        wxApi.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }


    private void showPaySuccessDialog() {
        // Not cancelable, so the only way out is the button, which leads to onPaySuccessConfirmed.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("支付成功")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    onPaySuccessConfirmed(dialog, which);
                })
                .create();
        alertDialog.show();
    }


    private String buildFeatureSummary(ProductVO product) {
        // One description line per product feature, joined with newlines. Each call also rewrites
        // the unit and note labels, so with several features the last one's labels remain.
        return Linq.of(product.getProductFeatures())
                .map(it -> buildFeatureDescription(product, it))
                .join("\n");
    }


    /**
     * Returns the per-unit price text for one feature and, as a side effect, sets the unit,
     * purchase type, validity and note labels. The service name follows payType: 1 and 3 give
     * location, and 2 and 4 give track.
     */
    private String buildFeatureDescription(ProductVO product, ProductFeatureVO feature) {
        StringBuilder priceHint = new StringBuilder();
        String name;
        if (payType == 1 || payType == 3) {
            name = " 位置查询 ";
        } else {
            name = " 轨迹查询 ";
        }

        if (feature.isLimitAmount()) {
            // Integer division on the whole-number price: a price of 10.5 for 3 uses gives 10 / 3
            // = 3.
            priceHint.append(product.getPrice().intValue() / feature.getAmount());

            binding.tvUnit.setText("元 / 次");
            binding.tvBuyType.setText("购买次数");
            binding.tvValidity.setText("有效次数不限过期时间");
            switch (payType) {
                case 1:
                case 2: {
                    binding.tvNote.setText("说明: 支付成功后，本车辆(" + carNo + ")的每次" + name + "将会扣除一次费用！");
                    break;
                }
                case 3:
                case 4: {
                    binding.tvNote.setText("说明: 支付成功后，购买次数仅限于" + "\"极速查车\"的" + name + "使用");
                    break;
                }
                default:
            }
        }
        // When a feature limits both amount and time, both hints are appended with no separator,
        // and the labels set here replace those from the amount branch.
        if (feature.isLimitExpireTime()) {
            int days = 1;
            // Months count as 30 days and years as 365, and a unit outside these three leaves days
            // at 1. For example, a length of 1 MONTH at price 30 gives 30 / 30 = 1.0 per day.
            switch (feature.getExpireUnit()) {
                case DAY:
                    days = feature.getExpireLength();
                    break;
                case MONTH:
                    days = feature.getExpireLength() * 30;
                    break;
                case YEAR:
                    days = feature.getExpireLength() * 365;
                    break;
            }
            priceHint.append(product.getPrice().floatValue() / days);

            binding.tvUnit.setText("元 / 天");
            binding.tvBuyType.setText("购买天数");
            binding.tvValidity.setText("有效期内不限查询次数");

            switch (payType) {
                case 1:
                case 2: {
                    binding.tvNote.setText("说明: 支付成功后，仅限本车辆(" + carNo + ")的" + name + "在有效期内免费！");
                    break;
                }
                case 3:
                case 4: {
                    binding.tvNote.setText("说明: 支付成功后，有效期内仅限于" + "\"极速查车\"的" + name + "使用");
                    break;
                }
                default:
            }
        }
        // A feature with neither limit is sold as permanent, with no per-unit price.
        if (!feature.isLimitAmount() && !feature.isLimitExpireTime()) {
            priceHint.append("永久有效！");

            binding.tvUnit.setText("");
            binding.tvBuyType.setText("购买服务");
            binding.tvValidity.setText("有效期内不限查询次数");
            switch (payType) {
                case 1:
                case 2: {
                    binding.tvNote.setText("说明: 支付成功后，仅限本车辆(" + carNo + ")的" + name + "在有效期内免费！");
                    break;
                }
                case 3:
                case 4: {
                    binding.tvNote.setText("说明: 支付成功后，有效期内仅限于" + "\"极速查车\"的" + name + "使用");
                    break;
                }
                default:
            }
        }


        return priceHint.toString();
    }


    private void showInitErrorDialog() {
        // Back can dismiss it but a touch outside cannot. Retry sends the request again with the
        // loading indicator shown.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", (dialog, which) -> {
                    loadProductList();
                })
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    private void onPaySuccessConfirmed(DialogInterface dialog, int which) {
        // Saves null over the cached car_feature list, then posts UpdateCarListEvent so that
        // listeners refresh the car list. RESULT_OK is returned to the caller.
        PreferenceJsonUtils.saveList("car_feature", null);

        EventBus.getDefault().post(new StreetMessageEvent.UpdateCarListEvent());
        setResult(RESULT_OK);
        finish();
    }


    private void loadProductList() {
        // The indicator shown here is hidden by VipBus when the list arrives.
        showLoading();
        PayInterface.getProductList(feature);
    }


    private void updateButtonVisibility() {
        // WeChat needs a configured app id and the installed app; Alipay is shown unless the
        // config disables it.
        boolean needWeChat = !TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        binding.btWechat.setVisibility(View.GONE);
        binding.btAliy.setVisibility(View.GONE);
        boolean showWechat = needWeChat;
        boolean showAlipay = !disableAlipay;
        if (showWechat) {
            if (isWxAppInstalled()) {
                showWechat = true;
            } else {
                showWechat = false;
            }
        }
        binding.btWechat.setVisibility(showWechat ? View.VISIBLE : View.GONE);
        binding.btAliy.setVisibility(showAlipay ? View.VISIBLE : View.GONE);
        // Always offer at least one payment option
        if (!showWechat && !showAlipay) {
            binding.btAliy.setVisibility(View.VISIBLE);
        }
    }

    private void startPay(PayTypeEnum payType) {
        // Checks run before anything is sent: first the network, then a loaded product list.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (products == null || products.isEmpty()) {
            Toast.makeText(this, "暂无商品列表，请退出重新进入！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The singleton gets this activity and wxApi before payment starts; onDestroy releases the
        // activity again.
        PayDao.getInstance().setActivity(this).setApi(wxApi);
        // The spinner's selected position picks the product to pay for.
        ProductVO productVO = products.get(binding.spinner.getSelectedItemPosition());
        if (null != productVO) {
            PayInterface.pay(this, productVO, payType, "", carNo);
        } else {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Each button maps to its provider's app payment type.
        switch (view.getId()) {
            case R.id.btWechat: {
                startPay(PayTypeEnum.WXPAY_APP);
                break;
            }
            case R.id.btAliy: {
                startPay(PayTypeEnum.ALIPAY_APP);
                break;
            }
        }
    }


    /**
     * Left empty: WeChat requests and responses delivered through handleIntent cause no action on
     * this page.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
    }


    @Override
    public void onDestroy() {
        // Released before destruction so PayDao does not keep the finished activity; the order
        // polling ends with the page.
        PayDao.getInstance().setActivity(null);
        polling.set(false);
        super.onDestroy();
    }


    /**
     * Network calls block, so they run on a separate thread. PAID, REFUNDED and CLOSED end the
     * loop, each posting a PayResultEvent; leaving the page ends it without one.
     */
    private void pollOrderStatus(String orderNo) {
        // The indicator stays up until payResultEvent hides it, or until the page is left.
        showLoading();
        polling.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService commonApiService = HttpUtils.getInstance().getService(CommonApiService.class);
                // The flag is read once per round, so clearing it in onDestroy ends the loop after
                // the request in progress returns.
                while (polling.get()) {
                    DataResponse<OrderVO> resp = commonApiService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO orderVO = resp.getData();
                    if (!resp.success()) {
                        continue;
                    }
                    switch (orderVO.getPayStatus()) {
                        case PENDING:
                            try {
                                // Waits three seconds between status queries while the order is
                                // still pending.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            //等待继续
                            break;
                        case PAID:
                            // The flag is cleared before the feature request, so the loop ends
                            // after this round whatever that request returns.
                            polling.set(false);
                            DataResponse<List<UserFeatureVO>> resp2 = commonApiService.userFeatures(new BaseDto());
                            if (resp2.success()) {
                                {
                                    // Stores the refreshed features in the cached login data
                                    // before the success event is posted, so screens reading the
                                    // cache see the purchase.
                                    LoginVO data = CacheUtils.getLoginData();
                                    data.setUserFeatures(resp2.getData());
                                    CacheUtils.setLoginData(data);
                                }
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                            } else {
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                            }

                            break;
                        case REFUNDED:
                            polling.set(false);
                            // REFUNDED and CLOSED end polling with a failure event that carries a
                            // status message.
                            EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                            break;
                        case CLOSED:
                            polling.set(false);
                            EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                            break;
                        default:

                    }
                }
            }
        }).start();
    }

}
