/*
 * Shows the points rules page in a JavaScript-enabled WebView. The address comes from the
 * "pointsRule" intent extra. When that extra is missing or empty, getPointsRule asks the my-points
 * endpoint with the stored credentials and loads the pointsRule field from a "200" reply. Back
 * walks the WebView history before closing.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.URLManager;
import com.jalnovia.podium.rest.resp.MyPointResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

/**
 * 积分规则：展示启动方传入的 pointsRule 地址，没有时从我的积分接口获取
 */
public class PointRulesActivity extends BaseTitleActivity {
    private WebView wvPointRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_rules_web);
        initView();
    }

    private void initView() {
        setTitle("积分规则");
        wvPointRules = (WebView) findViewById(R.id.wv_point_rules);
        WebSettings settings = wvPointRules.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wvPointRules.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("pointsRule");
        // Exactly one of the two paths loads the page. The network path shows no progress dialog,
        // since its callback overrides neither onBefore nor onAfter.
        if (TextUtils.isEmpty(url)) {
            getPointsRule();
        } else {
            wvPointRules.loadUrl(url);
        }
    }

    // 从我的积分接口取积分规则地址
    private void getPointsRule() {
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());
        // The fixed "0" and "10" arguments are sent as given; only the pointsRule field of the
        // reply is used here.
        Map<String, String> parameter = RequestParameters.getMyPoints(access_token, "0", "10", userPhone, userId);
        new OkHttpRequest.Builder()
                .url(URLManager.MY_POINT)
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<MyPointResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure only a toast appears and the page stays blank.
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(MyPointResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            // A "200" reply with an empty rule address leaves the page blank
                            // without any message.
                            if (wvPointRules != null && !TextUtils.isEmpty(resp.getData().getPointsRule())) {
                                wvPointRules.loadUrl(resp.getData().getPointsRule());
                            }
                        } else if ("9999".equals(resp.getStatus())) {
                            // Status "9999" clears stored user info and opens LoginActivity with
                            // the server message in "byLoginTime", leaving this screen underneath.
                            PreferenceHelper.clearUserInfo(PointRulesActivity.this);
                            Intent intent = new Intent(PointRulesActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through pages opened inside the WebView.
        if (wvPointRules != null && wvPointRules.canGoBack()) {
            wvPointRules.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
