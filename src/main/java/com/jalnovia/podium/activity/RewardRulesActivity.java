/*
 * Shows reward rules in a WebView from the "url" intent extra, which may hold either an address or
 * the rules as HTML text.
 */
package com.jalnovia.podium.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.podium.R;

/**
 * 领奖规则：url 为网址时打开网页，为规则文字时直接显示
 */
public class RewardRulesActivity extends BaseTitleActivity {
    private WebView wvRewardRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_rules_web);
        initView();
    }

    private void initView() {
        setTitle("领取规则");
        wvRewardRules = (WebView) findViewById(R.id.wv_reward_rules);
        WebSettings settings = wvRewardRules.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wvRewardRules.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra shows a fixed placeholder message instead.
        if (TextUtils.isEmpty(url)) {
            wvRewardRules.loadDataWithBaseURL(null, "暂无规则", "text/html", "utf-8", null);
        } else if (url.startsWith("http")) {
            wvRewardRules.loadUrl(url);
        } else {
            wvRewardRules.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history before leaving the screen.
        if (wvRewardRules != null && wvRewardRules.canGoBack()) {
            wvRewardRules.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
