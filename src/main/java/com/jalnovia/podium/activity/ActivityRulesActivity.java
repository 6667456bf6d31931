/*
 * Loads the address passed in the "ruleurl" intent extra into a JavaScript-enabled WebView, and
 * makes the back key walk the page history before leaving.
 */
package com.jalnovia.podium.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.podium.R;

/**
 * 活动规则：打开启动方传入的 ruleurl
 */
public class ActivityRulesActivity extends BaseTitleActivity {
    private WebView wvActivityRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_rules_web);
        initView();
    }

    private void initView() {
        setTitle("活动规则");
        wvActivityRules = (WebView) findViewById(R.id.wv_activity_rules);
        WebSettings settings = wvActivityRules.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes links open inside this WebView rather than being handed to
        // another app.
        wvActivityRules.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("ruleurl");
        // With a missing or empty extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            wvActivityRules.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the WebView; it closes the activity only when no
        // history is left.
        if (wvActivityRules != null && wvActivityRules.canGoBack()) {
            wvActivityRules.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
