/*
 * Hosts five tabs and, on creation, starts three background jobs: a user-info refresh (only when
 * an access token is stored), a version check, and an add-user call through the presenter.
 * Switching tabs drives the title bar: some tabs show it with scan and message icons, others hide
 * it. The scan and message actions need a stored access token. Without one they open login for a
 * result, and onActivityResult then opens the screen that was asked for. Each OkHttp request is
 * tagged with this activity, and onDestroy cancels that tag and detaches the presenter.
 */
package com.jalnovia.podium.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalnovia.main.fragment.MainTabFragment;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.UserInfoPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.UserInfoView;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.ExitDialog;
import com.jalnovia.podium.dialog.UpdateDialog;
import com.jalnovia.podium.fragment.PodiumTabFragment;
import com.jalnovia.podium.fragment.PodiumTabFragment2;
import com.jalnovia.podium.fragment.UserCenterTabFragment;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.GetUserInfoResp;
import com.jalnovia.podium.rest.resp.UpDateResp;
import com.jalnovia.podium.utils.CommonUtils;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.widget.CustomFragmentTabHost;
import com.jalnovia.podium.zxing.MipcaActivityCapture;
import com.jalnovia.taste.fragment.TasteFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpClientManager;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MainTabActivity extends BaseTitleActivity implements UserInfoView {

    /**
     * Each tab id is also passed to its fragment under "key" and matched in the tab-change
     * listener.
     */
    public static final String TAB_MAIN = "TAB_MAIN";//首页
    public static final String TAB_REWARD = "TAB_REWARD";//杂客
    public static final String TAB_TASTE = "TAB_TASTE";
    public static final String TAB_PODIUM = "TAB_PODIUM";//抽奖
    public static final String TAB_USERCENTER = "TAB_USERCENTER";//个人中心
    /**
     * Request codes for login started from the left (scan) and right (message) title actions;
     * onActivityResult uses them to go on to the intended screen.
     */
    public static final int REQUEST_CODE_LOGIN_SCAN = 1001;
    public static final int REQUEST_CODE_LOGIN_MESSAGE = 1002;

    public CustomFragmentTabHost mTabHost;
    /**
     * Time in ms of the last Back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private long mExitTime;
    private Context mContext;
    private UserInfoPresenter mUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintab);
        mContext = this;
        // The presenter has to be attached before loadAddUserInfo runs at the end of onCreate.
        mUserInfoPresenter = new UserInfoPresenter();
        mUserInfoPresenter.attachView(this);

        // User info is refreshed only when a token from an earlier login is stored.
        if (!TextUtils.isEmpty(PreferenceHelper.getAccessToken(MainTabActivity.this))) {
            getUserInfo();
        }
        // 加载Tab组件
        mTabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
        FragmentManager fm = getSupportFragmentManager();
        // setup must run before the addTab calls in initTabSpec; tab fragments are placed in
        // realtabcontent.
        mTabHost.setup(this, fm, R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(getResources().getDrawable(R.mipmap.icon_tab_vertical_divider));
        mTabHost.getTabWidget().setDividerPadding(-7);
        initTabSpec();
        // Tab 0 is selected before the listener is registered, so the listener does not run for it
        // and the title is set directly here.
        mTabHost.setCurrentTab(0);
        setTitle("首页", -1, null, -1, null);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // The main tab shows a plain title, podium and reward add scan and message icons,
                // and user-center and taste hide the title bar.
                if (tabId.equals(TAB_MAIN)) {
                    findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
                    setTitle("商讯", -1, null, -1, null);
                } else if (tabId.equals(TAB_PODIUM)) {
                    findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
                    setTitle("抽奖", R.mipmap.icon_scan_1, null, R.mipmap.icon_message, null);
                } else if (tabId.equals(TAB_REWARD)) {
                    findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
                    setTitle("杂客", R.mipmap.icon_scan_1, null, R.mipmap.icon_message, null);
                } else if (tabId.equals(TAB_USERCENTER)) {
                    findViewById(R.id.layout_title).setVisibility(View.GONE);
                } else if (tabId.equals(TAB_TASTE)) {
                    findViewById(R.id.layout_title).setVisibility(View.GONE);
                }
            }
        });

        // Both calls are asynchronous; the version check runs whether or not a user is logged in.
        checkUpdate();
        loadAddUserInfo();
    }

    @SuppressLint("InflateParams")
    private void initTabSpec() {
        // Each tab gets its own inflated indicator view and a fresh Bundle, so indicators and keys
        // are not shared between tabs.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_main, null);
        Bundle b = new Bundle();
        b.putString("key", TAB_MAIN);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MAIN).setIndicator(view), MainTabFragment.class, b);

        view = LayoutInflater.from(this).inflate(R.layout.layout_tab_podium, null);
        b = new Bundle();
        b.putString("key", TAB_PODIUM);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_PODIUM).setIndicator(view), PodiumTabFragment.class, b);


        view = LayoutInflater.from(this).inflate(R.layout.layout_tab_reward, null);
        b = new Bundle();
        b.putString("key", TAB_REWARD);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_REWARD).setIndicator(view), PodiumTabFragment2.class, b);

        view = LayoutInflater.from(this).inflate(R.layout.layout_tab_taste, null);
        b = new Bundle();
        b.putString("key", TAB_TASTE);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_TASTE).setIndicator(view), TasteFragment.class, b);

        view = LayoutInflater.from(this).inflate(R.layout.layout_tab_usercenter, null);
        b = new Bundle();
        b.putString("key", TAB_USERCENTER);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_USERCENTER).setIndicator(view), UserCenterTabFragment.class, b);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login (RESULT_OK) goes on to the requested screen; a cancelled login
        // leaves the user on the tabs.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOGIN_SCAN) {
                startActivity(new Intent(this, MipcaActivityCapture.class));
            } else if (requestCode == REQUEST_CODE_LOGIN_MESSAGE) {
                startActivity(new Intent(this, MessageNotifyActivity.class));
            }
        }
    }

    @Override
    public void setBtnRightOnClickListener() {
        // With no stored token the message screen is reached through login with
        // REQUEST_CODE_LOGIN_MESSAGE; with a token it opens directly.
        if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(MainTabActivity.this))) {
            startActivityForResult(new Intent().setClass(this, LoginActivity.class), REQUEST_CODE_LOGIN_MESSAGE);
        } else {
            startActivity(new Intent(this, MessageNotifyActivity.class));
        }
    }

    @Override
    public void setBtnLeftOnClickListener() {
        // Same pattern for the scanner, using REQUEST_CODE_LOGIN_SCAN.
        if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(MainTabActivity.this))) {
            startActivityForResult(new Intent().setClass(this, LoginActivity.class), REQUEST_CODE_LOGIN_SCAN);
        } else {
            startActivity(new Intent(this, MipcaActivityCapture.class));
        }
    }

    private void showVersionUpdateDialog(String content, final String urlAddress) {
        final UpdateDialog dialog = new UpdateDialog();
        // Cancel only dismisses; confirm dismisses and hands urlAddress to whatever app handles
        // ACTION_VIEW for the download.
        dialog.init("检测到新版本,是否立即更新?", content, "取消", "确认", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelOnclick:
                        dialog.dismiss();
                        break;
                    case R.id.sureOnclick:
                        dialog.dismiss();
                        String tempUrl = urlAddress;
                        Uri uri = Uri.parse(tempUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        MainTabActivity.this.startActivity(intent);
                        break;
                }
            }
        });
        dialog.show(getFragmentManager(), "exit");
    }

    private void getUserInfo() {
        // All four values come from preferences and are sent as GET parameters to the user-info
        // check.
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());
        String jpushToken = PreferenceHelper.getJpushToken(getApplicationContext());

        Map<String, String> parameter = RequestParameters.getUserInfo(access_token, userPhone, userId, jpushToken);

        new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/user/userInfo.check").params(parameter)
                .tag(this)
                .get(new ResultCallback<GetUserInfoResp>() {

                    // Network errors are ignored here without any message.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onResponse(GetUserInfoResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            // On status 200 the returned token, phone, id and profile fields
                            // overwrite the stored ones before the group ids are read back from
                            // preferences.
                            PreferenceHelper.setAccessToken(getApplicationContext(), resp.getData().getAccess_token());
                            PreferenceHelper.setLoginPhone(getApplicationContext(), resp.getData().getUserPhone());
                            PreferenceHelper.setUserId(getApplicationContext(), resp.getData().getUserId());
                            PreferenceHelper.savaUserInfo(getApplicationContext(), resp.getData().getBirthday(), resp.getData().getIsAddress(), resp.getData().getUserImage(), resp.getData().getUserSex(), resp.getData().getUserName(), resp.getData().getGroupIds());
                            int count = 0;
                            // Group ids are stored as one comma-separated string. For example
                            // "3,,7" splits into "3", "" and "7"; the empty entry is skipped,
                            // giving tags {3, 7} and count 2. "5" with no comma gives {5}.
                            String stemp = PreferenceHelper.getUserGroupIds(getApplicationContext());
                            Set<String> tags = new HashSet<String>();
                            if (!TextUtils.isEmpty(stemp)) {
                                if (stemp.contains(",")) {
                                    String[] groupids = PreferenceHelper.getUserGroupIds(getApplicationContext()).split(",");
                                    tags = new HashSet<String>();
                                    if (groupids.length > 0) {
                                        for (int i = 0; i < groupids.length; i++) {
                                            if (!TextUtils.isEmpty(groupids[i])) {
                                                count++;
                                                tags.add(groupids[i]);
                                            }
                                        }
                                    }
                                } else {
                                    count++;
                                    String[] groupids = {stemp};
                                    tags.add(groupids[0]);
                                }
                                // The push alias is the new access token; tags are passed only
                                // when at least one non-empty id was collected, otherwise null.
                                // The result callback does nothing.
                                JPushInterface.setAliasAndTags(getApplicationContext(), resp.getData().getAccess_token(), count > 0 && tags.size() > 0 ? tags : null, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                    }
                                });
                            } else {
                                // With no stored group ids the alias is still set, with null tags.
                                JPushInterface.setAliasAndTags(getApplicationContext(), resp.getData().getAccess_token(), null, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                    }
                                });
                            }
                        } else if ("9999".equals(resp.getStatus())) {
                            // Status 9999 clears stored user data and opens login, passing the
                            // server message as the byLoginTime extra.
                            PreferenceHelper.clearUserInfo(getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);

                        } else {
                            // Any other status shows the server message.
                            ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    private void checkUpdate() {
        // getVersion gives the installed versionCode as a string, or an empty string if the
        // package lookup fails.
        Map<String, String> parameter = RequestParameters.checkUpdate(getVersion());

        new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/system/checkUpdate.ernie").params(parameter)
                .tag(this)
                .get(new ResultCallback<UpDateResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The exception message is shown as a custom toast.
                        ToastUtils.showCustomToast(getApplicationContext(), e.getMessage());
                    }

                    @Override
                    public void onResponse(UpDateResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            // The remote versionCode must parse as an integer. For example,
                            // installed 12 and remote "13" shows the dialog with
                            // "versionName:content", while remote "12" shows nothing.
                            String version = resp.getData().getVersionCode();
                            String content = resp.getData().getContent();
                            String urlAddress = resp.getData().getDownloadUrl();
                            String versionName = resp.getData().getVersion();

                            int currentVersionCode = CommonUtils.getVersionCode(getApplicationContext());
                            if (currentVersionCode < Integer.parseInt(version)) {
                                showVersionUpdateDialog(versionName + ":" + content, urlAddress);
                            }

                        } else {
                            // A non-200 status shows the server message instead of checking
                            // versions.
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }


    private void showClientAppUpdate(String str, final String downloadUrl) {
        final ExitDialog dialog = new ExitDialog();
        dialog.init(str, "取消", "立即更新", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancelOnclick:
                        dialog.dismiss();
                        break;
                    case R.id.sureOnclick:
                        Uri uri = Uri.parse(downloadUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        MainTabActivity.this.startActivity(intent);
                        dialog.dismiss();
                        break;

                }
            }
        });
        dialog.show(getFragmentManager(), "exit");
    }

    public String getVersion() {
        // Stays "" when getPackageInfo throws; the exception is only printed.
        String versionCode = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back has to be pressed twice within 2000 ms. For example, a press at 10000 ms after a
        // hint at 7000 ms (gap 3000) shows the hint again and records 10000, and a second press at
        // 11500 (gap 1500) finishes. Back is always consumed and returns true; other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public String addUserInfo() {
        // The body map carries the stored phone, name and image. The signature covers that map and
        // the formatted date, and the same date string goes into AppUtils.getJson, so both use one
        // timestamp.
        Map<String, String> mapHeader = new HashMap<String, String>();
        String date = ConstantUtils.sdf.format(new Date());

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("adId", "");
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("userName", PreferenceHelper.getUsername(getApplicationContext()));
        map.put("headImage", PreferenceHelper.getUserImage(getApplicationContext()));
        map.put("userPhone", PreferenceHelper.getLoginPhone(getApplicationContext()));
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getAddUserInfo(ResponseModel responseModel) {
        // Any ret other than StatusCodeUtils.SUCCESS is shown with its desc; success shows
        // nothing.
        if (!responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadAddUserInfo() {
        // Exceptions from the presenter call are printed and swallowed so onCreate can finish.
        try {
            mUserInfoPresenter.addUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request this activity tagged (user info and update check); the presenter
        // is unsubscribed and detached only if it was created.
        OkHttpClientManager.getInstance().cancelTag(this);
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.unSubscribe();
            mUserInfoPresenter.detachView();
        }

    }
}
