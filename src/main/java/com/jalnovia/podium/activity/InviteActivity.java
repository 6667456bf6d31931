/*
 * Requests the user's invite figures once when the screen is created. The reply fills three views:
 * the invited count, the invite link and an image loaded through ImageLoader. The request carries
 * the stored access token, phone and user id, and a progress dialog covers the call. The reply
 * status decides between showing the data, sending the user to login, or toasting the server
 * message.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.URLManager;
import com.jalnovia.podium.rest.resp.InviteResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

/**
 * 邀请好友：邀请人数、邀请二维码和邀请链接
 */
public class InviteActivity extends BaseTitleActivity {
    private TextView tvInviteNumber;
    private TextView tvInviteUrl;
    private ImageView ivInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_page);
        initView();
    }

    private void initView() {
        setTitle("邀请好友");
        tvInviteNumber = (TextView) findViewById(R.id.tv_invite_number);
        tvInviteUrl = (TextView) findViewById(R.id.tv_invite_url);
        ivInviteCode = (ImageView) findViewById(R.id.iv_invite_code);
        getInviteInfo();
    }

    // 获取邀请数和邀请链接
    private void getInviteInfo() {
        // All three values come from stored preferences; the server's status code, not a local
        // check, decides whether the user counts as logged in.
        String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
        String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
        String userId = PreferenceHelper.getUserId(getApplicationContext());
        Map<String, String> parameter = RequestParameters.getInviteInfo(access_token, userPhone, userId);
        new OkHttpRequest.Builder()
                .url(URLManager.GET_INVITE_INFO)
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<InviteResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Failure shows only a toast; the views keep their layout text and nothing
                        // retries.
                        ToastUtils.showCustomToast(getApplicationContext(), "获取邀请信息失败，请检查网络后重试");
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Any exception from showing the dialog is printed and swallowed so the
                        // request still goes ahead.
                        try {
                            showProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Likewise, an exception while dismissing is printed and swallowed.
                        try {
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(InviteResp resp) {
                        // Status "200" fills the views from resp.getData(). "9999" clears stored
                        // user info and opens LoginActivity with the server message in the
                        // "byLoginTime" extra. Any other status toasts the server message.
                        if ("200".equals(resp.getStatus())) {
                            // e.g. an invite number of 3 reads "已邀请3人".
                            tvInviteNumber.setText("已邀请" + resp.getData().getInviteNumber() + "人");
                            tvInviteUrl.setText(resp.getData().getInviteUrl());
                            // The image loads asynchronously with the shared default display
                            // options.
                            ImageLoader.getInstance().displayImage(resp.getData().getImageUrl(), ivInviteCode, DisplayOpitionFactory.sDefaultDisplayOption);
                        } else if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(InviteActivity.this);
                            Intent intent = new Intent(InviteActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            // This activity is not finished, so it stays under the login screen.
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }
}
