/*
 * Runs a scratch-card game for one activity, whose id, title, sponsor and prize list arrive as
 * intent extras. On start it lists the prizes and calls queryShake, which loads the user's counts
 * and gold balance into string fields; reSetView then picks which panel to show. Tapping the start
 * image runs setView, which either updates those fields in advance of the scratch or opens the
 * exit dialog, which clears mCanShake. If mCanShake is still set, shake posts to the server and
 * reveals the card. Scratching it shows a result dialog, then sends EMPTY to mHandler, which hides
 * the card and redraws with reSetView.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.ExitDialog_two;
import com.jalnovia.podium.dialog.SingelButtonDialog_center;
import com.jalnovia.podium.dialog.VerticalCommonDialog;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.PodiumDetailsResp;
import com.jalnovia.podium.rest.resp.ShakeNumberResp;
import com.jalnovia.podium.rest.resp.ShakeResp;
import com.jalnovia.podium.utils.NoClickUtils;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.view.ScratchCardView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
刮刮卡：进入页面先查询可刮次数（queryShake），点击刮卡调用shake接口，刮开后弹出结果并刷新界面。
 */
public class ScratchCardActivity extends BaseTitleActivity {
    /**
     * Message code sent after the card is scratched; mHandler reacts to no other value.
     */
    private static final int EMPTY = 1;
    private ListView lv;
    private ScratchCardView scratchCardView;
    /**
     * 布局1
     */
    private RelativeLayout rl_scratch_card_1;
    private TextView tvUseGoldNum;
    private TextView tvGoldNum;
    private RelativeLayout rlGoldNum;
    private ImageView start;
    private TextView tvScratchNum;
    private TextView tvScratchNumRight;
    /**
     * 布局2
     */
    private RelativeLayout rl_scratch_card_2;
    private TextView tvLackGoldNum;
    private TextView tvLackGoldNum_right;
    private TextView tvLackGoldNum_left;
    private ImageView ivGetGold;
    private RelativeLayout rlScrathCard;

    /**
     * Assigned only when the launching intent carries a prizeLists extra, then handed to MyAdapter
     * as is.
     */
    private List<PodiumDetailsResp.PrizeList> prizeLists;
    private String podiumId;
    private String activityTitle;
    private String sponsor;
    /**
     * This and the following counters hold server values as strings and are parsed with
     * Integer.valueOf each time they are used. setView changes them locally between queries.
     */
    private String totalActiveNum;
    private String remainPoint;
    private String exchangePoint;
    private String activeRuleUrl;
    /**
     * Daily scratch limit; "-1" means no limit. It stays null until queryShake first succeeds, and
     * click checks for that.
     */
    private String activeJoinNum;
    private String pointsRule;
    private String todayActiveNum;
    private String ruleurl;
    private String userActivityId;
    private String prizeId;
    private String publishTime;
    /**
     * 1 marks a winning scratch and picks both the card text and the dialog shown after
     * scratching.
     */
    private int isWinning;
    private String prizeGradeName;
    private String getrizeGradeName;
    private String prizeTitle;
    private SingelButtonDialog_center mSingelButtonDialog;
    private VerticalCommonDialog mVerticalCommonDialog;
    private ExitDialog_two mExitDialog;
    private int prizeCount;
    /**
     * Set to true at the start of setView and cleared by showExitDialog; click reads it right
     * after setView to decide whether to call shake.
     */
    private boolean mCanShake;

    // 刮开结果后隐藏刮卡层并刷新界面
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EMPTY:
                    // The card layer is hidden before reSetView restores the panels and the
                    // pre-scratch background underneath it.
                    scratchCardView.setVisibility(View.INVISIBLE);
                    reSetView();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initView() {
        // Assumes the intent has extras; getExtras() returning null would throw here.
        this.podiumId = getIntent().getExtras().getString("podiumId");
        this.activityTitle = getIntent().getExtras().getString("activityTitle");
        this.sponsor = getIntent().getExtras().getString("sponsor");

        if ((ArrayList) getIntent().getExtras().getParcelableArrayList("prizeLists") != null) {
            this.prizeLists = getIntent().getExtras().getParcelableArrayList("prizeLists");
        }
        setTitle(activityTitle);
        lv = (ListView) findViewById(R.id.lv_activity_scratch_card_prize);
        scratchCardView = (ScratchCardView) findViewById(R.id.scratchcardview_activity_scratch_card);
        rl_scratch_card_1 = (RelativeLayout) findViewById(R.id.rl_scratch_card_1);
        tvUseGoldNum = (TextView) findViewById(R.id.tv_num_activity_scratch_card);
        start = (ImageView) findViewById(R.id.iv_scratch_activity_scratch_card);

        rl_scratch_card_2 = (RelativeLayout) findViewById(R.id.rl_scratch_card_2);
        tvLackGoldNum = (TextView) findViewById(R.id.tv_getgold_activity_scratch_card);
        ivGetGold = (ImageView) findViewById(R.id.iv_get_gold_activity_scratch_card);
        tvLackGoldNum_left = (TextView) findViewById(R.id.tv_getgold_activity_scratch_card_left);
        tvLackGoldNum_right = (TextView) findViewById(R.id.tv_getgold_activity_scratch_card_right);

        rlGoldNum = (RelativeLayout) findViewById(R.id.rl_gold_num);
        tvGoldNum = (TextView) findViewById(R.id.tv_gold_num);
        tvScratchNum = (TextView) findViewById(R.id.tv_scratch_num);
        tvScratchNumRight = (TextView) findViewById(R.id.tv_scratch_num_right);
        rlScrathCard = (RelativeLayout) findViewById(R.id.rl_scratch_card);

        MyAdapter adapter = new MyAdapter(prizeLists);
        lv.setAdapter(adapter);
        // Called last because its callback writes into the views found above.
        queryShake();
    }


    /**
     * Runs on each tap before shake and updates the fields in advance of the scratch. On a
     * permitted scratch it adds one to totalActiveNum and todayActiveNum and, for paid cards,
     * subtracts the cost from remainPoint. When a limit is reached it calls showExitDialog
     * instead, which clears mCanShake and stops the request.
     */
    public void setView() {
        mCanShake = true;
        // -1 stands for "no daily limit"; otherwise it becomes today's remaining count.
        int totalCount = -1;
        if (!activeJoinNum.equals("-1")) { //有每日次数限制

            // Example: limit "3" and today "1" give totalCount 2.
            totalCount = Integer.valueOf(activeJoinNum) - Integer.valueOf(todayActiveNum);//今日剩余次数
        }

        if (Integer.valueOf(exchangePoint) != 0) {  //每次刮卡需要消耗金币
            // Strictly greater than, so a user at exactly the limit (limit 3, today 3, totalCount
            // 0) falls through. If the balance covers a scratch, the totalCount == 0 branch below
            // then shows the exit dialog.
            if (Integer.valueOf(todayActiveNum) > Integer.valueOf(activeJoinNum) && !activeJoinNum.equals("-1")) { //今日次数已用完
                showExitDialog();
                rl_scratch_card_1.setVisibility(View.GONE);
                rl_scratch_card_2.setVisibility(View.VISIBLE);
                if (Integer.valueOf(remainPoint) != 0) { //还有剩余金币时显示金币数
                    rlGoldNum.setVisibility(View.VISIBLE);
                } else {
                    rlGoldNum.setVisibility(View.INVISIBLE);
                }

            } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0) { //剩余金币够刮一次
                if (activeJoinNum.equals("-1")) { //不限每日次数
                    // Example: balance 25 and cost 10 leave "15个" and 15 / 10 = 1, shown as "1次".
                    totalActiveNum = String.valueOf(Integer.valueOf(totalActiveNum) + 1);
                    todayActiveNum = String.valueOf(Integer.valueOf(todayActiveNum) + 1);
                    remainPoint = String.valueOf(Integer.valueOf(remainPoint) - Integer.valueOf(exchangePoint));
                    rl_scratch_card_1.setVisibility(View.VISIBLE);
                    tvUseGoldNum.setText(exchangePoint);
                    tvGoldNum.setText(remainPoint + "个");
                    tvScratchNum.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)) + "次");
                    rl_scratch_card_2.setVisibility(View.GONE);
                } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0 && totalCount != 0) {//今日还有次数
                    totalActiveNum = String.valueOf(Integer.valueOf(totalActiveNum) + 1);
                    todayActiveNum = String.valueOf(Integer.valueOf(todayActiveNum) + 1);
                    remainPoint = String.valueOf(Integer.valueOf(remainPoint) - Integer.valueOf(exchangePoint));
                    rl_scratch_card_1.setVisibility(View.VISIBLE);
                    tvUseGoldNum.setText(exchangePoint);
                    tvGoldNum.setText(remainPoint + "个");
                    tvScratchNum.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)) + "次");
                    rl_scratch_card_2.setVisibility(View.GONE);
                } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0 && totalCount == 0) { //今日次数已到上限
                    showExitDialog();
                    rl_scratch_card_1.setVisibility(View.VISIBLE);
                    tvUseGoldNum.setText(exchangePoint);
                    tvGoldNum.setText(remainPoint + "个");
                    tvScratchNum.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)) + "次");
                    rl_scratch_card_2.setVisibility(View.GONE);
                } else if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) == 0) { //金币不够刮一次
                    rlGoldNum.setVisibility(View.INVISIBLE);
                    rl_scratch_card_2.setVisibility(View.VISIBLE);
                    rl_scratch_card_1.setVisibility(View.GONE);
                    if (Integer.valueOf(remainPoint) != 0) { //显示还差的金币数
                        tvLackGoldNum.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                    } else {
                        tvLackGoldNum_left.setText("很遗憾没有奖金币不能刮奖哦~");
                        tvLackGoldNum.setVisibility(View.GONE);
                        tvLackGoldNum_right.setVisibility(View.GONE);
                    }
                }
            } else {  //剩余积分不能刮卡（用完）
                showExitDialog();
            }

        } else { //刮卡不消耗金币
            // For free scratches with no daily limit, no count is meaningful, so the count labels
            // are hidden. reSetView shows them again.
            if (activeJoinNum.equals("-1")) { //不限每日次数
                totalActiveNum = String.valueOf(Integer.valueOf(totalActiveNum) + 1);
                todayActiveNum = String.valueOf(Integer.valueOf(todayActiveNum) + 1);
                rl_scratch_card_1.setVisibility(View.GONE);
                tvUseGoldNum.setText(exchangePoint);
                tvGoldNum.setText(remainPoint + "个");
                tvScratchNumRight.setVisibility(View.GONE);
                tvScratchNum.setVisibility(View.GONE);
                rl_scratch_card_2.setVisibility(View.GONE);
            } else {
                // activeJoinNum is not "-1" here, so totalCount is the real remainder, and 0 means
                // today's scratches are used up.
                if (totalCount == 0) { //今日次数已用完
                    showExitDialog();
                } else {
                    totalActiveNum = String.valueOf(Integer.valueOf(totalActiveNum) + 1);
                    todayActiveNum = String.valueOf(Integer.valueOf(todayActiveNum) + 1);
                    rl_scratch_card_1.setVisibility(View.GONE);
                    tvUseGoldNum.setText(exchangePoint);
                    tvGoldNum.setText(remainPoint + "个");
                    // Computed after the increment above: limit 5 and today now 3 show "2次".
                    tvScratchNum.setText(String.valueOf(Integer.valueOf(activeJoinNum) - Integer.valueOf(todayActiveNum)) + "次");
                    rl_scratch_card_2.setVisibility(View.GONE);
                }
            }


        }


    }


    @Override
    public void setBtnLeftOnClickListener() {
        Intent intent = new Intent(this, PodiumActivityDetailsActivity.class);
        intent.putExtra("podiumId", podiumId);
        intent.putExtra("sponsor", sponsor);
        intent.putExtra("title", activityTitle);
        startActivity(intent);
        finish();
    }


    /**
     * Called from the scratch listener. The fast-click guard stops a quick second call from
     * stacking dialogs, and isWinning picks the win or the lose dialog.
     */
    public void onShowDialog() {
        if (!NoClickUtils.isFastDoubleClick()) {
            if (isWinning == 1) {
                showVerticalCommonDialog();
            } else {
                showSingelButtonDialog();
            }
        }

    }


    /**
     * ButterKnife routes taps on the rules footer, the start image and the get-gold image here.
     */
    @OnClick({R.id.ll_activity_scratch_card_bottom,
            R.id.iv_scratch_activity_scratch_card,
            R.id.iv_get_gold_activity_scratch_card})
    public void click(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.ll_activity_scratch_card_bottom:
                    Intent intent1 = new Intent(this, ActivityRulesActivity.class);
                    intent1.putExtra("ruleurl", ruleurl);
                    startActivity(intent1);
                    break;
                case R.id.iv_scratch_activity_scratch_card:
                    // No successful queryShake yet, so the counters are null and setView would
                    // fail; the tap is ignored.
                    if (activeJoinNum == null) {
                        break;
                    }
                    // The panel is hidden first; setView may show it again in the branch that only
                    // opens the exit dialog.
                    rl_scratch_card_1.setVisibility(View.GONE);
                    setView();
                    // False only when setView went through showExitDialog during this tap.
                    if (mCanShake) {
                        shake();
                    }
                    break;
                case R.id.iv_get_gold_activity_scratch_card:
                    Intent intent = new Intent(this, PointRulesActivity.class);
                    intent.putExtra("pointsRule", pointsRule);
                    startActivity(intent);
                    break;
            }
        }
    }

/*
按最新数据刷新界面
 */

    public void reSetView() {
        rlScrathCard.setBackgroundResource(R.mipmap.bg_scratch_card);
        tvScratchNumRight.setVisibility(View.VISIBLE);
        tvScratchNum.setVisibility(View.VISIBLE);

        if (Integer.valueOf(exchangePoint) != 0) {  // 是否需要积分刮取
            // Example: balance 15 and cost 10 give 1, so the panel shows "1次".
            if (Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint) > 0) { //可以继续刮卡
                rl_scratch_card_1.setVisibility(View.VISIBLE);
                tvUseGoldNum.setText(exchangePoint);
                rlGoldNum.setVisibility(View.VISIBLE);
                tvGoldNum.setText(remainPoint + "个");
                tvScratchNum.setText(String.valueOf(Integer.valueOf(remainPoint) / Integer.valueOf(exchangePoint)) + "次");
                rl_scratch_card_2.setVisibility(View.GONE);
            } else {
                rlGoldNum.setVisibility(View.INVISIBLE);
                rl_scratch_card_2.setVisibility(View.VISIBLE);
                rl_scratch_card_1.setVisibility(View.GONE);
                if (Integer.valueOf(remainPoint) != 0) { //显示还差的金币数
                    // Shortfall for one scratch: cost 10 and balance 4 show 6.
                    tvLackGoldNum.setText(String.valueOf(Integer.valueOf(exchangePoint) - Integer.valueOf(remainPoint)));
                } else {
                    tvLackGoldNum_left.setText("很遗憾没有奖金币不能刮奖哦~");
                    tvLackGoldNum.setVisibility(View.GONE);
                    tvLackGoldNum_right.setVisibility(View.GONE);
                }

            }
        } else { //不需要积分刮取
            // Mirrors setView's free and unlimited case, but keeps the panel visible so the start
            // image stays tappable.
            if (activeJoinNum.equals("-1")) { //不限每日次数
                rl_scratch_card_1.setVisibility(View.VISIBLE);
                tvUseGoldNum.setText(exchangePoint);
                rlGoldNum.setVisibility(View.VISIBLE);
                tvGoldNum.setText(remainPoint + "个");
                tvScratchNumRight.setVisibility(View.GONE);
                tvScratchNum.setVisibility(View.GONE);
                rl_scratch_card_2.setVisibility(View.GONE);
            } else { //按每日次数刮取
                rl_scratch_card_1.setVisibility(View.VISIBLE);
                tvUseGoldNum.setText(exchangePoint);
                rlGoldNum.setVisibility(View.VISIBLE);
                tvGoldNum.setText(remainPoint + "个");
                // Example: limit 5 and today 2 show "3次".
                tvScratchNum.setText(String.valueOf(Integer.valueOf(activeJoinNum) - Integer.valueOf(todayActiveNum)) + "次");
                rl_scratch_card_2.setVisibility(View.GONE);
            }
        }

    }

    /**
     * GETs the user's counters with the stored token, phone and user id. Status "200" replaces all
     * the fields with server values and redraws. "9999" clears the saved login and opens the login
     * screen, passing the server message. Any other status only shows the message.
     */
    private void queryShake() {
        final String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> parameter = RequestParameters.getShakeNumber(access_token, podiumId, userPhone, userId);
        new OkHttpRequest.Builder().url("http://api.prize-service.example:8090/ernie/prize/shakeNumber.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<ShakeNumberResp>() {

                    @Override
                    public void onError(Request request, Exception e) {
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
                    public void onResponse(ShakeNumberResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            totalActiveNum = resp.getData().getTotalActiveNum();//总参与次数
                            remainPoint = resp.getData().getRemainPoint();//剩余金币
                            exchangePoint = resp.getData().getExchangePoint();//每次刮卡消耗金币
                            activeRuleUrl = resp.getData().getActiveRuleUrl();//活动规则地址
                            activeJoinNum = resp.getData().getActiveJoinNum();//每日可参与次数，-1表示不限
                            pointsRule = resp.getData().getPointsRule();//金币获取规则

                            todayActiveNum = resp.getData().getTodayActiveNum();//今日已刮次数
                            // Rules page address: the server's rule address with this activity's
                            // id appended as the activityId query parameter.
                            ruleurl = activeRuleUrl + "?activityId=" + podiumId;
                            reSetView();
                        } else if ("9999".equals(resp.getStatus())) {
                            PreferenceHelper.clearUserInfo(ScratchCardActivity.this);
                            Intent intentLogin = new Intent(ScratchCardActivity.this, LoginActivity.class);
                            intentLogin.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intentLogin);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    /**
     * POSTs one scratch with the same parameters as queryShake. On success it stores the result,
     * hides both panels, shows the card with the prize text over the post-scratch background and
     * registers the scratch listener. On a network error or an unexpected status it calls
     * queryShake, which replaces the counters setView changed in advance with server values.
     */
    private void shake() {
        final String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> parameter = RequestParameters.getShakeNumber(access_token, podiumId, userPhone, userId);
        new OkHttpRequest.Builder().url("http://api.prize-service.example:8090/ernie/prize/shake.check")
                .params(parameter)
                .tag(this)
                .post(new ResultCallback<ShakeResp>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
                        // Redraws from the counters setView already changed; queryShake below then
                        // overwrites them with server values.
                        reSetView();
                        queryShake();
                    }

                    @Override
                    public void onResponse(ShakeResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            userActivityId = resp.getData().getUserActivityId();
                            prizeId = resp.getData().getPrizeId();//id
                            sponsor = resp.getData().getSponsor();//赞助方
                            publishTime = resp.getData().getPublishTime();//发布时间
                            isWinning = resp.getData().getIsWinning();//是否获奖
                            prizeGradeName = resp.getData().getPrizeGradeName();//奖品等级名称
                            prizeTitle = resp.getData().getPrizeTitle();//奖品名
                            rl_scratch_card_1.setVisibility(View.GONE);
                            rl_scratch_card_2.setVisibility(View.GONE);

                            scratchCardView.setVisibility(View.VISIBLE);
                            rlScrathCard.setBackgroundResource(R.mipmap.bg_scratch_card_after);

                            if (isWinning == 1) {
                                // Only a win shows the grade name on the card; anything else shows
                                // a fixed thank-you text.
                                scratchCardView.setPrizeText(prizeGradeName);
                            } else {
                                scratchCardView.setPrizeText("谢谢参与");
                            }
                            scratchCardView.upDateUi();
                            scratchCardView.setOnScratchListener(new ScratchCardView.OnScratchListener() {

                                @Override
                                public void onScratch() {
                                    // Shows the result dialog, waits one second on the thread that
                                    // delivers the scratch event, then posts EMPTY so the hide and
                                    // redraw happen through mHandler.
                                    onShowDialog();
                                    try {
                                        Thread.sleep(1000);
                                        Message msg = mHandler.obtainMessage(EMPTY);
                                        mHandler.sendMessage(msg);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });



                        } else if ("9999".equals(resp.getStatus())) {
                            // Same session-expiry handling as in queryShake.
                            PreferenceHelper.clearUserInfo(ScratchCardActivity.this);
                            Intent intentLogin = new Intent(ScratchCardActivity.this, LoginActivity.class);
                            intentLogin.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intentLogin);
                        } else {
                            ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                            // Reloads the counters, since setView already changed them for a
                            // scratch the server did not accept.
                            queryShake();
                        }
                    }
                });
    }

    /**
     * Win dialog. Its first button opens the rewards screen and closes this one; the second only
     * dismisses. The instance is new on each call, so the visibility check checks only that new
     * instance.
     */
    public void showVerticalCommonDialog() {
        mVerticalCommonDialog = new VerticalCommonDialog();
        mVerticalCommonDialog.init(R.mipmap.icon_get_prize, "喜大普奔!快去领取" + prizeTitle, R.mipmap.btn_get_prize_red, R.mipmap.btn_replay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScratchCardActivity.this, MyRewardActivity.class));
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerticalCommonDialog.dismiss();
            }
        });
        if (!mVerticalCommonDialog.isVisible()) {
            mVerticalCommonDialog.show(getFragmentManager(), "show");
        }
    }

    /**
     * Lose dialog whose single button dismisses it, leaving the redrawn panel ready for the next
     * tap.
     */
    public void showSingelButtonDialog() {
        mSingelButtonDialog = new SingelButtonDialog_center();
        mSingelButtonDialog.init(R.mipmap.icon_no_prize, "没关系,只是运气差了一点点~", R.mipmap.btn_replay_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSingelButtonDialog.dismiss();
            }
        });
        mSingelButtonDialog.show(getFragmentManager(), "show");
    }

    /**
     * Clearing mCanShake here is how setView stops the shake in click. The dialog's button opens
     * the main tab screen and closes this activity.
     */
    public void showExitDialog() {
        mCanShake = false;
        mExitDialog = new ExitDialog_two();
        mExitDialog.init("今天这个活动的刮奖次数用完了", "去看看别的活动吧", R.mipmap.btn_ikonw, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScratchCardActivity.this, MainTabActivity.class));
                finish();
            }
        });
        mExitDialog.show(getFragmentManager(), "show");
    }


    /**
     * Lists each prize as "grade : title", reading directly from the list it was given.
     */
    class MyAdapter extends BaseAdapter {
        List<PodiumDetailsResp.PrizeList> list;

        public MyAdapter(List<PodiumDetailsResp.PrizeList> mList) {
            this.list = mList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            Holder holder;
            // Inflates a row only when there is none to reuse and caches its two views in a Holder
            // tag, so reused rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(ScratchCardActivity.this).inflate(R.layout.item_listview_scratch_card, null);
                holder = new Holder();
                holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_item_listview_scratch_card);
                holder.tv = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The list size is the same for every row, so either every row is left-aligned or none
            // is.
            if (list.size() > 1) {
                holder.ll.setGravity(Gravity.LEFT);
            }
            holder.tv.setText(list.get(i).getPrizeGradeName() + " : " + list.get(i).getPrizeTitle());
            return convertView;
        }

        class Holder {
            LinearLayout ll;
            TextView tv;
        }
    }
}
