/*
 * Receives WeChat OpenSDK callbacks and turns payment responses into PayEvent posts on EventBus.
 * onCreate and onNewIntent pass each intent to IWXAPI.handleIntent, which calls back onReq or
 * onResp on this activity. onResp maps the error code to a success or failure event and then
 * closes the activity.
 */
package com.privaren.truckloc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huoche.truck.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity
        implements IWXAPIEventHandler {
    private IWXAPI api;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        // The app id comes from the login config under "wxappId". CacheUtils.getLoginData() must
        // return a value before this activity opens.
        api = WXAPIFactory.createWXAPI(this,
                CacheUtils.getLoginData().getConfig("wxappId", ""));

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled when the activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("WXPayEntryActivity", "onPayReq, errCode = " + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        //app发送消息给微信，处理返回消息的回调
        Log.d("WXPayEntryActivity",
                "onPayFinish, errCode = " + resp.errCode
                        + resp.errStr + resp.openId + "transaction=" + resp.transaction);
        // 5: 微信支付的返回类型
        if (resp.getType() == 5) {
            int errCode = resp.errCode;
            // Code 0 posts success with the order number from PayResp.extData. Code -2 posts a
            // failure with the cancelled message, and any other code posts a generic failure.
            if (errCode == 0) {
                EventBus.getDefault()
                        .post(new PayEvent().setSucceed(true).setOrderNo(((PayResp) resp).extData));
            } else if (errCode == -2) {
                EventBus.getDefault().post(new PayEvent().setSucceed(false).setMsg("已取消"));
            } else {
                EventBus.getDefault().post(new PayEvent().setSucceed(false).setMsg("支付失败"));
            }
        }
        // Runs for every response, including types other than 5, so the activity never stays open
        // after a callback.
        finish();
    }
}
