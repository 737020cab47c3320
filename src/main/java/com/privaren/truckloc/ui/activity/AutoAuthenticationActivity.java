/*
 * Fetches an authorisation page URL from the server, shows it in an embedded AgentWeb view, and
 * completes the authorisation when the page posts a message back. initData calls requestZyAuth,
 * which finishes at once if CacheUtils already holds an authorisation and otherwise requests one
 * of two URLs; the answer arrives as a ZyAuthMessageEvent and builds the web view. Page script
 * calls the spaceTimeGridJSBridge bridge, whose JSON is parsed and posted on EventBus, and
 * zyAuthEvent then reports the preUserId to the server. File pickers the page opens are routed
 * through onShowFileChooser and onActivityResult using the stored callbacks.
 */
package com.privaren.truckloc.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huoche.truck.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AbsAgentWebSettings;
import com.privaren.truckloc.databinding.ActivityAutoAuthenticationBinding;
import com.privaren.truckloc.event.CarInterface;
import com.privaren.truckloc.net.CacheUtils;
import com.privaren.truckloc.net.InterfaceManager.LoginInterface;
import com.privaren.truckloc.net.event.StreetMessageEvent;
import com.privaren.truckloc.net.util.GsonUtil;
import com.privaren.truckloc.ui.bean.ZyAuthBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自动认证
 */
public class AutoAuthenticationActivity extends BaseActivity<ActivityAutoAuthenticationBinding> implements View.OnClickListener {

    /**
     * Null until the page URL arrives, so onBackPressed and onDestroy both check it.
     */
    private AgentWeb agentWeb;

    private String pageUrl;

    /**
     * Pending file-chooser callbacks; each must receive one value per request and is cleared once
     * it has.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Shared by the chooser launch and onActivityResult to recognise the result.
     */
    private int fileChooserRequestCode = 200;

    public static void start(Context context) {
        Intent intent = new Intent(context, AutoAuthenticationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_auto_authentication;
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Only a successful reply builds the web view; on failure the progress is hidden and the
     * screen stays empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getZyAuthUrl(StreetMessageEvent.ZyAuthMessageEvent event) {
        hideProgress();
        if (event.success) {
            pageUrl = event.response.getData();
            initWebView();
        }
    }

    @Override
    public void initData() {
        super.initData();
        requestZyAuth();
    }

    /**
     * A stored auth time of 0 requests the authorisation URL, any other value the agreement URL;
     * both replies use the same event type.
     */
    private void requestZyAuth() {
        showLoading();
        if (!CacheUtils.hasZyAuth()) {//查询有没有授权
            if (CacheUtils.getZyAuthTime() == 0) {
                CarInterface.getZyAuthUrl(new StreetMessageEvent.ZyAuthMessageEvent());
            }else{
                CarInterface.getZyAgreementUrl(new StreetMessageEvent.ZyAuthMessageEvent());
            }
        } else {//有授权
            hideProgress();
            Toast.makeText(this, "当前已是认证状态！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initWebView() {
        // The view fills binding.webView, and the bridge name must match the one the page's script
        // calls.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(binding.webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();
        builder.addJavascriptInterface("spaceTimeGridJSBridge", new ZyAuthJsBridge(this));
        builder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);

        builder.setWebChromeClient(new com.just.agentweb.WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Toast.makeText(AutoAuthenticationActivity.this, "选择文件", Toast.LENGTH_SHORT).show();
                uploadMessageArray = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, fileChooserRequestCode);
                } catch (ActivityNotFoundException e) {
                    uploadMessageArray = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }
        });
        builder.setAgentWebWebSettings(new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                // Defaults are applied first and then overridden, e.g. no cache so each visit
                // reloads the page, and a fixed mobile user-agent string.
                super.toSetting(agentWeb.getWebCreator().getWebView());
                WebSettings webSettings = getWebSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setBlockNetworkImage(false);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setAllowFileAccess(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setDefaultTextEncodingName("UTF-8");
                webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
            }
        });

        AgentWeb.PreAgentWeb preparedWeb = builder.createAgentWeb();
        preparedWeb.ready();
        agentWeb = preparedWeb.go(pageUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes are ignored, as is a result with no pending callback; a cancelled or
        // empty result delivers null.
        if (requestCode == fileChooserRequestCode) {
            if (uploadMessage == null && uploadMessageArray == null) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != fileChooserRequestCode || uploadMessageArray == null) return;
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
        }
        uploadMessageArray.onReceiveValue(results);
        // Cleared so a later chooser request does not reuse a callback that already received its
        // value.
        uploadMessageArray = null;
    }

    @Override
    public void onBackPressed() {
        // When agentWeb exists and back() returns true the press is consumed; otherwise the activity
        // closes.
        if (agentWeb == null || !agentWeb.back())
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The web view exists only after the URL arrived, hence the check.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHelper.showAd(binding.adLayout, this);
    }

    public static class ZyAuthJsBridge {

        public ZyAuthJsBridge(Context context) {
        }

        @JavascriptInterface
        public void postMessage(String msg) {
            // The message is expected as JSON matching ZyAuthBean.
            ZyAuthBean authBean = GsonUtil.fromJson(msg, ZyAuthBean.class);
            EventBus.getDefault().post(authBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zyAuthEvent(ZyAuthBean zyAuthBean) {
        // A message without a bean or data is ignored; otherwise its preUserId is reported to the
        // server.
        if (zyAuthBean == null || zyAuthBean.getData() == null) {
            return;
        }
        showLoading();
        CarInterface.addZyUserAuth(zyAuthBean.getData().getPreUserId(), new StreetMessageEvent.ADDZyAuthMessageEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zyAuthEvent(StreetMessageEvent.ADDZyAuthMessageEvent event) {
        // Success also finishes the screen; failure shows the server result and stays on the page.
        hideProgress();
        if (event.success) {
            // Logging in again stores the new authorisation's expiry time.
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(), CacheUtils.getUserPassword().getPassword());
            Toast.makeText(this, "认证成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "" + event.result, Toast.LENGTH_SHORT).show();
        }
    }
}
