/*
 * Hosts a scratch-card screen for the podium id passed in the intent, together with the server
 * calls and dialogs around it. queryShake fetches the remaining points, participant counts and
 * rules URL into fields. shake posts a play request, and on success it stores the prize details
 * and opens the win dialog. Both calls build the same parameters from saved login data, and both
 * handle status "9999" by clearing the stored user info and opening LoginActivity with the server
 * message.
 */
package com.jalnovia.podium.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.ExitDialog_two;
import com.jalnovia.podium.dialog.SingelButtonDialog_center;
import com.jalnovia.podium.dialog.VerticalCommonDialog;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.ShakeNumberResp;
import com.jalnovia.podium.rest.resp.ShakeResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

public class ScratchActivity extends Activity {

    /**
     * Set from the "podiumId" extra in initView and sent with both requests.
     */
    private String podiumId;
    private String activityTitle;
    private String todayActiveNum;
    private String totalActiveNum;//活动总人数
    private String remainPoint;//剩余积分
    private String pointsRule;
    private String exchangePoint;//活动总积分
    private String activeRuleUrl;//活动规则url地址
    private String activeJoinNum;//已参与人数
    private String userActivityId;//用户活动ID
    private String prizeId;//中奖ID
    private String prizeTitle;//中奖名
    private String prizeGradeName;//中奖等级名
    private String sponsor;//赞助商
    private int prizeCount;//中奖数量
    private String publishTime;//发放时间
    private ExitDialog_two mExitDialog;
    private SingelButtonDialog_center mSingelButtonDialog;
    private VerticalCommonDialog mVerticalCommonDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);

        initView();
    }

    private void initView() {
        // getStringExtra yields null when the extra is missing, so podiumId may be null.
        this.podiumId = getIntent().getStringExtra("podiumId");
    }


    /**
     * Fetches the user's current counts for this podium; success only stores fields and does not
     * update any view.
     */
    private void queryShake() {

        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone =PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        // Parameters come from the saved access token, phone and user id, so a stored login is
        // expected.
        Map<String, String> parameter = RequestParameters.getShakeNumber(access_token,podiumId,userPhone,userId);
        new OkHttpRequest.Builder()
                .url("http://app.server.example:8090/ernie/prize/shakeNumber.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<ShakeNumberResp>() {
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
                    public void onResponse(ShakeNumberResp resp) {

                        // Status "200" stores the counts, "9999" sends the user to login after
                        // clearing saved data, and any other status shows the server message.
                        if ("200".equals(resp.getStatus())) {

                            totalActiveNum = resp.getData().getTotalActiveNum();
                            remainPoint = resp.getData().getRemainPoint();
                            exchangePoint = resp.getData().getExchangePoint();
                            activeRuleUrl = resp.getData().getActiveRuleUrl();
                            activeJoinNum = resp.getData().getActiveJoinNum();
                            pointsRule = resp.getData().getPointsRule();
                            todayActiveNum = resp.getData().getTodayActiveNum();

                        } else if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(ScratchActivity.this);
                            Intent intent = new Intent(ScratchActivity.this, LoginActivity.class);
                            // The server message travels under "byLoginTime", and this activity
                            // stays on the back stack below the login screen.
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        }else{
                           ToastUtils.showCustomToast(ScratchActivity.this.getApplicationContext(),resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Uses the same parameters as queryShake but sends them as a POST to the play endpoint; only
     * the success path opens a dialog.
     */
    private void shake() {
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone =PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> parameter = RequestParameters.getShakeNumber(access_token,podiumId,userPhone,userId);
        new OkHttpRequest.Builder()
                .url("http://app.server.example:8090/ernie/prize/shake.check")
                .params(parameter)
                .tag(this)
                .post(new ResultCallback<ShakeResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network or parse failure shows the exception message as a toast.
                        ToastUtils.showCustomToast(ScratchActivity.this,e.getMessage());
                    }

                    @Override
                    public void onResponse(ShakeResp resp) {

                        if ("200".equals(resp.getStatus())) {

                            userActivityId = resp.getData().getUserActivityId();
                            prizeId = resp.getData().getPrizeId();
                            sponsor = resp.getData().getSponsor();
                            publishTime = resp.getData().getPublishTime();
                            // The prize fields are stored before the dialog is built, and the
                            // dialog text reads prizeTitle.
                            showVerticalCommonDialog();



                        } else if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(ScratchActivity.this);
                            Intent intent = new Intent(ScratchActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        }else{
                            ToastUtils.showCustomToast(ScratchActivity.this.getApplicationContext(),resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Win dialog: the first button opens MyRewardActivity and closes this screen, and the second
     * only dismisses it so the user stays here.
     */
    public void showVerticalCommonDialog(){
     mVerticalCommonDialog = new VerticalCommonDialog();
        mVerticalCommonDialog.init(R.mipmap.icon_get_prize, "喜大普奔!快去领取" + prizeTitle, R.mipmap.btn_get_prize_red, R.mipmap.btn_replay, new View.OnClickListener() {
            @Override
            public void onClick(View v){
                startActivity(new Intent(ScratchActivity.this, MyRewardActivity.class));
                ScratchActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerticalCommonDialog.dismiss();
            }
        });
        // Each call builds a new dialog and keeps it in the field, so the click listener dismisses
        // that same instance.
        mVerticalCommonDialog.show(getFragmentManager(),"show");
    }

    /**
     * No-prize dialog whose single button only dismisses it.
     */
    public void showSingelButtonDialog() {
        mSingelButtonDialog = new SingelButtonDialog_center();
        mSingelButtonDialog.init(R.mipmap.icon_no_prize,"没关系,只是运气差了一点点~", R.mipmap.btn_replay_red, new View.OnClickListener(){
            @Override
            public void onClick(View v){
                mSingelButtonDialog.dismiss();
            }
        });
        mSingelButtonDialog.show(getFragmentManager(),"show");
    }
    /**
     * Exit dialog: its button opens MainTabActivity and finishes this screen, so going back does
     * not return here.
     */
    public void showExitDialog() {
   mExitDialog=  new ExitDialog_two();
        mExitDialog.init( "今天这个活动的刮奖次数用完了","去看看别的活动吧",R.mipmap.btn_ikonw, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScratchActivity.this,MainTabActivity.class));
                ScratchActivity.this.finish();
            }
        });
        mExitDialog.show(getFragmentManager(),"show");
    }
}
