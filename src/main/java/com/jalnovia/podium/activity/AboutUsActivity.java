/*
 * Shows this app's version name in a text view and loads the fixed ABOUT_US address into a WebView
 * with JavaScript and DOM storage enabled.
 */
package com.jalnovia.podium.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.URLManager;

/**
 * 关于我们：版本号和关于我们页面
 */
public class AboutUsActivity extends BaseTitleActivity {
    private WebView wvAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_web);
        initView();
    }

    private void initView() {
        setTitle("关于我们");
        TextView tvVersion = (TextView) findViewById(R.id.tv_about_us_version);
        try {
            // Reads the versionName of this app's own package and prefixes it with "v". If the
            // lookup throws, the stack trace is printed and the text is left unset.
            tvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        wvAboutUs = (WebView) findViewById(R.id.wv_about_us);
        WebSettings settings = wvAboutUs.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        wvAboutUs.setWebViewClient(new WebViewClient());
        wvAboutUs.loadUrl(URLManager.ABOUT_US);
    }
}
