/*
 * Runs a login screen that uses a phone number and an SMS code. The user requests a code, which
 * starts a 60-second resend countdown, ticks the agreement checkbox, and submits. On success the
 * server's user data is saved to preferences and a push alias and tags are registered. All three
 * network calls use the same OkHttp builder pattern tagged with this activity, showing the
 * progress dialog in onBefore and dismissing it in onAfter. The isRefresh flag decides whether
 * leaving the screen restarts MainTabActivity in a fresh task or simply finishes. It is read from
 * intent extras in onResume and forced true by a signed-in-elsewhere notice. A touch outside the
 * focused EditText hides the soft keyboard.
 */
package com.jalnovia.podium.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.OffLineDialog;
import com.jalnovia.podium.model.LoginBean;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.rest.resp.LoginResp;
import com.jalnovia.podium.rest.resp.UserRuleResp;
import com.jalnovia.podium.utils.InputCheckUtils;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BaseTitleActivity {

    @Bind({R.id.civ_portrait}) ImageView civPortrait;
    @Bind({R.id.etPhone}) EditText etPhone;
    @Bind({R.id.etCode}) EditText etCode;
    @Bind({R.id.tvGetCode}) TextView tvGetCode;
    @Bind({R.id.cbAgree}) CheckBox cbAgree;
    @Bind({R.id.tvRule}) TextView tvRule;
    @Bind({R.id.btnRegister}) Button btnRegister;

    /**
     * Defaults to false. It is overwritten whenever an "isRefresh" extra is present and set to
     * true when a "byLoginTime" extra arrives.
     */
    private boolean isRefresh = false; // 登录成功是否需要刷新主页

    /**
     * Holds the resend countdown. It stays null until a code request returns status "200".
     */
    private CountDownTimer cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because the binder looks the required views up
        // in the content that is already set.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        setTitle(getString(R.string.login));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the login button in step with the checkbox each time the screen becomes visible
        // again, for example on return from the agreement page.
        isAgreeUserRule();

        Bundle bundle = getIntent().getExtras();
        // The extras are re-read on every resume, because getIntent() keeps returning the same
        // extras until they are removed.
        if (bundle != null && bundle.containsKey("isRefresh")) {
            isRefresh = bundle.getBoolean("isRefresh");
        }
        if (bundle != null && bundle.containsKey("byLoginTime")) {
            String byLoginTime = bundle.getString("byLoginTime");
            isRefresh = true;
            byLoginDialog(byLoginTime);
            // Removing the extra stops the notice from reappearing on the next onResume. isRefresh
            // stays true unless an "isRefresh" extra later overwrites it.
            getIntent().removeExtra("byLoginTime");
        }
    }

    /**
     * Shows a notice that the account was signed in on another device at byLoginTime. The only
     * click handled is btnSure, which just dismisses the dialog.
     */
    private void byLoginDialog(String byLoginTime) {
        final OffLineDialog dialog = new OffLineDialog();
        String message = "你的账号于" + byLoginTime + "在另一个设备登陆,如果这不是你的操作,你的账号可能存在被盗取的风险.";
        dialog.init(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnSure:
                        dialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
        dialog.show(getFragmentManager(), "byLogin");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further onTick and onFinish calls from writing to tvGetCode. This block
        // runs only if a code request has succeeded at least once, since cd is null otherwise.
        if (cd != null) {
            cd.cancel();
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
            ButterKnife.unbind(this);
        }
    }

    @Override
    public void setBtnLeftOnClickListener() {
        if (isRefresh) {
            finishAndRefreshMainActivity();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isRefresh) {
            finishAndRefreshMainActivity();
        } else {
            finish();
        }
    }

    private void finishAndRefreshMainActivity() {
        Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainTabActivity starts as
        // the new root instead of resuming an older instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }

    private void login(String mobile, String code) {

        // The stored push token is sent with the mobile number and code in the parameter map built
        // by RequestParameters.login.
        String jpush_token = PreferenceHelper.getJpushToken(getApplicationContext());
        Map<String, String> parameter = RequestParameters.login(mobile, code, jpush_token);

        // tag(this) ties the request to this activity. The try/catch around showing and dismissing
        // the progress dialog means an exception there is only printed and does not break the
        // callback.
        new OkHttpRequest.Builder()
                .url("http://app.server.example:8090/ernie/user/login.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<LoginResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(getApplicationContext(), "网络错误,请稍后重试");
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        try {
                            showProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(LoginResp resp) {
                        // Status is compared as the string "200". Any other status shows the
                        // server's message and leaves the user on this screen.
                        if ("200".equals(resp.getStatus())) {
                            // Token, phone, user id and profile, including group ids, are saved
                            // first, because the group ids are read back from preferences just
                            // below.
                            PreferenceHelper.setAccessToken(getApplicationContext(), resp.getData().getAccess_token());
                            PreferenceHelper.setLoginPhone(getApplicationContext(), resp.getData().getUserPhone());
                            PreferenceHelper.setUserId(getApplicationContext(), resp.getData().getUserId());

                            PreferenceHelper.savaUserInfo(getApplicationContext(), resp.getData().getBirthday(), resp.getData().getIsAddress(), resp.getData().getUserImage(), resp.getData().getUserSex(), resp.getData().getUserName(), resp.getData().getGroupIds());
                                // Group ids are stored as one comma-separated string, and each
                                // non-empty piece becomes a push tag. For example, "3,,7" splits
                                // into "3", "" and "7", giving tags {3, 7} and count 2. A value
                                // with no comma becomes a single tag.
                                Set<String> tags = new HashSet<String>();
                                int count = 0;
                                String stemp =  PreferenceHelper.getUserGroupIds(LoginActivity.this.getApplicationContext());
                                if (!TextUtils.isEmpty(stemp)){
                                    if(stemp.contains(",")){
                                        String[] groupids = PreferenceHelper.getUserGroupIds(LoginActivity.this.getApplicationContext()).split(",");
                                        tags = new HashSet<String>();
                                        if (groupids.length > 0) {
                                            for(int i = 0; i< groupids.length; i++){
                                                if (!TextUtils.isEmpty(groupids[i])){
                                                    count++;
                                                    tags.add(groupids[i]);
                                                }
                                            }
                                        }
                                    }else {
                                        count++;
                                        String[] groupids = new String[1];
                                        groupids[0] = stemp;
                                        tags.add(groupids[0]);
                                        }
                                // The access token is used as the alias. Tags go in as null when
                                // none were collected; for example, a stored "," splits to an
                                // empty array and count stays 0. The result callback ignores the
                                // outcome.
                                JPushInterface.setAliasAndTags(getApplicationContext(), resp.getData().getAccess_token(), count > 0 && tags.size() > 0 ? tags : null,  new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });

                            }else if((resp.getData().getAccess_token()) != null){
                                // This else-if pairs with the empty-group-ids check, not with the
                                // status check. It is reached when the stored group ids are empty,
                                // and then sets only the alias. If the token is also null, no push
                                // registration is made.
                                JPushInterface.setAliasAndTags(getApplicationContext(), resp.getData().getAccess_token(), null,  new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {

                                    }
                                });
                            }


                            // On success, either restart the main screen (isRefresh) or hand
                            // RESULT_OK back to the calling activity and close.
                            if (isRefresh) {
                                finishAndRefreshMainActivity();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Copies five profile fields from the login data into a LoginBean and returns that bean's
     * toString() text.
     */
    private String getLoginBean(LoginResp.Data data) {
        LoginBean loginBean = new LoginBean();

        loginBean.setBirthday(data.getBirthday());
        loginBean.setIsAddress(data.getIsAddress());
        loginBean.setUserImage(data.getUserImage());
        loginBean.setUserSex(data.getUserSex());
        loginBean.setUserName(data.getUserName());

        return loginBean.toString();
    }

    /**
     * Asks the server to send an SMS code to the number. Only a "200" status starts the countdown,
     * so after an error tvGetCode stays enabled for another try.
     */
    private void getCode(String mobile) {
        Map<String, String> parameter = RequestParameters.getCode(mobile);

        new OkHttpRequest.Builder()
                .url("http://app.server.example:8090/ernie/user/smsCode.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<CommonResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(getApplicationContext(), "网络错误,请稍后重试");
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        try {
                            showProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(CommonResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            startGetMsgCountDown();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    private void startGetMsgCountDown() {
        tvGetCode.setEnabled(false);
        // Runs for 60 000 ms with a tick every 1 000 ms. onTick shows whole seconds left by
        // integer division, so 45 600 ms left shows 45. onFinish re-enables the control and
        // restores its label.
        cd = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        };
        cd.start();
    }

    /**
     * Fetches the agreement URL and opens UserRuleActivity with it under the "agreementUrl" extra.
     * On a non-"200" status or a network error, only a toast is shown.
     */
    private void getUserRules() {
        Map<String, String> parameter = RequestParameters.getInfo();

        new OkHttpRequest.Builder()
                .url("http://app.server.example:8090/ernie/client/userAgreement.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<UserRuleResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(getApplicationContext(), "网络错误,请稍后重试");
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        try {
                            showProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(UserRuleResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("agreementUrl", resp.getData().getAgreementUrl());
                            intent.putExtras(bundle);
                            intent.setClass(LoginActivity.this, UserRuleActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    /**
     * setBackground needs API 16, hence the JELLY_BEAN annotation. While the box is unchecked, the
     * login button is made non-clickable and shown with the grey image; click still re-checks the
     * box before logging in.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void isAgreeUserRule() {
        if (cbAgree.isChecked()) {
            btnRegister.setClickable(true);
            btnRegister.setBackground(getResources().getDrawable(R.drawable.btn_red_selector));
        } else {
            btnRegister.setClickable(false);
            btnRegister.setBackground(getResources().getDrawable(R.mipmap.btn_next_gray_unselected));
        }
    }

    /**
     * One handler serves the four bound clickable views, branching on view id. Phone and code are
     * trimmed before they are checked and used. Login runs only after the phone format, the code
     * format and the agreement all pass; each failure shows its own toast and returns early.
     */
    @OnClick({R.id.tvGetCode, R.id.cbAgree, R.id.tvRule, R.id.btnRegister})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                if (InputCheckUtils.isMobile(etPhone.getText().toString().trim())) {
                    getCode(etPhone.getText().toString().trim());
                } else {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.error_phone));
                }

                break;
            case R.id.tvRule:
                getUserRules();
                break;
            case R.id.cbAgree:
                // A CheckBox toggles its checked state before its click listener runs, so
                // isChecked here already reflects the new state.
                isAgreeUserRule();
                break;
            case R.id.btnRegister:
                if (!InputCheckUtils.isMobile(etPhone.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.error_phone));
                    return;
                }

                if (!InputCheckUtils.checkMsgCode(etCode.getText().toString().trim())) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.error_code));
                    return;
                }

                if (!cbAgree.isChecked()) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.check_agree));
                    return;
                }

                login(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only finger-down is checked. If focus is in an EditText and the touch lands outside it,
        // the keyboard is hidden, and the event still goes on to super for normal handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断用户的点击位置是否在EditText范围内
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Bounds come from the view's position in its window plus its width and height. The
        // comparisons are strict, so with left 40 and width 200 only x values between 41 and 239
        // count as inside. Null focus or a non-EditText view returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    // 关闭输入法
    private void hideSoftInput(IBinder token) {
        // A null token skips the call. HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
