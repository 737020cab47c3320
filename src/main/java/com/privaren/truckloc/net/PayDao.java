/*
 * Keeps one shared instance whose activity and WeChat API are set by callers before pay runs. A
 * confirmed order is routed by its pay type: WXPAY_APP goes to WeChat, and every other type goes
 * to Alipay. The Alipay result and every failure path post a PayEvent to EventBus.
 */
package com.privaren.truckloc.net;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.privaren.truckloc.net.common.vo.ConfirmOrderVO;
import com.privaren.truckloc.net.constants.PayTypeEnum;
import com.privaren.truckloc.net.event.PayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Starts the payment app for a confirmed order. WeChat answers later through
 * WXPayEntryActivity; Alipay's SDK answers at once, on the caller's worker thread.
 */
public class PayDao {
    private static final PayDao instance = new PayDao();
    private IWXAPI api;
    /**
     * Held by the singleton until replaced; Alipay's PayTask is built from it.
     */
    private Activity activity;

    public static PayDao getInstance() {
        return instance;
    }

    /** The screen Alipay's SDK pays from. */
    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    public void pay(ConfirmOrderVO order) {
        if (order.getPayType() == PayTypeEnum.WXPAY_APP) {
            payByWechat(order);
        } else {
            // payV2 blocks until the user leaves the Alipay screen, so this line must not run on
            // the main thread.
            Map<String, String> result = new PayTask(activity).payV2(order.getPaymentData(), true);
            // Only resultStatus "9000" counts as success, and any other or missing status is a
            // failure; memo becomes the message.
            EventBus.getDefault().post(new PayEvent().setSucceed("9000".equals(result.get("resultStatus")))
                    .setOrderNo(order.getOrderNo()).setMsg(result.get("memo")));
        }
    }

    private void payByWechat(ConfirmOrderVO order) {
        // A missing API or an uninstalled WeChat fails at once with a fixed message.
        if (api == null || !api.isWXAppInstalled()) {
            fail("未安装微信");
            return;
        }
        try {
            // paymentData is parsed as a JSON object whose fields are copied into the PayReq by
            // name, and optString turns a missing field into an empty string.
            JSONObject json = new JSONObject(order.getPaymentData());
            PayReq req = new PayReq();
            req.appId = json.optString("appId");
            req.partnerId = json.optString("partnerId");
            req.prepayId = json.optString("prepayId");
            req.packageValue = json.optString("packageValue");
            req.nonceStr = json.optString("nonceStr");
            req.timeStamp = json.optString("timeStamp");
            req.sign = json.optString("sign");
            // The order number travels in extData.
            req.extData = order.getOrderNo();
            // A false return fails at once with a fixed message; a true return posts nothing here.
            if (!api.sendReq(req)) {
                fail("微信支付启动失败");
            }
        } catch (JSONException e) {
            fail("支付参数错误");
        }
    }

    private void fail(String msg) {
        EventBus.getDefault().post(new PayEvent().setSucceed(false).setMsg(msg));
    }
}
