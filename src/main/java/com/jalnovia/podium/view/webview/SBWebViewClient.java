/*
 * A WebViewClient whose page-finished callback is overridden to do nothing.
 */
package com.jalnovia.podium.view.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SBWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
