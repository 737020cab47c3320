// Stand-in for AgentWeb: puts a plain WebView in the given parent, with the JS interfaces, chrome client and settings given.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private final Map<String, Object> jsInterfaces = new LinkedHashMap<>();
        private WebChromeClient webChromeClient;
        private AbsAgentWebSettings webSettings;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * This stub adds no progress indicator, unlike AgentWeb, whose default indicator draws a
         * progress bar over the page.
         */
        public CommonBuilder useDefaultIndicator() {
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            jsInterfaces.put(name, object);
            return this;
        }

        // Android only exposes @JavascriptInterface methods, which is the strict check.
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.webSettings = settings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static class PreAgentWeb {
        private final CommonBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        public PreAgentWeb ready() {
            if (agentWeb != null) {
                return this;
            }
            WebView webView = new WebView(builder.activity);
            builder.parent.addView(webView, builder.layoutParams);
            agentWeb = new AgentWeb(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            if (builder.webSettings != null) {
                builder.webSettings.bindAgentWebSupport(agentWeb);
            }
            for (Map.Entry<String, Object> e : builder.jsInterfaces.entrySet()) {
                webView.addJavascriptInterface(e.getValue(), e.getKey());
            }
            // A plain WebViewClient loads each link inside the view, whereas AgentWeb's default
            // client also hands non-web schemes such as tel: to other apps.
            webView.setWebViewClient(new WebViewClient());
            if (builder.webChromeClient != null) {
                webView.setWebChromeClient(builder.webChromeClient);
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
