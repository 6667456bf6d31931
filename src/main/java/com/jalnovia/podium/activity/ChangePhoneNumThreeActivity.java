/*
 * Ends the phone-number change flow by forcing a logout once the change has succeeded. The title
 * bar's back button is hidden, and both the success image and the hardware back key call
 * logoutApp. logoutApp sends the stored token, phone and user id to the logout endpoint. Depending
 * on the returned status, it clears the saved user data and reopens the login screen.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

public class ChangePhoneNumThreeActivity extends BaseTitleActivity {
    private ImageView iv_success;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phonenum_three);
        initView();
    }

    private void initView() {
        setTitle("个人信息");
        // Hidden so that leaving this screen goes through the logout request, since the back key
        // is also routed there.
        leftLayoutInvisible();

        iv_success = (ImageView) findViewById(R.id.iv_success);
        iv_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutApp();
            }
        });
    }

    /**
     * 退出登录接口
     */
    private void logoutApp() {
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        // All three values come from the preferences saved at login, and RequestParameters turns
        // them into the query map.
        Map<String, String> parameter = RequestParameters.logout(access_token,userPhone,userId);

        new OkHttpRequest.Builder()//
                .url("http://app.podium.example:8090/ernie/user/logout.check")
                .params(parameter)//
                .tag(this)//
                .get(new ResultCallback<CommonResp>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showCustomToast(ChangePhoneNumThreeActivity.this,"退出登录失败，请重试");
                    }

                    @Override
                    public void onResponse(CommonResp resp) {
                        // Status 200 means the logout succeeded: saved user data is cleared, the
                        // server message is toasted, and the login screen opens with isRefresh
                        // set.
                        if ("200".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(ChangePhoneNumThreeActivity.this);
                            ToastUtils.showCustomToast(ChangePhoneNumThreeActivity.this,resp.getMsg());
                            Intent intent = new Intent(ChangePhoneNumThreeActivity.this,LoginActivity.class);
                            intent.putExtra("isRefresh",true);
                            startActivity(intent);
                            finish();
                        } else if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(ChangePhoneNumThreeActivity.this);
                            Intent intent = new Intent(ChangePhoneNumThreeActivity.this,LoginActivity.class);
                            intent.putExtra("byLoginTime",resp.getMsg());
                            startActivity(intent);
                            finish();
                        }else{
                            ToastUtils.showCustomToast(ChangePhoneNumThreeActivity.this,resp.getMsg());
                        }
                    }
                });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here. Only the first event of a press (repeat count 0) triggers
        // logout, so holding the key sends one request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                logoutApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
