// Stand-in for Capacitor's Cordova web view: runs scripts in its WebView.
package com.getcapacitor.cordova;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public class MockCordovaWebViewImpl {
    public final WebView webView;

    public MockCordovaWebViewImpl(WebView webView) {
        this.webView = webView;
    }

    public static void a(MockCordovaWebViewImpl owner, String script, ValueCallback<String> callback) {
        owner.webView.evaluateJavascript(script, callback);
    }
}
