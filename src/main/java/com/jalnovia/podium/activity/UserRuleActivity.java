/*
 * Shows the user agreement page in a WebView. onCreate inflates the layout, and initView sets up
 * the WebView and loads the URL from the "agreementUrl" intent extra. When that extra is missing
 * or empty, getUserRule asks the agreement endpoint for the URL and loads it in the response
 * callback. Back presses step back through the WebView's page history before they close the
 * screen.
 */
package com.jalnovia.podium.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.URLManager;
import com.jalnovia.podium.rest.resp.UserRuleResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

/**
 * 用户使用协议：打开 agreementUrl，没有传入时从使用协议接口获取
 */
public class UserRuleActivity extends BaseTitleActivity {
    private WebView wvUserRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_rule_web);
        initView();
    }

    private void initView() {
        setTitle("用户协议");
        wvUserRule = (WebView) findViewById(R.id.wv_user_rule);
        WebSettings settings = wvUserRule.getSettings();
        // JavaScript and DOM storage are turned on for pages that need scripts or local storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to an external browser.
        wvUserRule.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("agreementUrl");
        if (TextUtils.isEmpty(url)) {
            getUserRule();
        } else {
            wvUserRule.loadUrl(url);
        }
    }

    // 获取使用协议地址
    private void getUserRule() {
        // The request is tagged with this activity. Only status "200" with a non-empty URL loads a
        // page. Any other status shows the server's message, and a network error shows a fixed
        // toast, leaving the WebView blank.
        new OkHttpRequest.Builder()
                .url(URLManager.USER_AGREEMENT)
                .params(RequestParameters.getInfo())
                .tag(this)
                .get(new ResultCallback<UserRuleResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(getApplicationContext(), "获取用户协议失败，请检查网络");
                    }

                    @Override
                    public void onResponse(UserRuleResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            if (wvUserRule != null && !TextUtils.isEmpty(resp.getData().getAgreementUrl())) {
                                wvUserRule.loadUrl(resp.getData().getAgreementUrl());
                            }
                        } else {
                            ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when the WebView has no earlier page to return to.
        if (wvUserRule != null && wvUserRule.canGoBack()) {
            wvUserRule.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
