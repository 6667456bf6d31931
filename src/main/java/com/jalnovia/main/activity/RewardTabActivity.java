/*
 * Shows a list of prize notices fetched page by page from an HTTP endpoint, with pull-to-refresh
 * and pull-to-load-more on an XListView. onResume and onRefresh request from offset 0, while
 * onLoadMore uses the current list size as the offset. The response callback replaces or extends
 * the shared rewardList, which RewardAdapter holds by reference, then calls notifyDataSetChanged
 * so the rows redraw. Tapping a row opens RewardPersonActivity with that notice's id. The nested
 * adapter formats each row's title, sponsor, date range and lottery type.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;
import com.jalnovia.podium.activity.RewardPersonActivity;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.RewardBannerResp;
import com.jalnovia.podium.rest.resp.RewardNoticeResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RewardTabActivity extends BaseTitleActivity implements
        XListView.IXListViewListener {

    public static String ARG_AD_ID = "1024";

    private View view;

    @Bind(R.id.lsReward)
    XListView lsReward;

    private Context mContext;

    /**
     * Offset sent for the first page; a response for offset "0" replaces the list instead of
     * appending.
     */
    private static int INIT_COUNT = 0;

    /**
     * Rows asked for per request, and the threshold that decides whether load-more stays enabled.
     */
    private static int PAGE_SIZE = 10;

    /**
     * Same instance the adapter reads, so it is only cleared or appended to, never reassigned
     * after initView.
     */
    private List<RewardNoticeResp.RewardNotice> rewardList;

    private List<RewardBannerResp.RewardBanner> rewardBannerList;

    private RewardAdapter mRewardAdapter;

    private List<ImageView> mIndicators = new ArrayList<>();// 存放指示点图片的集合

    private FrameLayout mFrameLayout; // 轮播图控件
    private LinearLayout mIndicatorLayout; // 指示点的容器
    private ViewPager mBanner;

    /**
     * new Timer() starts a background thread, so onDestroy cancels it.
     */
    private Timer mTimer = new Timer();
    private int mBannerPosition = 0;
    private final int FAKE_BANNER_SIZE = 100;
    private int adsSize = 0;
    private boolean mIsUserTouched = false;
    private TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (!mIsUserTouched) {
                RewardTabActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
                        if (mBannerPosition == FAKE_BANNER_SIZE - 1) {
                            mBanner.setCurrentItem(adsSize - 1, false);
                        } else {
                            mBanner.setCurrentItem(mBannerPosition);
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_reward);
        // Must follow setContentView so lsReward can be found in the inflated layout; initView
        // dereferences lsReward right after.
        ButterKnife.bind(this);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the screen reloads the first
        // page and drops any extra pages loaded before.
        getPrizeNoticeList(String.valueOf(INIT_COUNT),
                String.valueOf(PAGE_SIZE));
    }

    private void initView(View view) {
        // Kept for the adapter, the click listener and the callbacks, where this would refer to an
        // inner class.
        mContext = this;

        setTitle("开奖公告");

        lsReward.setHeaderDividersEnabled(false);
        lsReward.setFooterDividersEnabled(false);
        lsReward.setXListViewListener(this);
        lsReward.setPullRefreshEnable(true);
        // Load-more starts disabled and is only switched on once a response shows at least a full
        // page.
        lsReward.setPullLoadEnable(false);

        rewardList = new ArrayList<>();
        rewardBannerList = new ArrayList<>();
        mRewardAdapter = new RewardAdapter(mContext, rewardList);
        lsReward.setAdapter(mRewardAdapter);

        lsReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // A null item, such as from a row without data, is ignored by the check below.
                RewardNoticeResp.RewardNotice reward = (RewardNoticeResp.RewardNotice) parent
                        .getItemAtPosition(position);
                if (reward != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", reward.getPrizeNoticeId());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, RewardPersonActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancelling before super.onDestroy stops the timer thread so it cannot outlive the
        // activity.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        getPrizeNoticeList(String.valueOf(INIT_COUNT),
                String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held; with 20 loaded the request is ("20",
        // "10").
        getPrizeNoticeList(String.valueOf(rewardList.size()),
                String.valueOf(PAGE_SIZE));
    }

    /**
     * lastCount and page_size are final because the anonymous callback reads lastCount to tell a
     * first-page load from an append.
     */
    private void getPrizeNoticeList(final String lastCount,
            final String page_size) {
        Map<String, String> parameter = RequestParameters
                .getRewardNotice(lastCount, page_size);
        new OkHttpRequest.Builder()
                .url("http://api.prize-notice.example:8090/ernie/prize/prizeNotice.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<RewardNoticeResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The spinner is stopped on error as well, otherwise a failed refresh or
                        // load-more would keep showing progress.
                        try {
                            if (lsReward != null) {
                                lsReward.stopLoadMore();
                                lsReward.stopRefresh();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(RewardNoticeResp resp) {
                        try {
                            // Stopping both indicators regardless of which one started is harmless
                            // and covers refresh and load-more with one path.
                            if (lsReward != null) {
                                lsReward.stopLoadMore();
                                lsReward.stopRefresh();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }

                        // The status is compared as a string; any other value leaves the list
                        // untouched and shows the server's message.
                        if ("200".equals(resp
                                .getStatus())) {
                            try {
                                if (lsReward != null) {
                                    // Only a first-page response clears the list, so a refresh
                                    // replaces the rows while a load-more appends.
                                    if (lastCount.equals("0") && rewardList != null
                                            && rewardList.size() != 0) {
                                        rewardList.clear();
                                    }
                                    List<RewardNoticeResp.RewardNotice> lists = resp.getData()
                                            .getNoticelist();
                                    rewardList.addAll(lists);
                                    mRewardAdapter.notifyDataSetChanged();

                                    // The test uses the page just received: a page shorter
                                    // than PAGE_SIZE is the last one and disables load-more.
                                    if (lists.size() < PAGE_SIZE) {
                                        lsReward.setPullLoadEnable(false);
                                        // An empty page when at least a full page is already held
                                        // means the server has nothing more; a toast says so.
                                        if (lists.size() == 0 && rewardList.size() >= PAGE_SIZE) {
                                            ToastUtils.showToast(
                                                    mContext,
                                                    getString(R.string.have_no_more_lists));
                                        }
                                    } else {
                                        lsReward.setPullLoadEnable(true);
                                    }
                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        } else {
                            ToastUtils.showCustomToast(mContext,
                                    resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Convenience launcher; the context must be able to start activities.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RewardTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads the activity's list directly, so getCount and getItem reflect every clear or addAll
     * once notifyDataSetChanged is called.
     */
    public static class RewardAdapter extends BaseAdapter {

        private Context mContext;

        private List<RewardNoticeResp.RewardNotice> mList;

        public RewardAdapter(Context context,
                List<RewardNoticeResp.RewardNotice> list) {
            mContext = context;
            mList = list;
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, which avoids looking up
            // the child views again.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.list_item_podium, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // Without a URL a null one is passed, so a recycled row does not keep its old image.
            if (mList.get(position).getImageUrl() != null) {
                ImageLoader.getInstance().displayImage(
                        mList.get(position).getImageUrl(),
                        holder.ivHead,
                        DisplayOpitionFactory.sHeaderDisplayOption);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.ivHead,
                        DisplayOpitionFactory.sHeaderDisplayOption);
            }
            // Highlight the sponsor name in front of the title
            if (mList.get(position).getNoticeTag().equals("1")) {
            	// With sponsor "ABC" and title "Draw" the text is "ABC  Draw"; indexOf gives 0 and
            	// bend is 3, so only "ABC" turns red.
            	String str = mList.get(position).getSponsor() + "  "
                        + mList.get(position).getTitle();
                int bstart = str.indexOf(mList.get(position).getSponsor());
                int bend = bstart + (mList.get(position).getSponsor().length());
                SpannableStringBuilder builder = new SpannableStringBuilder(
                		str);
                CharSequence sequence = builder;
                builder.setSpan(new ForegroundColorSpan(Color.RED), bstart,
                        bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvTitle.setText(sequence == null ? "" : sequence);
            } else {
                String str = mList.get(position).getTitle();
                holder.tvTitle.setText(str);
            }

            holder.tvSponser.setText("主办方: " + mList.get(position).getSponsor());

            // Dates are split on "." and times on ":", so each date needs at least three parts and
            // each time at least two, otherwise the indexing below throws.
            String[] startD = mList.get(position).getStartDate().split("[.]");
            String[] endD = mList.get(position).getEndDate().split("[.]");
            String[] startT = mList.get(position).getStartTime().split("[:]");
            String[] endT = mList.get(position).getEndTime().split("[:]");

            if (mList.get(position).getNoticeTag().equals("1")) {
                // When the first date segment matches, the end date omits it and shows only its
                // second and third segments; otherwise both full dates are shown, followed by the
                // time range.
                holder.tvTime.setText(startD[0].equals(endD[0]) ? mList
                        .get(position).getStartDate() + "-" + endD[1]
                        + "." + endD[2] + "  " + startT[0] + ":" + startT[1]
                        + " - " + endT[0] + ":" + endT[1] : mList.get(position)
                        .getStartDate() + "-"
                        + mList.get(position).getEndDate() + "  " + startT[0]
                        + ":" + startT[1] + " - " + endT[0] + ":" + endT[1]);
            } else {
                holder.tvTime.setText(startD[0].equals(endD[0]) ? mList
                        .get(position).getStartDate() + "-" + endD[1] + "."
                        + endD[2] + "  " + startT[0] + ":" + startT[1] + " - "
                        + endT[0] + ":" + endT[1] : mList.get(position)
                        .getStartDate() + "-"
                        + mList.get(position).getEndDate() + "  " + startT[0]
                        + ":" + startT[1] + " - " + endT[0] + ":" + endT[1]);
            }

            if (!TextUtils.isEmpty(mList.get(position).getLotteryType())) {
                holder.tvBottom.setText(mList.get(position).getLotteryType());
                holder.tvBottom.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's layout height the same with or
                // without a lottery type.
                holder.tvBottom.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Holds a row's child views once they are bound, so getView only has to fill in text and
         * images.
         */
        static class ViewHolder {
            @Bind(R.id.ivHead)
            ImageView ivHead;

            @Bind(R.id.tvTitle)
            TextView tvTitle;

            @Bind(R.id.tvSponser)
            TextView tvSponser;

            @Bind(R.id.tvTime)
            TextView tvTime;

            @Bind(R.id.tvBottom)
            TextView tvBottom;

            ViewHolder(View view) {
                // Fills the annotated fields from the row view passed in by getView.
                ButterKnife.bind(this, view);
            }
        }
    }
}
