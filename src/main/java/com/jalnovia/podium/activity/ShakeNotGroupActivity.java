/*
 * Runs a shake-to-draw screen for one podium activity. On creation it fetches the user's draw
 * limit and coin balance from the server and fills a status panel; only after that first
 * successful response does the accelerometer listener react. A detected shake vibrates, raises the
 * busy flag isRefresh and calls setView. setView either posts a draw through shake(), counting the
 * draw and spending coins locally at once, or shows a dialog saying why no draw is allowed. A
 * successful draw opens a prize dialog; a failed one rolls the local counts back through
 * undoShakeCount, and the dialog buttons clear isRefresh so the next shake can register.
 */
package com.jalnovia.podium.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.NoButtonDialog;
import com.jalnovia.podium.dialog.SingelButtonDialog;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.ShakeNumberResp;
import com.jalnovia.podium.rest.resp.ShakeResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.utils.VibratorHelper;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

public class ShakeNotGroupActivity extends BaseTitleActivity {
    /**
     * Panel shown only by queryShake, when the coin balance remainPoint is exactly 0.
     */
    @Bind(R.id.linearGetCoin1)
    LinearLayout linearGetCoin1;
    /**
     * Panel holding the coin balance and the number of draws that balance pays for.
     */
    @Bind(R.id.linearCount)
    LinearLayout linearCount;
    /**
     * Panel holding the daily-limit text, or the unlimited-play text when activeJoinNum is "-1".
     */
    @Bind(R.id.linearLimitCount)
    LinearLayout linearLimitCount;
    /**
     * Shortfall panel: tv_big_left shows the coins held and tv_big_right the coins still missing
     * for one draw.
     */
    @Bind(R.id.linearBigChance)
    LinearLayout linearBigChance;
    /**
     * Shown together with linearBigChance; holds tv_get_coin2, which opens the points rules.
     */
    @Bind(R.id.linearGetCoin2)
    LinearLayout linearGetCoin2;

    @Bind(R.id.tv_no_coin)
    TextView tv_no_coin;
    @Bind(R.id.tv_get_coin)
    TextView tv_get_coin;
    @Bind(R.id.tv_limit_count)
    TextView tv_limit_count;
    @Bind(R.id.tv_coin_count)
    TextView tv_coin_count;
    @Bind(R.id.tv_chance)
    TextView tv_chance;
    @Bind(R.id.tv_big_left)
    TextView tv_big_left;
    @Bind(R.id.tv_big_right)
    TextView tv_big_right;
    @Bind(R.id.tv_get_coin2)
    TextView tv_get_coin2;

    //摇晃感应
    private long lastUpdateTime;
    // 两次检测之间的最小时间间隔(毫秒)
    private static final int UPTATE_INTERVAL_TIME = 70;
    // 传感器管理器
    private SensorManager sensorManager;
    // 传感器监听器
    private SensorEventListener shakeListener;
    /**
     * Absolute accelerations of the last accepted sensor sample; they start at 0 and are updated
     * only for samples that pass the 70 ms throttle.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Identity of the activity, read from the launching intent; sponsor is replaced by the value
     * in a successful draw response.
     */
    private String podiumId;
    private String activityTitle;
    private String sponsor;
    /**
     * Set from a successful draw response and passed on to the reward details screen by the prize
     * dialog.
     */
    private String userActivityId;
    private String prizeId;
    private NoButtonDialog noButtonDialog;
    private AlertDialog.Builder dialogBuilder;



    private SingelButtonDialog singleButtonDialog;
    /**
     * Busy flag: true from the moment a shake is accepted until a dialog button or a failed draw
     * clears it, so one shake cannot start several draws.
     */
    private boolean isRefresh = false;
    /**
     * Server values kept as strings and parsed with Integer.valueOf at each use; activeJoinNum
     * "-1" means no daily limit, and exchangePoint is the cost of one draw in coins (0 means draws
     * are free).
     */
    private String activeJoinNum, remainPoint, exchangePoint, pointsRule,todayActiveNum;
    /**
     * Draws already used, taken from the intent and raised by one for every draw setView starts;
     * it must hold a number or the parsing in setView throws NumberFormatException.
     */
    private String joinNumber;

    /**
     * Gate for the sensor listener: stays 0 until queryShake receives status "200", so setView
     * never runs on fields the server has not filled.
     */
    private int lock = 0;
    private int i = 0;
    /**
     * Remaining draws, activeJoinNum minus joinNumber, recomputed by setView only when a limit
     * exists.
     */
    private int times = 0;
    private static int INIT_COUNT = 0;
    private static int PAGE_SIZE = 10;
    // 加速度的最小阀值
    private static final int SPEED_SHRESHOLD = 1200;

    private RelativeLayout linearTitle;


    /**
     * Back button returns to the activity details screen with the same podium, sponsor and title,
     * then finishes this screen.
     */
    @Override
    public void setBtnLeftOnClickListener() {
        Intent intent = new Intent(ShakeNotGroupActivity.this, PodiumActivityDetailsActivity.class);
        intent.putExtra("podiumId", podiumId);
        intent.putExtra("sponsor", sponsor);
        intent.putExtra("title", activityTitle);
        startActivity(intent);
        finish();
    }

    /**
     * Views are bound before initView because the query response started there writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Requires the intent to carry extras; getExtras() returning null would throw here. The query
     * is sent before the sensor manager is fetched, but the listener is only registered later in
     * onResume.
     */
    private void initView() {
        podiumId = getIntent().getExtras().getString("podiumId");
        activityTitle = getIntent().getExtras().getString("activityTitle");
        sponsor = getIntent().getExtras().getString("sponsor");
        joinNumber = getIntent().getExtras().getString("joinNumber");

        setTitle(sponsor + "-" + activityTitle);
        findViewById(R.id.layout_title).setBackgroundResource(R.mipmap.bg_shake_title);
        queryShake();

        // 获取传感器管理服务
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Created once here and registered in onResume, which Android calls after onCreate, so
        // sensorManager and shakeListener are set by then.
        shakeListener = new ShakeSensorListener();
    }


    /**
     * Both coin links open the points rules screen with the same pointsRule, which stays null
     * until the query succeeds.
     */
    @OnClick({R.id.tv_get_coin, R.id.tv_get_coin2})
    public void click(View v) {
        Intent intent = new Intent(ShakeNotGroupActivity.this, PointRulesActivity.class);
        switch (v.getId()) {

            case R.id.tv_get_coin:
                intent.putExtra("pointsRule", pointsRule);
                startActivity(intent);

                break;
            case R.id.tv_get_coin2:
                intent.putExtra("pointsRule", pointsRule);
                startActivity(intent);
                break;
        }
    }

    /**
     * Registers at the fastest sensor rate; the listener thins samples to one per 70 ms itself.
     */
    @Override
    protected void onResume() {
        // 注册事件
        sensorManager.registerListener(shakeListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST);
        super.onResume();
    }

    /**
     * Unregistering here pairs with onResume, so no draws are triggered while the screen is not in
     * front.
     */
    @Override
    protected void onPause() {
        sensorManager.unregisterListener(shakeListener);
        super.onPause();
    }

    /**
     * Called only by the sensor listener after lock is set and isRefresh was raised. Coin-gated
     * draws check the daily limit first, then whether remainPoint covers one draw; free draws
     * check only the limit. Each branch that starts a draw updates joinNumber, and for coin draws
     * remainPoint, before the server answers.
     */
    public void setView() {


        //-1代表无上限

        if (!activeJoinNum.equals("-1")) {

            Log.d("joinNumber", "joinNumber" + joinNumber);
            // Example: activeJoinNum "5" and joinNumber "3" give times 2; with "-1" the field
            // keeps its previous value.
            times = Integer.valueOf(activeJoinNum) - Integer.valueOf(joinNumber);
        }
        // A nonzero cost means coins are needed; zero cost sends control to the free-draw branches
        // below.
        if (Integer.valueOf(exchangePoint) != 0) {
            //已参与抽奖次数大于等于本活动可抽奖次数且本活动有次数限制
            if (Integer.valueOf(joinNumber) >= Integer.valueOf(activeJoinNum) && !activeJoinNum.equals("-1")) {
                Log.d("joinNumber", "joinNumber1" + joinNumber);
                showSingleButtonDialog("1");

            } else {
                // Integer division gives the draws the balance pays for: remainPoint 25 and
                // exchangePoint 10 give 2, while 7 and 10 give 0.
                if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0) {
                    if (activeJoinNum.equals("-1")) {
                        // The request is asynchronous; the counts below change at once and
                        // undoShakeCount reverses them if the draw fails. Example: remainPoint 25
                        // and cost 10 become 15, and one draw is left to show.
                        shake();
                        joinNumber = String.valueOf(Integer.valueOf(joinNumber) + 1);
                        remainPoint = String.valueOf(Integer.valueOf(remainPoint) - Integer.valueOf(exchangePoint));
                        linearCount.setVisibility(View.VISIBLE);
                        tv_coin_count.setText("您有奖金币" + remainPoint + "个");
                        tv_chance.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                        linearLimitCount.setVisibility(View.GONE);
                        linearGetCoin1.setVisibility(View.GONE);
                        linearBigChance.setVisibility(View.GONE);
                        linearGetCoin2.setVisibility(View.GONE);
                    } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0 && times != 0) {
                        shake();
                        joinNumber = String.valueOf(Integer.valueOf(joinNumber) + 1);
                        remainPoint = String.valueOf(Integer.valueOf(remainPoint) - Integer.valueOf(exchangePoint));

                        linearCount.setVisibility(View.VISIBLE);
                        linearLimitCount.setVisibility(View.VISIBLE);
                        tv_limit_count.setText("本活动每日限摇" + activeJoinNum + "次");
                        tv_coin_count.setText("您有奖金币" + remainPoint + "个");
                        tv_chance.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                        linearGetCoin1.setVisibility(View.GONE);
                        linearBigChance.setVisibility(View.GONE);
                        linearGetCoin2.setVisibility(View.GONE);
                    } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > times && times == 0) {
                        Log.d("joinNumber", "joinNumber2" + joinNumber);
                        showSingleButtonDialog("1");

                    } else if ((Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)) == 0) {

                        showSingleButtonDialog("0");
                        linearBigChance.setVisibility(View.VISIBLE);
                        linearGetCoin2.setVisibility(View.VISIBLE);
                        tv_big_left.setText(remainPoint);
                        tv_big_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                        linearGetCoin1.setVisibility(View.GONE);
                        linearCount.setVisibility(View.GONE);
                        linearLimitCount.setVisibility(View.GONE);
                    }
                } else {
                    showSingleButtonDialog("0");
                    linearBigChance.setVisibility(View.VISIBLE);
                    linearGetCoin2.setVisibility(View.VISIBLE);
                    tv_big_left.setText(remainPoint);
                    tv_big_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                    linearGetCoin1.setVisibility(View.GONE);
                    linearCount.setVisibility(View.GONE);
                    linearLimitCount.setVisibility(View.GONE);
                }
            }
        } else if (activeJoinNum.equals("-1")) {
            shake();
            joinNumber = String.valueOf(Integer.valueOf(joinNumber) + 1);
            linearLimitCount.setVisibility(View.VISIBLE);
            tv_limit_count.setText("请尽情摇");
            linearCount.setVisibility(View.GONE);
            linearGetCoin1.setVisibility(View.GONE);
            linearBigChance.setVisibility(View.GONE);
            linearGetCoin2.setVisibility(View.GONE);
        } else if (times == 0) {

            showSingleButtonDialog("1");
        } else {
            // Free and limited with draws left: start the draw and count it.
            shake();
            joinNumber = String.valueOf(Integer.valueOf(joinNumber) + 1);
            linearLimitCount.setVisibility(View.VISIBLE);
            tv_limit_count.setText("本活动每日限摇" + activeJoinNum + "次");
            linearCount.setVisibility(View.GONE);
            linearGetCoin1.setVisibility(View.GONE);
            linearBigChance.setVisibility(View.GONE);
            linearGetCoin2.setVisibility(View.GONE);
        }
    }

    /**
     * 查看摇奖参数
     */

    private void queryShake() {
        // Credentials come from stored preferences; the same parameter map is later used for the
        // draw request.
        String accessToken = PreferenceHelper.getAccessToken(this);
        String phone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> params = RequestParameters.getShakeNumber(accessToken, podiumId, phone, userId);
        // GET request tagged with this activity; the response callback fills the fields that
        // setView depends on.
        new OkHttpRequest.Builder().url("http://app.podium.example:8090/ernie/prize/shakeNumber.check").params(params).tag(this).get(new ResultCallback<ShakeNumberResp>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error lock stays 0, so shaking has no effect until a later query
                // succeeds.
                ToastUtils.showCustomToast(getApplicationContext(), "网络异常,请稍后重试");
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                Log.d("TAG", "url:" + request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(ShakeNumberResp resp) {
                // Only status "200" stores the server values and opens the sensor gate.
                if ("200".equals(resp.getStatus())) {
                    activeJoinNum = resp.getData().getActiveJoinNum();
                    remainPoint = resp.getData().getRemainPoint();
                    exchangePoint = resp.getData().getExchangePoint();
                    pointsRule = resp.getData().getPointsRule();
                    todayActiveNum = resp.getData().getTodayActiveNum();
                    //设置剩余摇奖次数
                    int times = 0;
                    // This local count shadows the field and is only used to choose the panel
                    // here.
                    if (!activeJoinNum.equals("-1")) {

                        times = Integer.valueOf(activeJoinNum) - Integer.valueOf(joinNumber);

                    }
                    // Coin-gated activity: the panel depends on whether the balance covers at
                    // least one draw and whether a limit exists.
                    if (Integer.valueOf(exchangePoint) != 0) {
                        if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0 && !activeJoinNum.equals("-1")) {
                            if (activeJoinNum.equals("-1")) {
                                linearCount.setVisibility(View.VISIBLE);
                                tv_coin_count.setText("您有奖金币" + remainPoint + "个");
                                tv_chance.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                                linearLimitCount.setVisibility(View.GONE);
                                linearGetCoin1.setVisibility(View.GONE);
                                linearBigChance.setVisibility(View.GONE);
                                linearGetCoin2.setVisibility(View.GONE);
                            } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0 && times != 0) {
                                // Limited activity with draws left: show the limit text together
                                // with the balance and the number of draws it pays for.
                                linearCount.setVisibility(View.VISIBLE);
                                linearLimitCount.setVisibility(View.VISIBLE);
                                tv_limit_count.setText("本活动每日限摇" + activeJoinNum + "次");
                                tv_coin_count.setText("您有奖金币" + remainPoint + "个");
                                tv_chance.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                                linearGetCoin1.setVisibility(View.GONE);
                                linearBigChance.setVisibility(View.GONE);
                                linearGetCoin2.setVisibility(View.GONE);
                            } else if ((Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)) == 0) {
                                linearBigChance.setVisibility(View.VISIBLE);
                                linearGetCoin2.setVisibility(View.VISIBLE);
                                tv_big_left.setText(remainPoint);
                                tv_big_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                                linearGetCoin1.setVisibility(View.GONE);
                                linearCount.setVisibility(View.GONE);
                                linearLimitCount.setVisibility(View.GONE);
                            }

                        } else if ((Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)) > 0 && activeJoinNum.equals("-1")) {
                            linearCount.setVisibility(View.VISIBLE);
                            tv_coin_count.setText("您有奖金币" + remainPoint + "个");
                            tv_chance.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                            linearLimitCount.setVisibility(View.GONE);
                            linearGetCoin1.setVisibility(View.GONE);
                            linearBigChance.setVisibility(View.GONE);
                            linearGetCoin2.setVisibility(View.GONE);
                        } else if (Integer.valueOf(remainPoint) == 0) {
                            linearGetCoin1.setVisibility(View.VISIBLE);
                            linearBigChance.setVisibility(View.GONE);
                            linearGetCoin2.setVisibility(View.GONE);
                            linearCount.setVisibility(View.GONE);
                            linearLimitCount.setVisibility(View.GONE);

                        } else {
                            // Some coins, but fewer than one draw costs: show held and missing
                            // coins.
                            linearBigChance.setVisibility(View.VISIBLE);
                            linearGetCoin2.setVisibility(View.VISIBLE);
                            tv_big_left.setText(remainPoint);
                            tv_big_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                            linearGetCoin1.setVisibility(View.GONE);
                            linearCount.setVisibility(View.GONE);
                            linearLimitCount.setVisibility(View.GONE);

                        }

                    } else if (activeJoinNum.equals("-1")) {

                        // Free and unlimited: only the unlimited-play text is shown.
                        linearLimitCount.setVisibility(View.VISIBLE);
                        tv_limit_count.setText("请尽情摇");
                        linearCount.setVisibility(View.GONE);
                        linearGetCoin1.setVisibility(View.GONE);
                        linearBigChance.setVisibility(View.GONE);
                        linearGetCoin2.setVisibility(View.GONE);
                    } else {
                        // Free but limited: only the daily-limit text is shown.
                        linearLimitCount.setVisibility(View.VISIBLE);
                        tv_limit_count.setText("本活动每日限摇" + activeJoinNum + "次");
                        linearCount.setVisibility(View.GONE);
                        linearGetCoin1.setVisibility(View.GONE);
                        linearBigChance.setVisibility(View.GONE);
                        linearGetCoin2.setVisibility(View.GONE);

                    }
                    // Set last, after all fields are filled, so the listener cannot call setView
                    // on missing values.
                    lock = 1;
                } else if ("9999".equals(resp.getStatus())) {
                    // Status "9999" clears the stored login and opens the login screen with the
                    // server message; this screen is not finished.
                    PreferenceHelper.clearUserInfo(ShakeNotGroupActivity.this);
                    Intent i = new Intent(ShakeNotGroupActivity.this, LoginActivity.class);
                    i.putExtra("byLoginTime", resp.getMsg());
                    startActivity(i);
                } else {
                    // Any other status only shows the server message, and lock stays 0.
                    ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                }
            }
        });
    }


    /**
     * Shown after a successful draw. The first listener opens the reward details with the ids from
     * the draw response; the second only dismisses. Both clear isRefresh, which is what lets the
     * next shake be accepted.
     */
    private void showNoButtonDialog() {
        noButtonDialog = new NoButtonDialog();
        String content = "本次奖品由"+sponsor+"提供,点击礼物盒,查看大奖。";
        noButtonDialog.init(content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {  Intent intent;

                isRefresh = false;
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("userActivityId", userActivityId);
                bundle.putString("prizeId", prizeId);
                bundle.putString("podiumId", podiumId);
                bundle.putString("activityTitle", activityTitle);
                bundle.putString("sponsor", sponsor);
                intent.putExtras(bundle);

                intent.setClass(ShakeNotGroupActivity.this, PodiumRewardDetailsActivity.class);
                startActivity(intent);
                noButtonDialog.dismiss();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = false;
                noButtonDialog.dismiss();
            }
        });
        noButtonDialog.show(getFragmentManager(), "show");


    }

    /**
     * Reason "0" shows the not-enough-coins dialog, whose button opens the points rules; any other
     * value shows the daily-limit dialog. Both buttons of the limit dialog go to the main tab and
     * finish this screen. Every button clears isRefresh.
     */
    private void showSingleButtonDialog(String reason) {
        singleButtonDialog = new SingelButtonDialog();
        if (reason.equals("0")) {
            singleButtonDialog.init("您现在的奖金币不足10个,不能参加抽奖,快去积累奖金币吧", "", "如何获取奖金币", R.mipmap.icon_dialog_coin, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isRefresh = false;

                    Intent intent = new Intent(ShakeNotGroupActivity.this, PointRulesActivity.class);
                    intent.putExtra("pointsRule", pointsRule);
                    startActivity(intent);
                    singleButtonDialog.dismiss();


                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isRefresh = false;
                    singleButtonDialog.dismiss();
                }
            });


        } else {

            singleButtonDialog.init("每日限摇" + activeJoinNum + "次,您今日摇奖次数已经用完,明天再来吧", "", "好,明天再来", R.mipmap.icon_star, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isRefresh = false;
                    isRefresh = false;
                    Intent intent = new Intent(ShakeNotGroupActivity.this, MainTabActivity.class);
                    startActivity(intent);
                    finish();
                    singleButtonDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isRefresh = false;
                    Intent intent = new Intent(ShakeNotGroupActivity.this, MainTabActivity.class);
                    startActivity(intent);
                    finish();
                    singleButtonDialog.dismiss();



                }
            });


        }

        // Both dialogs use the same fragment tag and replace the singleButtonDialog field each
        // time.
        singleButtonDialog.show(getFragmentManager(), "show");

    }


    /**
     * 摇奖
     */

    private void shake() {
        // POST to the draw endpoint with the same parameters as the query; the counts in setView
        // have already been changed when this is sent.
        String accessToken = PreferenceHelper.getAccessToken(this);
        String phone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> params = RequestParameters.getShakeNumber(accessToken, podiumId, phone, userId);
        new OkHttpRequest.Builder().url("http://app.podium.example:8090/ernie/prize/shake.check").params(params).tag(this).post(new ResultCallback<ShakeResp>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network failure: clear the busy flag and restore the draw count and coins taken
                // in setView.
                isRefresh = false;
                undoShakeCount();
            }

            @Override
            public void onResponse(ShakeResp resp) {
                if ("200".equals(resp.getStatus())) {

                    // Keep the draw's ids for the prize dialog; isRefresh stays true until one of
                    // its buttons is pressed.
                    userActivityId = resp.getData().getUserActivityId();

                    prizeId = resp.getData().getPrizeId();
                    sponsor = resp.getData().getSponsor();
                    showNoButtonDialog();
                } else if ("9999".equals(resp.getStatus())) {
                    // Session expired: clear the busy flag and stored login, then go to the login
                    // screen with the server message.
                    isRefresh = false;
                    PreferenceHelper.clearUserInfo(ShakeNotGroupActivity.this);
                    Intent i = new Intent(ShakeNotGroupActivity.this, LoginActivity.class);
                    i.putExtra("byLoginTime", resp.getMsg());
                    startActivity(i);
                } else {
                    // Rejected draw: restore the local counts and show the server message.
                    isRefresh = false;
                    undoShakeCount();
                    ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                }
            }
        });
    }

    /**
     * Reverses the changes made in setView: joinNumber goes down by one and the cost is refunded.
     * Example: remainPoint 15 with cost 10 becomes 25, and the panel shows 2 draws. With cost 0
     * the balance is unchanged and the text update is skipped, since dividing by zero would throw
     * ArithmeticException.
     */
    private void undoShakeCount() {
        joinNumber = String.valueOf(Integer.valueOf(joinNumber) - 1);
        remainPoint = String.valueOf(Integer.valueOf(remainPoint) + Integer.valueOf(exchangePoint));
        if (Integer.valueOf(exchangePoint) != 0) {
            tv_coin_count.setText("您有奖金币" + remainPoint + "个");
            tv_chance.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
        }
    }

    /**
     * Turns accelerometer samples into shake events: it keeps one sample per 70 ms, measures the
     * change since the last kept sample and calls setView when that change is fast enough.
     */
    private class ShakeSensorListener implements SensorEventListener {
        private static final double ACCELERATE_VALUE = 19.61;

        /**
         * Accuracy changes do not affect shake detection.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            // Ignore all samples until the first query has succeeded.
            if (lock != 0) {
                // Ignore samples while a draw or dialog from the previous shake is still pending.
                if (!isRefresh) {
                    float[] values = event.values;
                    // Absolute values drop the direction, so a swing from +a to -a on one axis
                    // gives no change on that axis.
                    float x = Math.abs(values[0]);
                    float y = Math.abs(values[1]);
                    float z = Math.abs(values[2]);
                    long currentUpdateTime = System.currentTimeMillis();
                    //这里设置相隔一定时间监听动作，否则不同的手机会收到不同次数的影响
                    long timeInterval = currentUpdateTime - lastUpdateTime;
                    // Samples less than 70 ms after the last kept one are dropped without updating
                    // the stored values, so each change spans at least 70 ms. The first kept
                    // sample is compared with lastUpdateTime 0, which gives a huge interval and a
                    // speed near zero.
                    if (timeInterval < UPTATE_INTERVAL_TIME) {
                        return;
                    }
                    lastUpdateTime = currentUpdateTime;
                    float deltaX = x - lastX;
                    float deltaY = y - lastY;
                    float deltaZ = z - lastZ;
                    lastX = x;
                    lastY = y;
                    lastZ = z;
                    // Change magnitude per millisecond, scaled by 10000. Example: a change of 15
                    // over 100 ms gives 15 / 100 * 10000 = 1500, which reaches the 1200 threshold;
                    // the same change over 200 ms gives 750 and is ignored.
                    double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
                    Log.e("speed---------", String.valueOf(speed));
                    if (speed >= SPEED_SHRESHOLD) {

                        VibratorHelper.Vibrate(ShakeNotGroupActivity.this,
                                300);
                        // Raised before setView so that samples arriving while the draw or dialog
                        // is pending are ignored.
                        isRefresh = true;
                        setView();

                    }
                }
            }

        }


    }
}
