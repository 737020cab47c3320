// Stand-in for AgentWeb's WebChromeClient: the Android one, set on AgentWeb's WebView.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
