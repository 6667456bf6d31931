/*
 * Runs the second step of the phone-number change flow: the user enters a new number, requests an
 * SMS code, types the code and submits both. Text watchers re-validate on each keystroke and
 * enable or disable the send and next buttons. Sending starts a 60-second CountDownTimer, and the
 * counting flag keeps the send button disabled meanwhile; a failed code request resets the timer.
 * Submitting sends the current session values plus the new number and code, and a 200 status moves
 * on to the final screen.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.rest.resp.UserRuleResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePhoneNumTwoActivity extends BaseTitleActivity {
    private ImageView iv_clear_phonenum, iv_clear_checkcode,iv_change_phone_num_next;
    private EditText et_phone_num_new, et_checkcode;
    private TextView tv_send_checkcode;
    /**
     * True while the SMS countdown runs. checkPhoneNumber reads it so that a valid number cannot
     * re-enable the send button before TimeCount.onFinish clears it.
     */
    private boolean counting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phonenum_two);
        initView();
    }

    private void initView() {
        setTitle("个人信息");
        et_phone_num_new = (EditText) findViewById(R.id.et_phone_num_new);
        iv_clear_phonenum = (ImageView) findViewById(R.id.iv_clear_phonenum);
        et_checkcode = (EditText) findViewById(R.id.et_checkcode);
        iv_clear_checkcode = (ImageView) findViewById(R.id.iv_clear_checkcode);
        tv_send_checkcode = (TextView) findViewById(R.id.tv_send_checkcode);
        iv_change_phone_num_next = (ImageView)findViewById(R.id.iv_change_phone_num_next);

        // The watchers fire on each edit, so button states follow the current field contents
        // without a separate check.
        et_phone_num_new.addTextChangedListener(textWatcher);
        et_checkcode.addTextChangedListener(textWatcherCode);
        // 60000 ms in total with a tick every 1000 ms; the same instance is restarted on each send
        // and cancelled in onDestroy.
        time = new TimeCount(60000, 1000);// 验证码倒计时1分钟，每秒回调一次onTick方法
        iv_clear_phonenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_phone_num_new.setText("");
            }
        });
        iv_clear_checkcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_checkcode.setText("");
            }
        });
        tv_send_checkcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // counting is set before the timer starts, so the watcher keeps the send button
                // disabled if it fires meanwhile. The code is requested for the trimmed number.
                if (checkPhoneNumber()) {
                    counting = true;
                    time.start();
                    getCode(et_phone_num_new.getText().toString().trim());
                }

            }
        });
        iv_change_phone_num_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the code length at tap time, so only a six-character code is
                // submitted.
                if (checkCheckCode()){
                    String phoneNum=et_phone_num_new.getText().toString().trim();
                    String checkCode=et_checkcode.getText().toString().trim();
                    modifyUserPhone(phoneNum, checkCode);
                }
            }
        });
        // Leaving the number field re-validates it as well, which updates the send button state.
        et_phone_num_new.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    checkPhoneNumber();
                }
            }
        });

        //初始化发送验证码和下一步按钮-刚开始都是不可点击的
        tv_send_checkcode.setEnabled(false);
        iv_change_phone_num_next.setEnabled(false);
    }
    /**
     * Returns true only for a non-empty trimmed number that passes isMobileNO. As a side effect,
     * the send button is enabled for a valid number only while no countdown is running, and
     * disabled otherwise.
     */
    private boolean checkPhoneNumber(){
        boolean result=false;
        String phone=et_phone_num_new.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            tv_send_checkcode.setEnabled(false);
        } else if(!isMobileNO(phone)){
            tv_send_checkcode.setEnabled(false);
        }else{
            result=true;
            tv_send_checkcode.setEnabled(!counting);
        }
        return result;
    }
    /**
     * Accepts only a trimmed code of exactly six characters: 123456 passes, while 12345 or 1234567
     * fail. The result is mirrored onto the next button's enabled state.
     */
    private boolean checkCheckCode(){
        boolean result=false;
        String checkcode=et_checkcode.getText().toString().trim();
        if(TextUtils.isEmpty(checkcode)){
            iv_change_phone_num_next.setEnabled(false);
        } else
            {
            if(checkcode.length()==6){
                result=true;
                iv_change_phone_num_next.setEnabled(true);
            }else{
                result=false;
                iv_change_phone_num_next.setEnabled(false);
            }
        }
        return result;
    }

    /**
     * 改变手机号
     *
     * @param changeUserPhone
     * @param smsCode
     */
    private void modifyUserPhone(String changeUserPhone,String smsCode) {
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        // The request carries both the current session phone and the new phone, alongside the
        // token and user id saved at login.
        Map<String, String> parameter = RequestParameters.modifyUserPhone(access_token, userPhone, userId, changeUserPhone,smsCode);

        new OkHttpRequest.Builder()//
                .url("http://app.podium.example:8090/ernie/user/updateUserPhone.check")
                .params(parameter)//
                .tag(this)//
                .get(new ResultCallback<UserRuleResp>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        try {
                            // Dialog calls are wrapped so that an exception from them is printed
                            // instead of breaking the request callback.
                            showProgressDialog();
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        try {
                            dismissProgressDialog();
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(getApplicationContext(), "请求失败");
                    }

                    @Override
                    public void onResponse(UserRuleResp resp) {
                        // A null response is reported as a failed request.
                        if (resp != null) {
                            Log.e("TAG", "resp:" + resp.toString());
                            // Status 200 opens the final step. 0001 and 0002 get fixed messages
                            // for a wrong SMS code and an existing user, and any other status
                            // shows the server message.
                            if ("200".equals(resp.getStatus())) {
                                startActivity(new Intent(ChangePhoneNumTwoActivity.this,ChangePhoneNumThreeActivity.class));
                            } else if ("0001".equals(resp.getStatus())) {
                                ToastUtils.showToast(getApplicationContext(), "短信验证码有误");
                            } else if ("0002".equals(resp.getStatus())) {
                                ToastUtils.showToast(getApplicationContext(), "用户已经存在");
                            } else {
                                ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                            }
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "请求失败");
                        }
                    }
                });
    }

    /**
     * 验证码接口
     */
    private void getCode(String mobile) {
        Map<String, String> parameter = RequestParameters.getCode(mobile);

        new OkHttpRequest.Builder()//
                .url("http://app.podium.example:8090/ernie/user/smsCode.ernie")
                .params(parameter)//
                .tag(this)//
                .get(new ResultCallback<CommonResp>() {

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
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(getApplicationContext(), "请求失败");
                        // Cancelling stops further ticks. Calling onFinish by hand then clears
                        // counting and re-enables the send button, so the user can retry at once.
                        time.cancel();
                        time.onFinish();
                    }

                    @Override
                    public void onResponse(CommonResp resp) {
                        if ("200".equals(resp.getStatus())) {

                        } else {
                            // Only non-200 responses give feedback here, and the countdown keeps
                            // running in that case.
                            ToastUtils.showToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching the views after the activity is gone.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void setBtnLeftOnClickListener() {
        super.setBtnLeftOnClickListener();
        // The base handling runs onBackPressed first, and finish then closes this step.
        finish();
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkPhoneNumber();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * 验证码文本框输入监听
     */
    private TextWatcher textWatcherCode = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkCheckCode();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Assigned in initView and shared by the send click, the error callback and onDestroy.
     */
    private TimeCount time;
    // 获取验证码倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Clears counting so that later phone-number checks may re-enable sending, and enables
            // the button with a retry label.
            counting = false;
            tv_send_checkcode.setText("重新获取");
            tv_send_checkcode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tv_send_checkcode.setEnabled(false);
            // Shows whole seconds by integer division, so 45500 ms left shows 45.
            tv_send_checkcode.setText(millisUntilFinished / 1000 + "秒后重新发送");
        }
    }
    /**
     * 判断手机号码是否合理
     *
     * @param mobiles
     */
    public static boolean isMobileNO(String mobiles) {
        // Requires eleven digits: a leading 1, a second digit from 3 to 9, then nine more.
        // 13812345678 matches, while 12812345678 and 1381234567 do not.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }
}
