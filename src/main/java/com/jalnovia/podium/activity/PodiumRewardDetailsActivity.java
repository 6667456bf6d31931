/*
 * Screen that shows the result of a shake-to-win draw and a paged list of winners. The podium and
 * prize ids come in through intent extras. onCreate reads them and then requests the first page.
 * Pull-to-refresh restarts at offset zero, and load-more asks for the rows after those already
 * held. Each response chooses between the won and not-won panels, loads the two header images,
 * stores the rule URL, and appends winners to the list that the adapter shares with the activity.
 * Status 9999 clears the stored user info and opens the login screen; any other non-200 status
 * shows the server message.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.ShakeWinResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取我的奖品
 *
 */
public class PodiumRewardDetailsActivity extends BaseTitleActivity implements XListView.IXListViewListener {

    /**
     * INIT_COUNT is the offset of the first page, and a request with this offset replaces the list
     * instead of appending to it. PAGE_SIZE is the number of rows asked for per request, and also
     * the threshold for deciding whether more pages exist.
     */
    private static int INIT_COUNT = 0;
    private static int PAGE_SIZE = 10;

    @Bind(R.id.ivGoods)
    ImageView ivGoods;

    @Bind(R.id.tvNotGetReward)
    TextView tvNotGetReward;

    @Bind(R.id.tvLuck)
    TextView tvLuck;

    @Bind(R.id.relNotGetRward)
    RelativeLayout relNotGetRward;

    @Bind(R.id.tvGoodsName)
    TextView tvGoodsName;

    @Bind(R.id.tvGetTime)
    TextView tvGetTime;

    @Bind(R.id.relGetRward)
    RelativeLayout relGetRward;

    @Bind(R.id.tvRule)
    TextView tvRule;

    @Bind(R.id.lsReward)
    XListView lsReward;

    @Bind(R.id.btnMyReward)
    Button btnMyReward;

    @Bind(R.id.btnReturn)
    Button btnReturn;

    @Bind(R.id.relTop)
    RelativeLayout relTop;

    @Bind(R.id.relBottom)
    RelativeLayout relBottom;

    @Bind(R.id.ivUp)
    ImageView ivUp;

    @Bind(R.id.ivDown)
    ImageView ivDown;

    /**
     * Owned by the activity but shared by reference with mRewardPersonAdapter, so rows added here
     * show up once notifyDataSetChanged is called.
     */
    private List<ShakeWinResp.Win> mWinLists;
    private RewardPersonAdapter mRewardPersonAdapter;
    private String podiumId;
    private String userActivityId;
    private String prizeId;
    private String activityTitle;
    private String sponsor;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_get_reward);
        ButterKnife.bind(this);
        initView();
        // Must follow initView, because podiumWin reads podiumId, userActivityId and prizeId, and
        // its callback writes into mWinLists and the adapter, both of which initView creates.
        podiumWin(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    private void initView() {
        // getExtras() returns null for an intent with no extras, so the caller must always supply
        // a Bundle; a missing key just leaves the field null.
        podiumId = getIntent().getExtras().getString("podiumId");
        userActivityId = getIntent().getExtras().getString("userActivityId");
        prizeId = getIntent().getExtras().getString("prizeId");
        activityTitle = getIntent().getExtras().getString("activityTitle");
        sponsor = getIntent().getExtras().getString("sponsor");

        // Missing extras show up in the title as the text "null", for example "null-null".
        setTitle(sponsor + "-" + activityTitle);

        lsReward.setHeaderDividersEnabled(false);
        lsReward.setFooterDividersEnabled(false);
        lsReward.setXListViewListener(this);
        lsReward.setPullRefreshEnable(true);
        // Load-more starts off and is only switched on once a response brings a full page of
        // winners.
        lsReward.setPullLoadEnable(false);

        mWinLists = new ArrayList<>();
        mRewardPersonAdapter = new RewardPersonAdapter(this, mWinLists);
        lsReward.setAdapter(mRewardPersonAdapter);

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PodiumRewardDetailsActivity.this, MainTabActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // MainTabActivity becomes the only screen left.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("id", podiumId);
                // url stays null until a successful response assigns the prize rule, so tapping
                // the rule link before the first load passes null.
                bundle.putString("url", url);
                intent.putExtras(bundle);
                intent.setClass(PodiumRewardDetailsActivity.this, RewardRulesActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 摇一摇中奖结果
     *
     * @param last_count
     * @param page_size
     */
    private void podiumWin(final String last_count, String page_size) {
        // The stored token, phone and user id are sent with every page request, together with the
        // offset, page size and the three ids taken from the intent.
        String access_token = PreferenceHelper.getAccessToken(this);

        String phone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        Map<String, String> params = RequestParameters.shakeWin(access_token, last_count, page_size, podiumId, userActivityId, prizeId, phone, userId);
        new OkHttpRequest.Builder().url("http://app.shake-reward.example:8090/ernie/prize/shakeWin.check").params(params).tag(this).get(new ResultCallback<ShakeWinResp>() {
            @Override
            public void onError(Request request, Exception e) {
                try {
                    // Stops both the refresh and load-more indicators whatever kind of request it
                    // was. The null check covers lsReward after the binder's unbind has cleared
                    // it.
                    if (lsReward != null) {
                        lsReward.stopLoadMore();
                        lsReward.stopRefresh();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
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
            public void onResponse(ShakeWinResp shakeWinResp) {
                try {
                    if (lsReward != null) {
                        lsReward.stopLoadMore();
                        lsReward.stopRefresh();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
                // The constant goes on the left, so a null status falls through to the toast
                // branch instead of throwing. A null shakeWinResp itself would still throw.
                if ("200".equals(shakeWinResp.getStatus())) {
                    try {
                        // Any exception in this block, such as null data or a null isWin, is
                        // printed and skips the remaining UI updates, so the screen keeps its
                        // previous state.
                        if (lsReward != null) {
                            ImageLoader.getInstance().displayImage(shakeWinResp.getData().getUpImageUrl(), ivUp, DisplayOpitionFactory.sHeaderDisplayOption);
                            ImageLoader.getInstance().displayImage(shakeWinResp.getData().getDownImageUrl(), ivDown, DisplayOpitionFactory.sWhiteserDisplayOption);
                            url = shakeWinResp.getData().getPrizeRule();

                            if (shakeWinResp.getData().getIsWin().equals("1")) {
                                relGetRward.setVisibility(View.VISIBLE);
                                relNotGetRward.setVisibility(View.INVISIBLE);
                                tvGoodsName.setText(shakeWinResp.getData().getInfo());

                                // Offset "0" comes from INIT_COUNT, meaning the first load or a
                                // refresh, so the new page replaces the old rows instead of
                                // duplicating them.
                                if (last_count.equals("0")) {
                                    mWinLists.clear();
                                }

                                List<ShakeWinResp.Win> lists = shakeWinResp.getData().getWinList();
                                mWinLists.addAll(lists);
                                mRewardPersonAdapter.notifyDataSetChanged();

                                // A short page means the server has no more rows. For example,
                                // after 10 rows a load-more request with offset 10 that returns 4
                                // rows leaves 14 and turns load-more off. A full page of 10 keeps
                                // it on.
                                if (lists.size() < PAGE_SIZE) {
                                    lsReward.setPullLoadEnable(false);
                                    // The "no more" toast appears only when a page comes back
                                    // empty after at least one full page has been shown. An empty
                                    // first result shows nothing.
                                    if (lists.size() == 0 && mWinLists.size() >= PAGE_SIZE) {
                                        ToastUtils.showToast(getApplicationContext(), getString(R.string.have_no_more_lists));
                                    }
                                } else {
                                    lsReward.setPullLoadEnable(true);
                                }

                                // Both branches send the button to MyRewardActivity and only the
                                // label differs. The listener is replaced on every successful
                                // response.
                                btnMyReward.setText("立即领取");
                                btnMyReward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(PodiumRewardDetailsActivity.this, MyRewardActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // The not-won branch leaves mWinLists and the load-more state as
                                // they were.
                                relGetRward.setVisibility(View.INVISIBLE);
                                relNotGetRward.setVisibility(View.VISIBLE);
                                btnMyReward.setText("我的奖品");
                                btnMyReward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(PodiumRewardDetailsActivity.this, MyRewardActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("9999".equals(shakeWinResp.getStatus())) {
                    PreferenceHelper.clearUserInfo(PodiumRewardDetailsActivity.this);
                    Intent intent = new Intent(PodiumRewardDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("byLoginTime", shakeWinResp.getMsg());
                    startActivity(intent);
                } else {
                    ToastUtils.showCustomToast(getApplicationContext(), shakeWinResp.getMsg());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        podiumWin(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held. After two full pages, for example, it
        // sends "20", so the server returns the rows that follow.
        podiumWin(String.valueOf(mWinLists.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * The title bar's left button only closes this screen, whereas btnReturn resets the whole task
     * to MainTabActivity.
     */
    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }

    /**
     * The adapter does not copy the list; it reads the list it was given on every call, so
     * getCount and getView always reflect the activity's current mWinLists.
     */
    public static class RewardPersonAdapter extends BaseAdapter {
        private BaseActivity mContext;
        private List<ShakeWinResp.Win> mList;

        public RewardPersonAdapter(BaseActivity context, List<ShakeWinResp.Win> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in its tag. Only new rows are inflated
            // and get a holder attached, which saves repeated view lookups while scrolling.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_reward, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder.tvTime.setText(mList.get(position).getWinningDate());
            holder.tvName.setText(mList.get(position).getWinners());
            holder.tvName.setText(mList.get(position).getWinners());
            return convertView;
        }

        /**
         * The constructor binds tvTime and tvName through the generated ViewHolder binder, which
         * throws if list_item_reward lacks either id.
         */
        static class ViewHolder {

            @Bind(R.id.tvTime)
            TextView tvTime;

            @Bind(R.id.tvName)
            TextView tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
