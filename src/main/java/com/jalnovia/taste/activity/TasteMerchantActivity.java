/*
 * Hosts a merchant web page in a WebView with JavaScript on. The page address is built from the
 * storeId and businessId extras plus the token, phone and user id that PreferenceHelper supplies.
 * The page can call back into the activity through an object named "contact" to close itself or
 * open the dialer. The Back key and close() both step back through the WebView's history and
 * finish the activity only when no earlier page remains.
 */
package com.jalnovia.taste.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;

/**
 * h5入口
 *
 */
public class TasteMerchantActivity extends Activity {
    /**
     * Shared by onCreate, the Back-key handler and the JavaScript bridge, which all navigate or
     * load through it.
     */
    WebView wvBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taste_activity_merchant);
        Intent intent = getIntent();
        String storeId = intent.getStringExtra("storeId");
        String businessId = intent.getStringExtra("businessId");
        wvBody = (WebView) findViewById(R.id.webview);

        WebViewClient wvClient = new WebViewClientDemo();
        wvBody.setWebViewClient(wvClient);

        // 设置能够解析Javascript的浏览器
        wvBody.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

        });
        wvBody.getSettings().setJavaScriptEnabled(true);
        wvBody.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvBody.loadUrl("http://merchant.example:8090/ernie/taste/customerDish.ernie?" + "businessId=" + businessId + "&accessToken=" + PreferenceHelper.getAccessToken(this) + "&sourceType=&" + "storeId=" + storeId + "&userPhone=" + PreferenceHelper.getLoginPhone(this) + "&userId=" + PreferenceHelper.getUserId(this));

        WebViewClientDemo demoClient = new WebViewClientDemo();
        wvBody.setWebViewClient(demoClient);

        // The page reaches the Contact methods that carry @JavascriptInterface under the
        // JavaScript name "contact".
        wvBody.addJavascriptInterface(new Contact(), "contact");
    }

    /**
     * Returning false for every other key skips the Activity's default key handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvBody.canGoBack()) {
                wvBody.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    final private class Contact {
        @JavascriptInterface
        public void close() {
            // Bridge methods run off the UI thread, so the WebView calls are posted to it.
            wvBody.post(new Runnable() {
                @Override
                public void run() {
                    if (wvBody.canGoBack()) {
                        wvBody.goBack(); // goBack()表示返回WebView的上一页面

                    } else {
                        finish();
                    }
                }
            });

        }

        @JavascriptInterface
        public void showAddress() {

        }

        @JavascriptInterface
        public void showCall(String phone) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }

        /**
         * Calls the page's getBusinessId function with a fixed comma-separated list of field
         * names; the page returns nothing.
         */
        public void showcontacts() {
            String json = "businessId,accessToken,sourceType,storeId";
            // 调用h5方法，h5无返回数据
            wvBody.loadUrl("javascript:getBusinessId" + "('" + json + "')");
        }

    }


    // 这个类就继承WebView的Client帮助类
    class WebViewClientDemo extends WebViewClient {

        /**
         * Each navigation is loaded back into this same WebView. A URL equal to "1" also finishes
         * the activity, although the load below still runs.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d("=====", url);
            if ("getLoginInfo".equals(url)) {

            }
            if ("loginOut".equals(url)) {

            }
            if ("exit".equals(url)) {

            }
            if ("1".equals(url)) {
                TasteMerchantActivity.this.finish();
            }
            webView.loadUrl(url);
            return true; // 由当前WebView自行加载url
        }
    }


}
