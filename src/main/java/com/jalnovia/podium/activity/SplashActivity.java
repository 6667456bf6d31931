/*
 * Runs the launch screen: onCreate starts a location client that keeps storing the device's
 * coordinates and requests the podium banner list. Whatever the request's outcome, a message is
 * posted to mHandler with a one-second delay. Handling that message starts MainTabActivity with
 * the banner list held on the application object and finishes this screen. The location client is
 * stopped in onDestroy, so coordinates are gathered only while this screen exists.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.podium.BaseApplication;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.PodiumBannerResp;
import com.jalnovia.podium.utils.Logger;
import com.jalnovia.podium.utils.SharedPreferencesBannerList;
import com.jalnovia.podium.utils.ToastUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseTitleActivity implements Serializable {
    /**
     * Message code that mHandler matches to launch the main screen; only the banner callbacks post
     * it.
     */
    private final static int MSG_WHAT_START_MAIN = 0x6f;
    /**
     * 位置提供者
     */
    private LocationClient mLocationClient;
    /**
     * Last usable longitude (sMapX) and latitude (sMapY) as strings, kept static so other classes
     * can read them. Both are null until a GPS or network fix arrives.
     */
    public static String sMapX = null;
    public static String sMapY = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initLocationClient();
        mLocationClient.start();
        //获取颁奖台
        getPodiumBanner();
    }

    public void initLocationClient() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null result triggers another fix request instead of recording anything.
                if (location == null) {
                    mLocationClient.requestLocation();
                    return;
                }
                // Only GPS and network fixes are stored, both in the static fields and in
                // preferences. Any other location type triggers another request and a log line.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    sMapX = String.valueOf(location.getLongitude());
                    sMapY = String.valueOf(location.getLatitude());
                    PreferenceHelper.setUserLatitude(getApplicationContext(), sMapY);
                    PreferenceHelper.setUserLogtitude(getApplicationContext(), sMapX);
                } else {
                    mLocationClient.requestLocation();
                    Logger.i(this, "位置获取失败");
                }
            }
        });
        LocationClientOption mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mOption.setCoorType("bd09ll");
        // A scan span of 500 ms makes the client report repeatedly rather than once, so the stored
        // coordinates keep updating until stop is called.
        mOption.setScanSpan(500);
        mOption.setIsNeedAddress(true);
        mOption.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(mOption);
    }

    /**
     * @return Returns the locationClient
     */
    public LocationClient getLocationClient() {
        return this.mLocationClient;
    }

    //延时跳转主界面
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_START_MAIN:
                    startMainActivity();
                    break;
            }
        }
    };

    /**
     * 跳转颁奖台
     */
    private void startMainActivity() {
        Intent intent = new Intent();
        // The list is read from the application object at launch time. It holds what the banner
        // callback stored, or its earlier contents if the request failed.
        intent.putExtra("list", (Serializable) BaseApplication.application.podiumBannerList);
        intent.setClass(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopping the client ends location callbacks, which would otherwise keep writing
        // coordinates after this screen is destroyed.
        mLocationClient.stop();
        super.onDestroy();
    }


    /**
     * @name 获取颁奖台
     */
    private void getPodiumBanner() {
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId=PreferenceHelper.getUserId(this);
        final Map<String, String> parameter = RequestParameters.getPodiumBanner(access_token, userPhone ,userId);
        new OkHttpRequest.Builder()
                .url("http://app.server.example:8090/ernie/activity/activeBannerList.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<PodiumBannerResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showCustomToast(SplashActivity.this, e.getMessage());
                        // On a network error the exception message is toasted, and the main screen
                        // still opens after one second.
                        mHandler.sendEmptyMessageDelayed(
                                MSG_WHAT_START_MAIN, 1000);
                    }

                    @Override
                    public void onResponse(PodiumBannerResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            // Clearing before addAll replaces the shared list's contents instead
                            // of appending. The same list is also saved through
                            // SharedPreferencesBannerList.
                            BaseApplication.application.podiumBannerList.clear();
                            List<PodiumBannerResp.PodiumBanner> lists= resp.getData().getActiveList();
                            BaseApplication.application.podiumBannerList.addAll(lists);
                            SharedPreferencesBannerList spbl=new SharedPreferencesBannerList();
                            spbl.saveBannerList(SplashActivity.this,lists);
                            mHandler.sendEmptyMessageDelayed(
                                    MSG_WHAT_START_MAIN, 1000);
                        }else {
                            // A non-200 status leaves the shared list untouched, shows the server
                            // message and proceeds after the same one-second delay.
                            ToastUtils.showCustomToast(SplashActivity.this, resp.getMsg());
                            mHandler.sendEmptyMessageDelayed(
                                    MSG_WHAT_START_MAIN, 1000);
                        }
                    }

                });
    }
}
