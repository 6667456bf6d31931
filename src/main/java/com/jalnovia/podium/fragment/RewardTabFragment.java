/*
 * Shows a pull-to-refresh list of prize notices below an auto-rotating image banner, and fills
 * both from HTTP GET requests sent on every resume. Notice pages are fetched by offset and added
 * to a list that RewardAdapter shares by reference. Banner data sets adsSize, adds the indicator
 * dots and feeds a BannerAdapter that reports 100 pages so swiping seems endless. A Timer thread
 * has the UI thread step mBannerPosition every five seconds unless a finger is on the banner, and
 * onPageSelected writes the user's page back into that same field so manual and automatic paging
 * stay in step. Tapping a notice opens RewardPersonActivity with the notice's id.
 */
package com.jalnovia.podium.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

public class RewardTabFragment extends Fragment implements XListView.IXListViewListener {

    public static String ARG_AD_ID = "1024";

    /**
     * Bound in onCreateView and set to null in onDestroyView, so the HTTP callbacks check it for
     * null before touching the list.
     */
    @Bind(R.id.lsReward)
    XListView lsReward;

    private View view;

    private RewardAdapter mRewardAdapter;

    private List<RewardNoticeResp.RewardNotice> rewardList;

    /**
     * Offset 0 asks for the first page; a lastCount of "0" also tells the response handler to
     * replace the list instead of appending to it.
     */
    private static int INIT_COUNT = 0;

    /**
     * Used both as the page size sent to the server and as the threshold that decides whether
     * pull-to-load-more is enabled.
     */
    private static int PAGE_SIZE = 10;

    //--------------------------------------------------------------
    private ViewPager mBanner;

    private LinearLayout mIndicatorLayout;

    /**
     * One dot per real banner; the dot for a pager page is at index page % adsSize.
     */
    private List<ImageView> mIndicators = new ArrayList<ImageView>();

    private Timer mTimer = new Timer();

    /**
     * Guards the single schedule call in initBanner, which runs again on every successful banner
     * response.
     */
    private boolean mTimerScheduled = false;

    /**
     * Written by the timer's posted runnable and by onPageSelected, both on the UI thread; it
     * stays in 0..FAKE_BANNER_SIZE-1.
     */
    private int mBannerPosition = 0;

    /**
     * Page count reported to the ViewPager; finishUpdate and the timer wrap the pager back before
     * either end is reached.
     */
    private final int FAKE_BANNER_SIZE = 100;

    /**
     * Number of real banners from the last successful response; it stays 0 until one arrives.
     */
    private int adsSize = 0;

    /**
     * Set while a finger is down on the banner so timer ticks are skipped and do not fight the
     * user's drag.
     */
    private boolean mIsUserTouched = false;

    private FrameLayout mFrameLayout;

    private List<RewardBannerResp.RewardBanner> rewardBannerList;

    private BannerAdapter mBannerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_reward, container, false);
        // Binding must follow inflation so lsReward is non-null before initView configures it.
        ButterKnife.bind(this, view);

        initView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests repeat on each resume, so returning to the tab reloads the banner and the
        // first notice page.
        getRewardBanner(view);
        getPrizeNoticeList(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    private void initView(View view) {
        lsReward.setHeaderDividersEnabled(false);
        lsReward.setFooterDividersEnabled(false);
        lsReward.setXListViewListener(this);
        lsReward.setPullRefreshEnable(true);
        // Load-more starts off and is enabled only once a received page holds PAGE_SIZE items.
        lsReward.setPullLoadEnable(false);

        rewardList = new ArrayList<>();
        rewardBannerList = new ArrayList<>();
        // The adapter keeps this same list object, so later clear/addAll calls plus
        // notifyDataSetChanged are enough to refresh the rows.
        mRewardAdapter = new RewardAdapter(getActivity(), rewardList);
        lsReward.setAdapter(mRewardAdapter);
        lsReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent's adapter resolves positions that include XListView's header and
                // footer rows; those rows give null, hence the check below.
                RewardNoticeResp.RewardNotice reward = (RewardNoticeResp.RewardNotice) parent.getItemAtPosition(position);
                if (reward != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", reward.getPrizeNoticeId());
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), RewardPersonActivity.class);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Adds one indicator dot per ad, then builds a new BannerAdapter over rewardBannerList and
     * wires the touch flag and timer; it needs adsSize to be set first.
     */
    private void initBanner(View view) {
        mIndicatorLayout = (LinearLayout) view.findViewById(R.id.addLinear);
        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < adsSize; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The response can arrive after the fragment is detached, when getActivity() is null;
            // building the dots stops there.
            if (getActivity() == null) {
                return;
            } else {
                View view_ad = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicators, null);
                ImageView imageView = (ImageView) view_ad.findViewById(R.id.indicator);
                view_ad.setLayoutParams(lp);
                mIndicatorLayout.addView(view_ad);
                mIndicators.add(imageView);
            }
        }
        mBanner = (ViewPager) view.findViewById(R.id.banner);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.frame);
        mBannerAdapter = new BannerAdapter(getActivity());
        mBanner.setAdapter(mBannerAdapter);
        mBanner.setOnPageChangeListener(mBannerAdapter);
        // Returns false so the ViewPager still gets the events and scrolls; the listener only
        // records the touch state.
        mBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    mIsUserTouched = true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mIsUserTouched = false;
                }
                return false;
            }
        });

        // Page 0 starts out selected, so its dot is marked before any page change arrives.
        if (mIndicators.size() > 0) {
            mIndicators.get(0).setImageResource(R.mipmap.icon_indicator_checked);
        }
        // a TimerTask can only be scheduled once
        if (adsSize != 0 && adsSize != 1 && !mTimerScheduled) {
            // First tick after 2 s, then every 5 s, and only when there are at least two ads to
            // rotate.
            mTimer.schedule(mTimerTask, 2000, 5000);
            mTimerScheduled = true;
        }
    }

    /**
     * Runs on the Timer's own thread, so it posts both the counter update and the pager change
     * to the UI thread.
     */
    private TimerTask mTimerTask = new TimerTask() {
        public void run() {
            if (mIsUserTouched) {
                return;
            }

            // Example: from page 98 the counter becomes 99, and one more tick wraps it to 0.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
                    // On the last fake page the pager jumps without animation to page adsSize-1;
                    // with 4 ads that is page 3, the same ad page 99 shows (99 % 4 = 3).
                    if (mBannerPosition == FAKE_BANNER_SIZE - 1) {
                        mBanner.setCurrentItem(adsSize - 1, false);
                    } else {
                        mBanner.setCurrentItem(mBannerPosition);
                    }
                }
            });
        }
    };

    /**
     * 页指示器展示
     *
     * @param position
     */
    private void setIndicator(int position) {
        // Maps a fake page to a dot: with 3 ads, page 7 gives dot 1. The zero check avoids a
        // division by zero before any banner has loaded.
        if (adsSize != 0) {
            position = position % adsSize;
        }
        // With one dot or none, no dot is changed at all.
        if (mIndicators.size() != 0 && mIndicators.size() != 1) {
            for (ImageView v : mIndicators) {
                v.setImageResource(R.mipmap.icon_indicator_unchecked);
            }
        }
        if (mIndicators.size() != 0 && mIndicators.size() != 1) {
            mIndicators.get(position).setImageResource(R.mipmap.icon_indicator_checked);
        }
    }

    @Override
    public void onDestroy() {
        // A cancelled Timer cannot take new tasks, so this only happens when the fragment is
        // destroyed for good.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets lsReward to null, which requests still in flight see through their null
        // checks.
        ButterKnife.unbind(this);
    }

    /*
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh asks again from offset 0, so the response replaces the whole list.
        getPrizeNoticeList(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    /*
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The offset is the number of items already shown: with 20 held, the next request starts
        // at 20.
        getPrizeNoticeList(String.valueOf(rewardList.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * 获取banner
     *
     * @param view
     */
    private void getRewardBanner(final View view) {
        // Errors are ignored. On status "200" the banner list is replaced, adsSize is updated and
        // initBanner runs; notifyDataSetChanged is skipped if no mBannerAdapter has been built yet.
        Map<String, String> parameter = RequestParameters.getBanner();
        new OkHttpRequest.Builder()
                .url("http://app.rewards.example:8090/ernie/prize/NoticeBanner.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<RewardBannerResp>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(RewardBannerResp resp) {
                        if ("200".equals(resp.getStatus())) {
                            rewardBannerList.clear();
                            List<RewardBannerResp.RewardBanner> lists = resp.getData().getActiveList();
                            adsSize = lists.size();
                            rewardBannerList.addAll(lists);
                            initBanner(view);
                            if (mBannerAdapter != null) {
                                mBannerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showCustomToast(getActivity(), resp.getMsg());
                        }
                    }
                });
    }

    /*
     * 获取活动信息
     */
    private void getPrizeNoticeList(final String lastCount, String page_size) {

        Map<String, String> parameter = RequestParameters.getRewardNotice(lastCount, page_size);

        new OkHttpRequest.Builder()
                .url("http://app.rewards.example:8090/ernie/prize/prizeNotice.ernie")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<RewardNoticeResp>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Both spinners are stopped, because the same request serves refresh and
                        // load-more and either one may be active.
                        try {
                            if (lsReward != null) {
                                lsReward.stopLoadMore();
                                lsReward.stopRefresh();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                    }

                    @Override
                    public void onResponse(RewardNoticeResp resp) {
                        try {
                            if (lsReward != null) {
                                lsReward.stopLoadMore();
                                lsReward.stopRefresh();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                        if ("200".equals(resp.getStatus())) {
                            try {
                                if (lsReward != null) {
                                    // A lastCount of "0" means a refresh, so the old rows are
                                    // dropped before the new page is added.
                                    if (lastCount.equals("0") && rewardList != null && rewardList.size() != 0) {
                                        rewardList.clear();
                                    }
                                    List<RewardNoticeResp.RewardNotice> lists = resp.getData().getNoticelist();
                                    rewardList.addAll(lists);
                                    mRewardAdapter.notifyDataSetChanged();

                                    // The page just received is compared, not the total list size:
                                    // a page of 7 gives 7 < 10 and turns load-more off.
                                    if (lists.size() < PAGE_SIZE) {
                                        lsReward.setPullLoadEnable(false);
                                        // The list is already full-sized but this page came back
                                        // empty, so the user is told there is nothing more.
                                        if (lists.size() == 0 && rewardList.size() >= PAGE_SIZE) {
                                            ToastUtils.showToast(getActivity(), getString(R.string.have_no_more_lists));
                                        }
                                    } else {
                                        lsReward.setPullLoadEnable(true);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showCustomToast(getActivity(), resp.getMsg());
                        }
                    }
                });
    }

    /**
     * Static, so it holds no fragment reference, only the context and the shared notice list.
     */
    public static class RewardAdapter extends BaseAdapter {

        private List<RewardNoticeResp.RewardNotice> mList;
        private Context mContext;

        public RewardAdapter(Context context, List<RewardNoticeResp.RewardNotice> list) {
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

            // A recycled row already carries its ViewHolder as a tag; only a new row is inflated
            // and bound.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_podium, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            if (mList.get(position).getImageUrl() != null) {
                ImageLoader.getInstance().displayImage(mList.get(position).getImageUrl(), holder.ivHead, DisplayOpitionFactory.sHeaderDisplayOption);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.ivHead);
                holder.ivHead.setImageDrawable(null);
            }
            // For tag "1" the title is prefixed by the sponsor in red: sponsor "A" and title "B"
            // give "A  B" with the span over 0..1, because the string starts with the sponsor.
            if (mList.get(position).getNoticeTag().equals("1")) {
                String str = mList.get(position).getSponsor() + "  " + mList.get(position).getTitle();
                int bstart = str.indexOf(mList.get(position).getSponsor());
                int bend = bstart + mList.get(position).getSponsor().length();
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                builder.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvTitle.setText(builder == null ? "" : builder);
            } else {
                String str = mList.get(position).getTitle();
                holder.tvTitle.setText(str);
            }

            holder.tvSponser.setText("主办方: " + mList.get(position).getSponsor());

            // Dates are split on '.' and times on ':'. When the first date pieces match, the end
            // date is cut down to its last two pieces, so "a.b.c" and "a.e.f" show as "a.b.c-e.f".
            String[] startD = mList.get(position).getStartDate().split("[.]");
            String[] endD = mList.get(position).getEndDate().split("[.]");
            String[] startT = mList.get(position).getStartTime().split("[:]");
            String[] endT = mList.get(position).getEndTime().split("[:]");
            if (mList.get(position).getNoticeTag().equals("1")) {
                if (startD[0].equals(endD[0])) {
                    String time = mList.get(position).getStartDate() + "-" + endD[1] + "." + endD[2] + "  " + startT[0] + ":" + startT[1] + " - " + endT[0] + ":" + endT[1];
                    holder.tvTime.setText(time);
                } else {
                    String time = mList.get(position).getStartDate() + "-" + mList.get(position).getEndDate() + "  " + startT[0] + ":" + startT[1] + " - " + endT[0] + ":" + endT[1];
                    holder.tvTime.setText(time);
                }
            } else {
                if (startD[0].equals(endD[0])) {
                    String time = mList.get(position).getStartDate() + "-" + endD[1] + "." + endD[2] + "  " + startT[0] + ":" + startT[1] + " - " + endT[0] + ":" + endT[1];
                    holder.tvTime.setText(time);
                } else {
                    String time = mList.get(position).getStartDate() + "-" + mList.get(position).getEndDate() + "  " + startT[0] + ":" + startT[1] + " - " + endT[0] + ":" + endT[1];
                    holder.tvTime.setText(time);
                }
            }

            // Without a lottery type the label is made INVISIBLE, not GONE, so the row keeps its
            // height.
            if (!TextUtils.isEmpty(mList.get(position).getLotteryType())) {
                holder.tvBottom.setText(mList.get(position).getLotteryType());
                holder.tvBottom.setVisibility(View.VISIBLE);
            } else {
                holder.tvBottom.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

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
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * An inner (non-static) class, because it reads rewardBannerList, adsSize and mBanner from the
     * fragment.
     */
    private class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private LayoutInflater mInflater;

        public BannerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return adsSize == 0 ? 0 : FAKE_BANNER_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a fake page to a real banner: with 3 ads, page 7 shows banner 1.
            final int i = position % adsSize;
            View view = mInflater.inflate(R.layout.list_item_activities, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            LinearLayout time_layout = (LinearLayout) view.findViewById(R.id.time_layout);
            TextView bnanerSponsor = (TextView) view.findViewById(R.id.banner_sponsor);
            TextView banner_activity_time = (TextView) view.findViewById(R.id.banner_activity_time);
            System.out.println("mList-----------" + rewardBannerList.size());
            if (rewardBannerList.size() > 0) {
                if (!TextUtils.isEmpty(rewardBannerList.get(i).getImageUrl())) {
                    ImageLoader.getInstance().displayImage(rewardBannerList.get(i).getImageUrl(), imageView,
                            DisplayOpitionFactory.sHeaderDisplayOption);
                }
            }
            // The sponsor and time views are hidden, but their text is still filled in below.
            time_layout.setVisibility(View.GONE);
            bnanerSponsor.setVisibility(View.GONE);
            banner_activity_time.setVisibility(View.GONE);
            bnanerSponsor.setText("主办方: " + rewardBannerList.get(i).getSponsor());
            String time = rewardBannerList.get(i).getStartDate() + " ~ " + rewardBannerList.get(i).getEndDate() + "  " + rewardBannerList.get(i).getStartTime() + " - " + rewardBannerList.get(i).getEndTime();
            banner_activity_time.setText(time);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Runs after each pager update. Page 0 moves to page adsSize, which shows the same ad
            // (adsSize % adsSize = 0). Page 99 moves to a lower page: 3 for 4 ads, 0 for 3 or 1
            // ad, 99 % adsSize otherwise, so the same ad stays on screen.
            int position = mBanner.getCurrentItem();
            if (position == 0) {
                position = adsSize;
                mBanner.setCurrentItem(position, false);
            } else if (position == FAKE_BANNER_SIZE - 1) {
                if (adsSize == 4) {
                    position = adsSize - 1;
                } else if (adsSize == 3 || adsSize == 1) {
                    position = 0;
                } else {
                    position = (FAKE_BANNER_SIZE - 1) % adsSize;
                }
                mBanner.setCurrentItem(position, false);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Writing the user's page back lets the next timer tick continue from where the user
            // left the banner.
            mBannerPosition = position;
            setIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
