/*
 * Runs a points-based lucky draw for one activity. On creation it fetches the user's draw counters
 * from the server and hands the activity's rule page URL to a handler that loads it into a
 * WebView. It also fills a middle panel with the point balance, the affordable or remaining draws
 * and a daily-limit label. Tapping the box checks the cached counters and plays a ticket-and-box
 * animation. When that ends, setView applies the draw locally and shake posts the real draw. The
 * counters live in string fields shared by queryShake, click, setView and the dialogs, and endless
 * pulse animations run until onDestroy.
 */
package com.jalnovia.podium.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.CommonDialog_two;
import com.jalnovia.podium.dialog.SingelButtonDialog_two;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.ShakeNumberResp;
import com.jalnovia.podium.rest.resp.ShakeResp;
import com.jalnovia.podium.utils.CoordinateUtils;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpClientManager;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

/**
 * The draw screen; setTitle with two arguments and the left-button hook come from
 * BaseTitleActivity.
 */
public class LuckyDrawActivity extends BaseTitleActivity {

    @Bind(R.id.iv_icon)
    ImageView iv_icon;

    /**
     * tv_an floats up briefly on each accepted tap, driven by initAnimation3.
     */
    @Bind(R.id.tv_an)
    TextView tv_an;
    /**
     * ll_mid_has holds the balance and draw numbers; ll_mid_no is shown instead when the balance
     * is zero, and the rendering branches show one of the pair and hide the other.
     */
    @Bind(R.id.ll_mid_has)
    LinearLayout ll_mid_has;

    @Bind(R.id.ll_mid_no)
    LinearLayout ll_mid_no;

    /**
     * iv_left and iv_right are shown in place of tv_mid_left and tv_mid_right when the balance or
     * the affordable draw count exceeds 999.
     */
    @Bind(R.id.iv_left)
    ImageView iv_left;

    @Bind(R.id.tv_mid_left)
    TextView tv_mid_left;

    @Bind(R.id.iv_right)
    ImageView iv_right;

    @Bind(R.id.tv_mid_right)
    TextView tv_mid_right;

    @Bind(R.id.tv_mid_right_1)
    TextView tv_mid_right_1;

    @Bind(R.id.tv_mid_right_2)
    TextView tv_mid_right_2;

    /**
     * tv_count shows the all-time draw total from totalActiveNum.
     */
    @Bind(R.id.tv_count)
    TextView tv_count;

    @Bind(R.id.rl_get_coin)
    ImageView rl_get_coin;

    /**
     * rl_limit_count with tv_limit_count shows the daily-limit label; it is hidden when
     * activeJoinNum is "-1", which the code treats as no daily limit.
     */
    @Bind(R.id.rl_limit_count)
    RelativeLayout rl_limit_count;
    @Bind(R.id.tv_limit_count)
    TextView tv_limit_count;

    @Bind(R.id.iv_light)
    ImageView iv_light;

    /**
     * iv_finger pulses endlessly from initAnimation.
     */
    @Bind(R.id.iv_finger)
    ImageView iv_finger;

    @Bind(R.id.rl_count)
    RelativeLayout rl_count;

    @Bind(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * iv_box is the draw button; its clickable flag is the lock that blocks a second draw while
     * one is animating or waiting for the server.
     */
    @Bind(R.id.iv_box)
    ImageView iv_box;

    /**
     * iv_lottery is made visible for the ticket flight in initAnimation2 and hidden again when
     * that flight ends.
     */
    @Bind(R.id.iv_lottery)
    ImageView iv_lottery;

    /**
     * Only finger_set and light_set repeat forever, which is why onDestroy cancels just those two.
     */
    private ObjectAnimator an_box;
    private AnimatorSet jq_set;
    private AnimatorSet finger_set;
    private AnimatorSet light_set;


    @Bind(R.id.rl_mid)
    RelativeLayout rl_mid;

    /**
     * wv_bottom shows the activity's rule page once mHandler receives its URL.
     */
    @Bind(R.id.wv_bottom)
    WebView wv_bottom;

    private int i = 0;

    /**
     * Created during construction on the UI thread, so handleMessage runs there; queryShake sends
     * what == 1 with the rule URL in obj after the counters arrive.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String url = String.valueOf(msg.obj);
                    // Colour 0 is fully transparent ARGB, so the layout behind the WebView shows
                    // through.
                    wv_bottom.setBackgroundColor(0);
                    WebSettings ws = wv_bottom.getSettings();
                    ws.setJavaScriptEnabled(true);
                    wv_bottom.setVerticalScrollBarEnabled(false);
                    wv_bottom.loadUrl(url);
                    // Returning true after loading the URL itself keeps every followed link inside
                    // wv_bottom; the client is set after loadUrl, so it governs later navigations.
                    wv_bottom.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl(url);
                            return true;
                        }
                    });
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding must come before initView and initAnimation, since both
        // use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        ButterKnife.bind(this);
        initView();
        initAnimation();
    }

    private void initView() {
        // getExtras() must be non-null and carry podiumId, activityTitle and sponsor; podiumId
        // goes into both server requests and the rule URL.
        podiumId = getIntent().getExtras().getString("podiumId");
        activityTitle = getIntent().getExtras().getString("activityTitle");
        sponsor = getIntent().getExtras().getString("sponsor");
        setTitle(activityTitle, null);
        // Starts the counter fetch; until it succeeds, exchangePoint stays null and taps on the
        // box are ignored.
        queryShake();
    }

    private void initAnimation() {
        // bringToFront moves the finger to the end of its parent's draw order so it is drawn over
        // its siblings.
        iv_finger.bringToFront();
        //缩小
        ObjectAnimator finger_x = null;
        // Scale 1.0 to 0.5 with REVERSE and infinite repeat, so one shrink-and-grow pulse takes
        // 1400 ms at the 700 ms set duration.
        finger_x = ObjectAnimator.ofFloat(iv_finger, "scaleX", 1.0f, 0.5f);
        finger_x.setRepeatCount(-1);
        finger_x.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnimator finger_y = null;
        finger_y = ObjectAnimator.ofFloat(iv_finger, "scaleY", 1.0f, 0.5f);
        finger_y.setRepeatCount(-1);
        finger_y.setRepeatMode(ObjectAnimator.REVERSE);
        finger_set = new AnimatorSet();
        finger_set.playTogether(finger_x, finger_y);
        // AnimatorSet.setDuration replaces each child's own duration.
        finger_set.setDuration(700);
        finger_set.start();

        //放大
        ObjectAnimator light_x = null;
        // iv_icon grows to six times its size while fading to half opacity, then RESTART snaps it
        // back, giving a ripple repeated every 1000 ms.
        light_x = ObjectAnimator.ofFloat(iv_icon, "scaleX", 1.0f, 6.0f);
        light_x.setRepeatCount(-1);
        light_x.setRepeatMode(ObjectAnimator.RESTART);
        ObjectAnimator light_y = null;
        light_y = ObjectAnimator.ofFloat(iv_icon, "scaleY", 1.0f, 6.0f);
        light_y.setRepeatCount(-1);
        light_y.setRepeatMode(ObjectAnimator.RESTART);
        ObjectAnimator light_alpha = null;
        light_alpha = ObjectAnimator.ofFloat(iv_icon, "alpha", 1.0f, 0.5f);
        light_alpha.setRepeatCount(-1);
        light_alpha.setRepeatMode(ObjectAnimator.RESTART);
        light_set = new AnimatorSet();
        light_set.playTogether(light_x, light_y, light_alpha);
        light_set.setDuration(1000);
        light_set.start();
    }

    //宝箱、奖券动画
    private void initAnimation2() {

        //宝盒动画
        an_box = null;
        // Box wobble through 0, 10, 0, -10 and 0 degrees in 150 ms, played forward once and then
        // once reversed, about 300 ms in total.
        an_box = ObjectAnimator.ofFloat(iv_box, "rotation", 0f, 10f, 0f, -10f, 0f);
        an_box.setDuration(150);
        an_box.setRepeatCount(1);
        an_box.setRepeatMode(ObjectAnimator.REVERSE);

        //奖券动画
        iv_lottery.setVisibility(View.VISIBLE);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        //图片本身大小
        int lottery = CoordinateUtils.getWidth(iv_lottery);
        //X 总的移动距离
        int length_x = (CoordinateUtils.getWidth(rl_top) - lottery) / 2;
        int lengthBox_y = CoordinateUtils.getHeight(iv_box);
        int rl_top_y = CoordinateUtils.getHeight(rl_top);
        int length_y = rl_top_y / 2 - CoordinateUtils.getHeight(iv_lottery);

        ObjectAnimator an_jq_x = null;
        // The ticket moves left by 11/10 of half the free width of rl_top; with rl_top 1080 px
        // wide and the ticket 200 px, length_x is 440 and integer arithmetic gives a target of
        // -484.
        an_jq_x = ObjectAnimator.ofFloat(iv_lottery, "translationX", 0f, -length_x * 11 / 10);
        an_jq_x.setInterpolator(new LinearInterpolator());
        ObjectAnimator an_jq_y = null;
        // It drops by 8/5 of its own height, 320 px for a 200 px ticket, accelerating, while X
        // moves linearly, so the path curves downward.
        an_jq_y = ObjectAnimator.ofFloat(iv_lottery, "translationY", 0f, (CoordinateUtils.getHeight(iv_lottery) * 8 / 5));
        an_jq_y.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator an_jq_scale_x = null;
        // The ticket shrinks to 0.4 and turns to -85 degrees over the same flight.
        an_jq_scale_x = ObjectAnimator.ofFloat(iv_lottery, "scaleX", 1f, 0.4f);
        ObjectAnimator an_jq_scale_y = null;
        an_jq_scale_y = ObjectAnimator.ofFloat(iv_lottery, "scaleY", 1f, 0.4f);
        ObjectAnimator an_jq_rotation = null;
        an_jq_rotation = ObjectAnimator.ofFloat(iv_lottery, "rotation", 0f, -85f);
        jq_set = new AnimatorSet();
        jq_set.playTogether(an_jq_x, an_jq_y, an_jq_scale_x, an_jq_scale_y, an_jq_rotation);
        // All five ticket animators start together and take the shared 800 ms duration; each
        // starts from 0, so repeated runs replay the same path.
        jq_set.setDuration(800);
        jq_set.start();

        // The listeners are added after start(); the end callbacks still arrive because they fire
        // on later animation frames.
        jq_set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the ticket at its landing spot; the next initAnimation2 makes it visible
                // again.
                iv_lottery.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //宝盒动画
        an_box.setStartDelay(900);
        // The 900 ms start delay begins the wobble just after the 800 ms ticket flight.
        an_box.start();
        an_box.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // setView must run first because it applies this draw to the local counters and
                // the panel; shake then sends the real draw, and its failure paths call queryShake
                // to restore the server's values.
                setView();
                shake();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }

    /**
     * Moves tv_an up 25 px over 700 ms from the moment of the tap, then hides it; each run starts
     * again from translation 0.
     */
    public void initAnimation3() {
        tv_an.setVisibility(View.VISIBLE);
        ObjectAnimator an_add_one = null;
        an_add_one = ObjectAnimator.ofFloat(tv_an, "translationY", 0f, -25f);
        an_add_one.setDuration(700);
        an_add_one.start();

        an_add_one.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tv_an.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Both sets repeat forever, so they have to be stopped here.
        finger_set.cancel();
        light_set.cancel();
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels pending requests that queryShake and shake tagged with this activity.
        OkHttpClientManager.getInstance().cancelTag(this);
    }

    /**
     * Title-bar left action opens the details screen for the same podium and finishes this one.
     * sponsor may already hold the value from a successful draw response.
     */
    @Override
    public void setBtnLeftOnClickListener() {
        Intent intent = new Intent(LuckyDrawActivity.this, PodiumActivityDetailsActivity.class);
        intent.putExtra("podiumId", podiumId);
        intent.putExtra("sponsor", sponsor);
        intent.putExtra("title", activityTitle);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.iv_box})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_box:
                // exchangePoint is null until queryShake succeeds, so taps before the counters
                // load do nothing.
                if (exchangePoint == null) {
                    break;
                }
                // A nonzero exchangePoint is the cost of one draw, and integer division gives the
                // affordable draws: remainPoint 25 and exchangePoint 10 give 2.
                if (Integer.valueOf(exchangePoint) != 0) {
                    // A draw starts when at least one is affordable and today's count differs from
                    // the daily limit; a non-negative todayActiveNum cannot equal "-1", so for
                    // no-limit activities only points matter.
                    if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) >= 1 && Integer.valueOf(remainPoint) != 0
                            && !Integer.valueOf(todayActiveNum).equals(Integer.valueOf(activeJoinNum))) {
                        // Disabling the box first blocks repeat taps until shake or the success
                        // dialog re-enables it.
                        iv_box.setClickable(false);
                        initAnimation2();
                        initAnimation3();
                    } else if (Integer.valueOf(remainPoint) != 0 && Integer.valueOf(remainPoint) >= Integer.valueOf(exchangePoint) && (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)) >= 1) {
                        if (Integer.valueOf(todayActiveNum).equals(Integer.valueOf(activeJoinNum)) && !activeJoinNum.equals("-1")) {
                            showSingleButtonDialog("1");
                        }
                    } else {
                        // The balance is below one draw's cost, for example 4 / 10 = 0, so the
                        // not-enough-points dialog is shown.
                        showSingleButtonDialog("0");
                    }
                } else {//exchangePoint == 0
                    // For free draws only a used-up daily quota blocks; a non-negative
                    // todayActiveNum cannot equal "-1", so no-limit activities go straight to the
                    // animation.
                    if (Integer.valueOf(todayActiveNum).equals(Integer.valueOf(activeJoinNum))) {
                        showSingleButtonDialog("1");
                    } else {
                        iv_box.setClickable(false);
                        initAnimation2();
                        initAnimation3();
                    }
                }
            default:
                break;
        }
    }

    /**
     * Applies one draw to the cached counters and redraws the panel, using the same case split as
     * queryShake's success path. The branches that draw increment totalActiveNum and
     * todayActiveNum, and paid draws also subtract exchangePoint from remainPoint. The
     * limit-reached and short-of-points branches show a dialog and leave the counters unchanged.
     * Every counter is parsed with Integer.valueOf, so a non-numeric value throws
     * NumberFormatException.
     */
    public void setView() {
        int times = 0;
        // times is the number of draws left today before this one: a limit of 3 with 1 done gives
        // 2; it stays 0 when activeJoinNum is "-1".
        if (!activeJoinNum.equals("-1")) {
            times = Integer.valueOf(activeJoinNum) - Integer.valueOf(todayActiveNum);
        }
        if (Integer.valueOf(exchangePoint) != 0) {
            // Uses a strict greater-than, so at today == limit this branch is skipped and the
            // times == 0 branch below shows the dialog instead.
            if (Integer.valueOf(todayActiveNum) > Integer.valueOf(activeJoinNum) && !activeJoinNum.equals("-1")) {
                //达到最大抽奖次数
                showSingleButtonDialog("1");
            } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0) {
                if (activeJoinNum.equals("-1")) {
                    // Above 999 affordable draws both numbers switch to images; otherwise only the
                    // balance is checked against 999.
                    if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 999) {
                        iv_left.setVisibility(View.VISIBLE);
                        tv_mid_left.setVisibility(View.GONE);
                        iv_right.setVisibility(View.VISIBLE);
                        tv_mid_right.setVisibility(View.GONE);
                    } else {
                        iv_left.setVisibility(View.GONE);
                        tv_mid_left.setVisibility(View.VISIBLE);
                        iv_right.setVisibility(View.GONE);
                        tv_mid_right.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(remainPoint) > 999) {
                            iv_left.setVisibility(View.VISIBLE);
                            tv_mid_left.setVisibility(View.GONE);
                        } else {
                            iv_left.setVisibility(View.GONE);
                            tv_mid_left.setVisibility(View.VISIBLE);
                        }
                    }
                    //没设置次数且有抽奖基本条件
                    totalActiveNum = String.valueOf(Integer.valueOf(totalActiveNum) + 1);
                    todayActiveNum = String.valueOf(Integer.valueOf(todayActiveNum) + 1);
                    // A paid draw takes remainPoint from 25 to 15 with exchangePoint 10, and
                    // tv_mid_right then shows 15 / 10 = 1.
                    remainPoint = String.valueOf(Integer.valueOf(remainPoint) - Integer.valueOf(exchangePoint));
                    ll_mid_has.setVisibility(View.VISIBLE);
                    tv_mid_left.setText(remainPoint);
                    tv_mid_right.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                    tv_count.setText("共" + totalActiveNum + "次");
                    // With no daily limit the limit label is hidden.
                    rl_limit_count.setVisibility(View.GONE);
                    ll_mid_no.setVisibility(View.GONE);
                } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0 && times != 0) {
                    //点击【抽】时，积分足够
                    if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 999) {
                        iv_left.setVisibility(View.VISIBLE);
                        tv_mid_left.setVisibility(View.GONE);
                        iv_right.setVisibility(View.VISIBLE);
                        tv_mid_right.setVisibility(View.GONE);
                    } else {
                        iv_left.setVisibility(View.GONE);
                        tv_mid_left.setVisibility(View.VISIBLE);
                        iv_right.setVisibility(View.GONE);
                        tv_mid_right.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(remainPoint) > 999) {
                            iv_left.setVisibility(View.VISIBLE);
                            tv_mid_left.setVisibility(View.GONE);
                        } else {
                            iv_left.setVisibility(View.GONE);
                            tv_mid_left.setVisibility(View.VISIBLE);
                        }
                    }
                    // Same counter update as the no-limit case, but the daily-limit label shows
                    // activeJoinNum.
                    totalActiveNum = String.valueOf(Integer.valueOf(totalActiveNum) + 1);
                    todayActiveNum = String.valueOf(Integer.valueOf(todayActiveNum) + 1);
                    remainPoint = String.valueOf(Integer.valueOf(remainPoint) - Integer.valueOf(exchangePoint));
                    rl_limit_count.setVisibility(View.VISIBLE);
                    tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                    ll_mid_has.setVisibility(View.VISIBLE);
                    tv_mid_left.setText(remainPoint);
                    tv_mid_right.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                    tv_count.setText("共" + totalActiveNum + "次");
                    ll_mid_no.setVisibility(View.GONE);
                } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0 && times == 0) {
                    //达到最大抽奖次数
                    showSingleButtonDialog("1");
                    // Limit reached: the dialog appears and the panel shows the counters
                    // unchanged.
                    rl_limit_count.setVisibility(View.VISIBLE);
                    tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                    ll_mid_has.setVisibility(View.VISIBLE);
                    tv_mid_left.setText(remainPoint);
                    tv_mid_right.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                    tv_count.setText("共" + totalActiveNum + "次");
                    ll_mid_no.setVisibility(View.GONE);
                } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) == 0) {
                    showSingleButtonDialog("0");
                    if (Integer.valueOf(remainPoint) != 0) {
                        rl_limit_count.setVisibility(View.VISIBLE);
                        ll_mid_has.setVisibility(View.VISIBLE);
                        tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                        tv_mid_left.setText(remainPoint);
                        tv_mid_right_1.setText("还差 ");
                        tv_mid_right_2.setText(" 个即可参与抽奖");
                        tv_mid_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                        tv_count.setText("共" + totalActiveNum + "次");
                        ll_mid_no.setVisibility(View.GONE);
                    } else {
                        ll_mid_no.setVisibility(View.VISIBLE);
                        ll_mid_has.setVisibility(View.GONE);
                        rl_limit_count.setVisibility(View.GONE);
                    }
                    rl_get_coin.setBackgroundResource(R.mipmap.bt_get_coin_2);
                }
            } else {
                //奖金币不足以进行1次抽奖
                showSingleButtonDialog("0");
                // Short of points: the panel shows the shortfall exchangePoint minus remainPoint,
                // for example 10 - 4 = 6, or ll_mid_no when the balance is zero.
                if (activeJoinNum.equals("-1")) {
                    if (Integer.valueOf(remainPoint) == 0) {
                        ll_mid_no.setVisibility(View.VISIBLE);
                        rl_limit_count.setVisibility(View.GONE);
                        ll_mid_has.setVisibility(View.GONE);
                    } else {
                        ll_mid_has.setVisibility(View.VISIBLE);
                        tv_mid_left.setText(remainPoint);
                        tv_mid_right_1.setText("还差 ");
                        tv_mid_right_2.setText(" 个即可参与抽奖");
                        tv_mid_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                        tv_count.setText("共" + totalActiveNum + "次");
                        rl_limit_count.setVisibility(View.GONE);
                        ll_mid_no.setVisibility(View.GONE);
                    }
                } else {
                    if (Integer.valueOf(remainPoint) == 0) {
                        rl_limit_count.setVisibility(View.VISIBLE);
                        tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                        ll_mid_no.setVisibility(View.VISIBLE);
                        ll_mid_has.setVisibility(View.GONE);
                    } else {
                        rl_limit_count.setVisibility(View.VISIBLE);
                        ll_mid_has.setVisibility(View.VISIBLE);
                        tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                        tv_mid_left.setText(remainPoint);
                        tv_mid_right_1.setText("还差 ");
                        tv_mid_right_2.setText(" 个即可参与抽奖");
                        tv_mid_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                        tv_count.setText("共" + totalActiveNum + "次");
                        ll_mid_no.setVisibility(View.GONE);
                    }
                }
                // In this short-of-points branch rl_get_coin switches to its second image.
                rl_get_coin.setBackgroundResource(R.mipmap.bt_get_coin_2);
            }
        } else if (activeJoinNum.equals("-1")) {//如果活动设置成没有积分限制
            // exchangePoint 0 with no limit means free, unlimited draws: the counters rise but
            // remainPoint is shown without being reduced.
            iv_left.setVisibility(View.VISIBLE);
            tv_mid_left.setVisibility(View.GONE);
            iv_right.setVisibility(View.GONE);
            tv_mid_right.setVisibility(View.GONE);
            if (Integer.valueOf(remainPoint) > 999) {
                iv_left.setVisibility(View.VISIBLE);
                tv_mid_left.setVisibility(View.GONE);
            } else {
                iv_left.setVisibility(View.GONE);
                tv_mid_left.setVisibility(View.VISIBLE);
            }
            //没设置次数且无需积分
            totalActiveNum = String.valueOf(Integer.valueOf(totalActiveNum) + 1);
            todayActiveNum = String.valueOf(Integer.valueOf(todayActiveNum) + 1);
            ll_mid_has.setVisibility(View.VISIBLE);
            tv_mid_left.setText(remainPoint);
            // The right-hand number and its labels are hidden because there is no cost or quota to
            // show.
            tv_mid_right.setVisibility(View.GONE);
            tv_mid_right_1.setVisibility(View.GONE);
            tv_mid_right_2.setVisibility(View.GONE);
            tv_count.setText("共" + totalActiveNum + "次");
            rl_limit_count.setVisibility(View.GONE);
            ll_mid_no.setVisibility(View.GONE);
        } else {//如果设置了次数且无需积分

            // Free with a daily limit: times == 0 means today's quota was already used.
            if (times == 0) {
                //达到最大抽奖次数
                showSingleButtonDialog("1");
                rl_limit_count.setVisibility(View.VISIBLE);
                tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                ll_mid_has.setVisibility(View.VISIBLE);
                tv_mid_left.setText(remainPoint);
                tv_mid_right.setText(String.valueOf(times));
                tv_count.setText("共" + totalActiveNum + "次");
                ll_mid_no.setVisibility(View.GONE);
            } else {
                iv_left.setVisibility(View.VISIBLE);
                tv_mid_left.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                tv_mid_right.setVisibility(View.VISIBLE);
                if (Integer.valueOf(remainPoint) > 999) {
                    iv_left.setVisibility(View.VISIBLE);
                    tv_mid_left.setVisibility(View.GONE);
                } else {
                    iv_left.setVisibility(View.GONE);
                    tv_mid_left.setVisibility(View.VISIBLE);
                }

                // Counts the draw, then derives the quota left from the updated count: limit 3
                // with 1 done becomes today 2 and shows 1.
                totalActiveNum = String.valueOf(Integer.valueOf(totalActiveNum) + 1);
                todayActiveNum = String.valueOf(Integer.valueOf(todayActiveNum) + 1);
                rl_limit_count.setVisibility(View.VISIBLE);
                tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                ll_mid_has.setVisibility(View.VISIBLE);
                tv_mid_left.setText(remainPoint);
                tv_mid_right.setText(String.valueOf(Integer.valueOf(activeJoinNum) - Integer.valueOf(todayActiveNum)));
                tv_count.setText("共" + totalActiveNum + "次");
                ll_mid_no.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each dialog is held in a field so its own click listener can dismiss it; each show call
     * builds a new instance.
     */
    private CommonDialog_two commonDialog;
    private SingelButtonDialog_two singleButtonDialog;

    //查看奖金币规则
    @OnClick(R.id.rl_get_coin)
    public void click() {
        // Opens the points-rules screen; pointsRule is null until queryShake succeeds.
        Intent intent = new Intent(this, PointRulesActivity.class);
        intent.putExtra("pointsRule", pointsRule);
        startActivity(intent);
    }

    /**
     * These fields, down to todayActiveNum, hold the server counters as decimal strings parsed at
     * each use. They are the total draws, the point balance, the points per draw (0 means free),
     * the rule page base URL, the daily draw limit ("-1" means none), the points rule text and
     * today's draw count.
     */
    private String totalActiveNum;
    private String remainPoint;
    private String exchangePoint;
    private String activeRuleUrl;
    //抽奖次数
    private String activeJoinNum;
    private String pointsRule;
    private String todayActiveNum;

    /**
     * Extras from the launching intent; sponsor is replaced by a successful draw response and
     * passed on by the left-button action.
     */
    private String podiumId;
    private String activityTitle;
    private String sponsor;

    /**
     * Sends a GET with the token, phone and user id from PreferenceHelper plus podiumId, tagged
     * with the activity. On status "200" it caches the counters, posts the rule URL and renders
     * the panel without changing the counters. "9999" clears the stored user info and opens
     * LoginActivity; any other status shows the server message as a toast. It runs at start and
     * again after a failed draw.
     */
    private void queryShake() {
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> parameter = RequestParameters.getShakeNumber(access_token, podiumId, userPhone, userId);
        new OkHttpRequest.Builder()
                .url("http://app.draw-service.example:8090/ernie/prize/shakeNumber.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<ShakeNumberResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error only a toast appears; the counters keep their
                        // previous values, so after a failed first load exchangePoint stays null
                        // and taps are ignored.
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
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
                    public void onResponse(ShakeNumberResp shakeNumberResp) {
                        if ("200".equals(shakeNumberResp.getStatus())) {
                            //成功
                            totalActiveNum = shakeNumberResp.getData().getTotalActiveNum();
                            //奖金币数
                            remainPoint = shakeNumberResp.getData().getRemainPoint();
                            exchangePoint = shakeNumberResp.getData().getExchangePoint();
                            activeRuleUrl = shakeNumberResp.getData().getActiveRuleUrl();
                            activeJoinNum = shakeNumberResp.getData().getActiveJoinNum();
                            pointsRule = shakeNumberResp.getData().getPointsRule();
                            todayActiveNum = shakeNumberResp.getData().getTodayActiveNum();
                            //抽奖活动规则
                            String ruleurl = activeRuleUrl + "?activityId=" + podiumId;

                            // The rule URL is passed to mHandler rather than loaded here; for
                            // podiumId "42" it ends with "?activityId=42".
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = ruleurl;
                            mHandler.sendMessage(msg);


                            // Same times rule as setView; here nothing is incremented.
                            int times = 0;
                            if (!activeJoinNum.equals("-1")) {
                                times = Integer.valueOf(activeJoinNum) - Integer.valueOf(todayActiveNum);
                            }
                            if (Integer.valueOf(exchangePoint) != 0) {
                                // Affordable draws above 0: if activeJoinNum is not "-1" and times
                                // is 0, none of the branches below runs and the panel keeps its
                                // current state.
                                if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0) {
                                    if (activeJoinNum.equals("-1")) {
                                        // Same 999 image swap as in setView.
                                        if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 999) {
                                            iv_left.setVisibility(View.VISIBLE);
                                            tv_mid_left.setVisibility(View.GONE);
                                            iv_right.setVisibility(View.VISIBLE);
                                            tv_mid_right.setVisibility(View.GONE);
                                        } else {
                                            iv_left.setVisibility(View.GONE);
                                            tv_mid_left.setVisibility(View.VISIBLE);
                                            iv_right.setVisibility(View.GONE);
                                            tv_mid_right.setVisibility(View.VISIBLE);
                                            if (Integer.valueOf(remainPoint) > 999) {
                                                iv_left.setVisibility(View.VISIBLE);
                                                tv_mid_left.setVisibility(View.GONE);
                                            } else {
                                                iv_left.setVisibility(View.GONE);
                                                tv_mid_left.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        ll_mid_has.setVisibility(View.VISIBLE);
                                        tv_mid_left.setText(remainPoint);
                                        tv_mid_right.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                                        tv_count.setText("共" + totalActiveNum + "次");
                                        rl_limit_count.setVisibility(View.GONE);
                                        ll_mid_no.setVisibility(View.GONE);
                                    } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0 && times != 0) {
                                        if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 999) {
                                            iv_left.setVisibility(View.VISIBLE);
                                            tv_mid_left.setVisibility(View.GONE);
                                            iv_right.setVisibility(View.VISIBLE);
                                            tv_mid_right.setVisibility(View.GONE);
                                        } else {
                                            iv_left.setVisibility(View.GONE);
                                            tv_mid_left.setVisibility(View.VISIBLE);
                                            iv_right.setVisibility(View.GONE);
                                            tv_mid_right.setVisibility(View.VISIBLE);
                                            if (Integer.valueOf(remainPoint) > 999) {
                                                iv_left.setVisibility(View.VISIBLE);
                                                tv_mid_left.setVisibility(View.GONE);
                                            } else {
                                                iv_left.setVisibility(View.GONE);
                                                tv_mid_left.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // The limited case adds the daily-limit label;
                                        // tv_mid_right still shows affordable draws, not the quota
                                        // left.
                                        rl_limit_count.setVisibility(View.VISIBLE);
                                        tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                                        ll_mid_has.setVisibility(View.VISIBLE);
                                        tv_mid_left.setText(remainPoint);
                                        tv_mid_right.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)));
                                        tv_count.setText("共" + totalActiveNum + "次");
                                        ll_mid_no.setVisibility(View.GONE);
                                    } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) == 0) {
                                        if (Integer.valueOf(remainPoint) != 0) {
                                            rl_limit_count.setVisibility(View.VISIBLE);
                                            ll_mid_has.setVisibility(View.VISIBLE);
                                            tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                                            tv_mid_left.setText(remainPoint);
                                            tv_mid_right_1.setText("还差 ");
                                            tv_mid_right_2.setText(" 个即可参与抽奖");
                                            tv_mid_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                                            tv_count.setText("共" + totalActiveNum + "次");
                                            ll_mid_no.setVisibility(View.GONE);
                                        } else {
                                            ll_mid_no.setVisibility(View.VISIBLE);
                                            ll_mid_has.setVisibility(View.GONE);
                                            rl_limit_count.setVisibility(View.GONE);
                                        }
                                        rl_get_coin.setBackgroundResource(R.mipmap.bt_get_coin_2);
                                    }
                                } else {
                                    //奖金币不足以进行1次抽奖
                                    if (activeJoinNum.equals("-1")) {
                                        // A zero balance shows ll_mid_no; otherwise the shortfall
                                        // is shown, for example exchangePoint 10 with remainPoint
                                        // 4 shows 6.
                                        if (Integer.valueOf(remainPoint) == 0) {
                                            ll_mid_no.setVisibility(View.VISIBLE);
                                            rl_limit_count.setVisibility(View.GONE);
                                            ll_mid_has.setVisibility(View.GONE);
                                        } else {
                                            ll_mid_has.setVisibility(View.VISIBLE);
                                            tv_mid_left.setText(remainPoint);
                                            tv_mid_right_1.setText("还差 ");
                                            tv_mid_right_2.setText(" 个即可参与抽奖");
                                            tv_mid_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                                            tv_count.setText("共" + totalActiveNum + "次");
                                            rl_limit_count.setVisibility(View.GONE);
                                            ll_mid_no.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (Integer.valueOf(remainPoint) == 0) {
                                            rl_limit_count.setVisibility(View.VISIBLE);
                                            tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                                            ll_mid_no.setVisibility(View.VISIBLE);
                                            ll_mid_has.setVisibility(View.GONE);
                                        } else {
                                            rl_limit_count.setVisibility(View.VISIBLE);
                                            ll_mid_has.setVisibility(View.VISIBLE);
                                            tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                                            tv_mid_left.setText(remainPoint);
                                            tv_mid_right_1.setText("还差 ");
                                            tv_mid_right_2.setText(" 个即可参与抽奖");
                                            tv_mid_right.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                                            tv_count.setText("共" + totalActiveNum + "次");
                                            ll_mid_no.setVisibility(View.GONE);
                                        }
                                    }
                                    rl_get_coin.setBackgroundResource(R.mipmap.bt_get_coin_2);
                                }
                            } else if (activeJoinNum.equals("-1")) {
                                // Free and unlimited: only the balance and the total are shown.
                                iv_left.setVisibility(View.VISIBLE);
                                tv_mid_left.setVisibility(View.GONE);
                                iv_right.setVisibility(View.GONE);
                                tv_mid_right.setVisibility(View.GONE);
                                if (Integer.valueOf(remainPoint) > 999) {
                                    iv_left.setVisibility(View.VISIBLE);
                                    tv_mid_left.setVisibility(View.GONE);
                                } else {
                                    iv_left.setVisibility(View.GONE);
                                    tv_mid_left.setVisibility(View.VISIBLE);
                                }
                                ll_mid_has.setVisibility(View.VISIBLE);
                                tv_mid_right.setVisibility(View.GONE);
                                tv_mid_right_1.setVisibility(View.GONE);
                                tv_mid_right_2.setVisibility(View.GONE);
                                tv_mid_left.setText(remainPoint);
                                tv_count.setText("共" + totalActiveNum + "次");
                                rl_limit_count.setVisibility(View.GONE);
                                ll_mid_no.setVisibility(View.GONE);
                            } else {
                                // Free with a limit: tv_mid_right shows times, the draws left
                                // today.
                                iv_left.setVisibility(View.VISIBLE);
                                tv_mid_left.setVisibility(View.GONE);
                                iv_right.setVisibility(View.GONE);
                                tv_mid_right.setVisibility(View.VISIBLE);
                                if (Integer.valueOf(remainPoint) > 999) {
                                    iv_left.setVisibility(View.VISIBLE);
                                    tv_mid_left.setVisibility(View.GONE);
                                } else {
                                    iv_left.setVisibility(View.GONE);
                                    tv_mid_left.setVisibility(View.VISIBLE);
                                }
                                rl_limit_count.setVisibility(View.VISIBLE);
                                tv_limit_count.setText("本活动每日限抽" + activeJoinNum + "次");
                                ll_mid_has.setVisibility(View.VISIBLE);
                                tv_mid_left.setText(remainPoint);
                                tv_mid_right.setText(String.valueOf(times));
                                tv_count.setText("共" + totalActiveNum + "次");
                                ll_mid_no.setVisibility(View.GONE);
                            }
                        } else if ("9999".equals(shakeNumberResp.getStatus())) {
                            //重新登录，清除登录缓存
                            PreferenceHelper.clearUserInfo(LuckyDrawActivity.this);
                            // Session rejected: the stored user info is cleared and the login
                            // screen receives the server message under "byLoginTime", while this
                            // screen stays open.
                            Intent intent = new Intent(LuckyDrawActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", shakeNumberResp.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), shakeNumberResp.getMsg());
                        }
                    }
                });
    }


    /**
     * Filled from a successful draw response.
     */
    private String userActivityId;
    private String prizeId;
    /**
     * The date part of the draw's publish time, shown in the success dialog.
     */
    private String publishTime;

    /**
     * Posts the same parameters as queryShake to the draw endpoint. On success it stores the draw
     * identifiers and sponsor and shows the success dialog, which re-enables the box. The other
     * outcomes re-enable the box directly. Network errors and statuses other than "200" and "9999"
     * also call queryShake.
     */
    private void shake() {
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> parameter = RequestParameters.getShakeNumber(access_token, podiumId, userPhone, userId);
        new OkHttpRequest.Builder()
                .url("http://app.draw-service.example:8090/ernie/prize/shake.check")
                .params(parameter)
                .tag(this)
                .post(new ResultCallback<ShakeResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                        iv_box.setClickable(true);
                        // Reloads the server counters, since setView already applied this draw
                        // locally.
                        queryShake();
                    }

                    public void onResponse(ShakeResp shakeResp) {
                        if ("200".equals(shakeResp.getStatus())) {
                            userActivityId = shakeResp.getData().getUserActivityId();
                            prizeId = shakeResp.getData().getPrizeId();
                            sponsor = shakeResp.getData().getSponsor();

                            // Keeps the text before the first space, so "A B" gives "A", or the
                            // whole string when it has no space; a null publish time throws here.
                            String[] str = shakeResp.getData().getPublishTime().split(" ");
                            publishTime = str[0];
                            showCommonDialog();
                        } else if ("9999".equals(shakeResp.getStatus())) {
                            //重新登录，清除登录缓存
                            PreferenceHelper.clearUserInfo(LuckyDrawActivity.this);
                            Intent intent = new Intent(LuckyDrawActivity.this, LoginActivity.class);
                            intent.putExtra("byLoginTime", shakeResp.getMsg());
                            startActivity(intent);
                            // Unlocks the box after opening the login screen; the counters are not
                            // re-queried on this path.
                            iv_box.setClickable(true);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), shakeResp.getMsg());
                            iv_box.setClickable(true);
                            queryShake();
                        }
                    }
                });
    }

    /**
     * Shows the success dialog with publishTime: the first listener dismisses it and stays here,
     * the second finishes the activity. The box is re-enabled after showing so another draw can
     * start.
     */
    private void showCommonDialog() {
        commonDialog = new CommonDialog_two();
        String message = "请在'开奖公告'处准时关注开奖结果。\n" + "本次活动开奖时间:\n" + publishTime;
        commonDialog.init("参与成功", message, R.mipmap.icon_dialog_arrow, R.mipmap.icon_dialog_arrow_goon, R.mipmap.icon_dialog_arrow_back, new View.OnClickListener() {
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        }, new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        commonDialog.show(getFragmentManager(), "show");
        iv_box.setClickable(true);
    }

    private void showSingleButtonDialog(String judge) {
        singleButtonDialog = new SingelButtonDialog_two();
        // judge "0" means not enough points and its button opens the points rules; any other value
        // means the daily limit is used up and its button only dismisses.
        if (judge.equals("0")) {
            singleButtonDialog.init("奖金币不够", "您现在的奖金币不足10个,不能参加抽奖,快去积累奖金币吧", R.mipmap.icon_dialog_coin, R.mipmap.icon_dialog_coin_btn, new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(LuckyDrawActivity.this, PointRulesActivity.class);
                    intent.putExtra("pointsRule", pointsRule);
                    startActivity(intent);
                    singleButtonDialog.dismiss();
                }
            });
        } else {
            // The message names activeJoinNum as the daily limit.
            singleButtonDialog.init("限制次数用完", "本次活动每日限抽" + activeJoinNum + "次,您今日抽奖次数已用完,去参加别的活动吧", R.mipmap.icon_dialog_lottery, R.mipmap.icon_dialog_lottery_btn, new View.OnClickListener() {
                public void onClick(View v) {
                    singleButtonDialog.dismiss();
                }
            });
        }
        // Both dialog kinds are shown under the fragment tag "show".
        singleButtonDialog.show(getFragmentManager(), "show");
    }
}
