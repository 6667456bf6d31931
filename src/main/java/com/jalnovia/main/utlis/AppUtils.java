/*
 * Gathers app-wide helpers and shared static state: a builder that wraps a header map and a body
 * into one JSON envelope through the shared Gson, lookups from numeric status and channel codes to
 * labels, money rounding, a network check that also alerts, WebView HTML loading, and dp/px
 * conversion. CONTENT, IMG_PATH and URL are mutable statics that ShareUtils reads at call time.
 */
package com.jalnovia.main.utlis;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalnovia.main.other.MapTypeAdapter;
import com.jalnovia.podium.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AppUtils {
    public static final int rows = 10;
    public static final String AlipayId = "YOUR_ALIPAY_APP_ID";
    public static boolean flag = false;
    public static int shareChannel = -1;
    /**
     * ShareUtils reads this share payload on each call and skips blank values; old values stay
     * until something overwrites them.
     */
    public static String CONTENT = "";
    public static String IMG_PATH = "";
    public static String URL = "";
    public static SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Null and whitespace-only text count as empty because of toString().trim(): "  " gives false,
     * while the number 0 gives true because its text is "0".
     */
    public static boolean isNotEmpty(Object object) {
        boolean flag = false;
        if (object != null && object.toString().trim().length() != 0) {
            flag = true;
        }

        return flag;
    }


    /**
     * MapTypeAdapter is registered for the Map<String, Object> type on this one shared instance.
     */
    public static Gson gson = new GsonBuilder().
            registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new MapTypeAdapter()).create();


    /**
     * Changes the caller's mapHeader in place: it adds timestamp, adds token and userId only when
     * they are non-empty, and always sets channel to android. A null body is sent as an empty
     * string, not JSON null.
     */
    public static String getJson(Map<String, String> mapHeader, Object mapBody, String date, String token, String userId) {
        Map<String, Object> mapJSON = new HashMap<String, Object>();
        mapHeader.put("timestamp", date);
        if (token != null && token.length() != 0) {
            mapHeader.put("token", token);
        }
        if (userId != null && userId.length() != 0) {
            mapHeader.put("userId", userId);
        }

        mapHeader.put("channel", "android");
        mapJSON.put("header", mapHeader);
        mapJSON.put("body", mapBody == null ? "" : mapBody);
        return gson.toJson(mapJSON);
    }

    /**
     * 状态
     */
    public static String status(int status) {
        // Codes 1 to 7 map to labels; any other value falls through the switch and returns "".
        String strStatus = "";
        switch (status) {
            case 1:
                strStatus = "草稿";
                break;
            case 2:
                strStatus = "已送审";
                break;
            case 3:
                strStatus = "未审核";
                break;
            case 4:
                strStatus = "已审核";
                break;
            case 5:
                strStatus = "已发布";
                break;
            case 6:
                strStatus = "活动中";
                break;
            case 7:
                strStatus = "活动结束";
                break;
        }
        return strStatus;
    }

    /**
     * Codes 1 to 8 map to labels; unknown codes return "".
     */
    public static String channel(int channel) {
        String strStatus = "";
        switch (channel) {
            case 1:
                strStatus = "安卓";
                break;
            case 2:
                strStatus = "ios";
                break;
            case 3:
                strStatus = "微信";
                break;
            case 4:
                strStatus = "qq";
                break;
            case 5:
                strStatus = "朋友圈";
                break;
            case 6:
                strStatus = "支付宝";
                break;
            case 7:
                strStatus = "空间";
                break;
            case 8:
                strStatus = "新浪";
                break;
        }
        return strStatus;
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static String toBigDecimal(String amount) {
        // Throws for null or non-numeric text. HALF_UP rounds ties away from zero, so "2.345"
        // gives "2.35" and "5" gives "5.00".
        BigDecimal bd = new BigDecimal(amount);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.toString();
    }

    /**
     * True means there is no connection; T.show has then already been called with the net_error
     * string.
     */
    public static boolean isNoNet(Context context) {
        boolean flag = false;
        if (!NetUtils.isConnected(context)) {
            T.show(context, context.getString(R.string.net_error));
            flag = true;
        }
        return flag;
    }

    //string格式化成Html
    public static void toHtml(WebView mWebView, String string) {
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        // Jsoup wraps a fragment in html, head and body, so the WebView gets a whole document. The
        // null base URL means relative links are not resolved against any site.
        Document document = Jsoup.parse(string);
        mWebView.loadDataWithBaseURL(null, document.toString(), "text/html", "utf-8", null);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive values: 10.3 dp at density 2.0 is 20.6, plus
        // 0.5 is 21.1, which gives 21 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding: 45 px at density 3.0 is 15.0, plus 0.5 truncates to 15 dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
