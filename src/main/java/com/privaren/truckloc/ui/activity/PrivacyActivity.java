/*
 * Shows the user agreement, the privacy policy or both in a WebView, chosen by the type extra. A
 * value of 1 loads a bundled agreement page, 2 loads a privacy page from the API base URL, and any
 * other value loads a bundled combined page. For the bundled pages, AppInfoBridge gives the page's
 * JavaScript the app name, company name and support QQ. The remote page gets the same three values
 * as query parameters instead.
 */
package com.privaren.truckloc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.huoche.truck.R;
import com.privaren.truckloc.databinding.ActivityPrivacyBinding;
import com.privaren.truckloc.net.util.PublicUtil;
import com.privaren.truckloc.wiget.LollipopFixedWebView;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {

    /**
     * Defaults to 1, the agreement page, when the extra is missing.
     */
    private int pageType = 1;

    public static void start(Context context, int pageType) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", pageType));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("type", 1);
        }
        LollipopFixedWebView webView = findViewById(R.id.webView);

        if (pageType != 2) {
            // The bridge is registered under the name DuanZiObject, which the page scripts must
            // use; type 2 skips it.
            webView.addJavascriptInterface(new AppInfoBridge(this, PublicUtil.getAppName(this), PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ")), "DuanZiObject");
        }
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for both the bridge calls and the page scripts; DOM storage,
        // database and geolocation are enabled as well.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // Removes these interface names from the WebView so that nothing stays registered under
        // them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        if (pageType == 1) {
            setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        } else if (pageType == 2) {
            setTitle("隐私政策");
            // Appends car_location.html to the base URL, with n set to the app name, gs to the
            // company and qq to the support QQ.
            webView.loadUrl(String.format("%scar_location.html?n=%s&gs=%s&qq=%s", PublicUtil.metadata(this, "API_BASE_URL"), PublicUtil.getAppName(this), PublicUtil.metadata(this, "COMPANY_NAME"), PublicUtil.metadata(this, "KEFU_QQ")));
        } else {
            setTitle("用户协议和隐私政策");
            webView.loadUrl("file:///android_asset/user_agreement_and_privacy.html");
        }

    }


    // Exposes app info to the agreement pages' JavaScript
    public static class AppInfoBridge {
        /**
         * Set once in the constructor and only read by the getters below.
         */
        private String appName;
        private String company;
        private String kefuQq;

        public AppInfoBridge(Context context, String appName, String company, String qq) {
            this.appName = appName;
            this.kefuQq = qq;
            this.company = company;
        }

        /**
         * Only methods marked JavascriptInterface are callable from the page script; each returns
         * the value given at construction.
         */
        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQq;
        }
    }

}
