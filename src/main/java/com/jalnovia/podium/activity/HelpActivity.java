/*
 * Loads the fixed HELP_CENTER address into a JavaScript-enabled WebView. It sets the title with
 * the feedback string as a second argument, and overrides setBtnRightOnClickListener to start
 * FeedBackActivity.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.URLManager;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseTitleActivity {
    private WebView wvHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_web);
        initView();
    }

    private void initView() {
        setTitle("帮助中心", getString(R.string.feed_back));
        wvHelp = (WebView) findViewById(R.id.wv_help);
        WebSettings settings = wvHelp.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wvHelp.setWebViewClient(new WebViewClient());
        wvHelp.loadUrl(URLManager.HELP_CENTER);
    }

    @Override
    public void setBtnRightOnClickListener() {
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the activity only when there is nothing
        // to go back to.
        if (wvHelp != null && wvHelp.canGoBack()) {
            wvHelp.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
