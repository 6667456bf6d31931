/*
 * Shows the main layout with the immersive status bar and holds a helper that logs in with a
 * mobile number and verification code. The helper sends them as GET parameters and reports failure
 * in a toast.
 */
package com.jalnovia.podium.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.jalnovia.podium.R;
import com.jalnovia.podium.model.UserId;
import com.jalnovia.podium.rest.RequestParameters;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

public class MainActivity extends BaseTitleActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersionStatus();
        setContentView(R.layout.activity_main);
    }

    /**
     * 手机号，验证码登录
     */
    private void login(final String mobile,String verificationCode){
        // Builds the login parameter map from the mobile number, the code and a fixed third
        // argument.
        Map<String, String> parameter = RequestParameters.login(mobile,verificationCode, "2345");

        // Tagging the request with this activity lets it be cancelled by tag. Network failures go
        // to onError, and parsed UserId responses go to onResponse.
        new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/user/login.ernie").params(parameter)
                .tag(this)
                .get(new ResultCallback<UserId>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(MainActivity.this, "登录失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(UserId userId) {
                        // Any status other than "200" counts as a failure and the server message
                        // is toasted; a "200" response has no visible effect here.
                        if (!"200".equals(userId.getStatus())) {
                            Toast.makeText(MainActivity.this, userId.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }
}
