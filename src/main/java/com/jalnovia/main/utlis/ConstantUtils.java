/*
 * Holds shared constants: log tags, the page size, app keys, JSON field names that match the
 * literals AppUtils.getJson writes, and a compact timestamp format. It also provides a one-second
 * click throttle whose state is shared by all callers.
 */
package com.jalnovia.main.utlis;

import java.text.SimpleDateFormat;

public class ConstantUtils {
    public static final String TAG = "BJT";
    public static final String TAG_ERROR = "BJT_ERROR";
    public static final String TAG_SUCCESS = "BJT_SUCCESS";
    public static final int PAGE_SIZE = 10;     //每页面显示條目
    public static final String KEY = "1";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String JSON_HEADER = "header";
    public static final String JSON_BODY = "body";
    public static final String JSON_TIMESTAMP = "timestamp";
    public static final String JSON_TOKEN = "token";
    public static final String JSON_USERID = "userId";
    public static final String JSON_CHANNEL = "channel";
    public static final String ANDROID = "android";
    public static final String JSON_RESULT = "result";
    public static final String JSON_RET = "ret";
    public static final String JSON_DESC = "desc";
    public static final String JSON_SIGN = "sign";
    public static final String KEY1 = "1";
    /**
     * Produces a 14-digit timestamp with no separators, unlike AppUtils.sdfDate.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");//时间格式化

    public static String TITLE = "颁奖台";


    /**
     * Every caller of isFastClick shares this value. It starts at 0, so the first call always
     * passes.
     */
    private static long lastClickTime;


    /**
     * 防止连续点击（间隔1秒）
     */
    public synchronized static boolean isFastClick() {
        // Only accepted clicks move lastClickTime, so rejected taps do not extend the window: a
        // click accepted at 0 ms, one rejected at 900 ms, and one accepted at 1500 ms.
        boolean tooSoon = false;
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            tooSoon = true;
        } else {
            lastClickTime = time;
        }
        return tooSoon;
    }
}
