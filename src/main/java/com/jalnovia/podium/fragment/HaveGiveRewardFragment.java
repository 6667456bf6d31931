/*
 * Shows the paged list of rewards the user has given away, in a pull-to-refresh XListView.
 * onResume, pull-to-refresh and a tap on the empty text each request the first page (offset "0",
 * size "10"). Load-more sends the number of rows already loaded as the offset. A "200" reply
 * replaces or extends mRewardList. "9999" clears the stored user info and opens the login screen,
 * and any other status shows the server's message. The adapter reads the same list object, so the
 * list is changed in place and followed by notifyDataSetChanged.
 */
package com.jalnovia.podium.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.LoginActivity;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.URLManager;
import com.jalnovia.podium.rest.resp.HaveGiveRewardResp;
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
 * 发奖台--已赠送列表
 */
public class HaveGiveRewardFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Offset for a refresh. It is sent as "0", and that exact string is what getHaveGiveReward
     * checks for to treat a reply as a refresh.
     */
    private static int INIT_COUNT = 0;
    /**
     * Sent as the page size and also used to decide when the last page has arrived.
     */
    private static int PAGE_SIZE = 10;
    private XListView lsHaveGiveReward;
    private TextView tvEmpty;
    /**
     * The adapter holds this same instance, so the list must be cleared and appended, never
     * reassigned.
     */
    private List<HaveGiveRewardResp.Reward> mRewardList;
    private HaveGiveRewardAdapter rewardAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_have_give_reward_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        lsHaveGiveReward = (XListView) view.findViewById(R.id.ls_have_give_reward);
        tvEmpty = (TextView) view.findViewById(R.id.tv_have_give_reward_empty);
        lsHaveGiveReward.setHeaderDividersEnabled(false);
        lsHaveGiveReward.setFooterDividersEnabled(false);
        lsHaveGiveReward.setXListViewListener(this);
        lsHaveGiveReward.setPullRefreshEnable(true);
        // Load-more stays off until a full page comes back.
        lsHaveGiveReward.setPullLoadEnable(false);
        mRewardList = new ArrayList<>();
        rewardAdapter = new HaveGiveRewardAdapter(getActivity(), mRewardList);
        lsHaveGiveReward.setAdapter(rewardAdapter);
        // A tap on the empty-state text retries the first page.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHaveGiveReward(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page, and that replaces whatever was loaded before.
        getHaveGiveReward(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    /**
     * 获取已赠送列表
     *
     * @param lastCount 已加载的条数，"0"表示刷新
     */
    private void getHaveGiveReward(final String lastCount, String page_size) {
        // The token, phone and user id are read from preferences on every request, so a new login
        // takes effect on the next call.
        String access_token = PreferenceHelper.getAccessToken(getActivity());
        String userPhone = PreferenceHelper.getLoginPhone(getActivity());
        String userId = PreferenceHelper.getUserId(getActivity());
        Map<String, String> parameter = RequestParameters.getHaveGiveReward(access_token, lastCount, page_size, userPhone, userId);
        new OkHttpRequest.Builder()
                .url(URLManager.GET_HAVE_GIVEREWARD_LIST)
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<HaveGiveRewardResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both spinners are stopped because the failed request could have been
                        // either kind. The empty text appears only when nothing has been loaded.
                        if (lsHaveGiveReward != null) {
                            lsHaveGiveReward.stopLoadMore();
                            lsHaveGiveReward.stopRefresh();
                            tvEmpty.setVisibility(mRewardList.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                        if (getActivity() != null) {
                            ToastUtils.showToast(getActivity(), "网络请求失败");
                        }
                    }

                    @Override
                    public void onResponse(HaveGiveRewardResp resp) {
                        // Replies that arrive after the fragment has lost its activity, or before
                        // its views exist, are dropped.
                        if (lsHaveGiveReward == null || getActivity() == null) {
                            return;
                        }
                        lsHaveGiveReward.stopLoadMore();
                        lsHaveGiveReward.stopRefresh();
                        if ("200".equals(resp.getStatus())) {
                            // For a refresh the list is cleared before the new rows are added, so
                            // the first page replaces the old data.
                            if (lastCount.equals("0")) {
                                mRewardList.clear();
                            }
                            List<HaveGiveRewardResp.Reward> lists = resp.getData().getPrizeslist();
                            if (lists != null) {
                                mRewardList.addAll(lists);
                            }
                            rewardAdapter.notifyDataSetChanged();
                            tvEmpty.setVisibility(mRewardList.size() == 0 ? View.VISIBLE : View.GONE);
                            // A short page marks the end. For example, with 10 rows loaded,
                            // onLoadMore sends "10". A reply of 4 rows makes the list 14, turns
                            // load-more off and shows the no-more toast. If the last page holds
                            // exactly 10 rows, load-more stays on, and the next reply of 0 rows
                            // then turns it off.
                            if (lists == null || lists.size() < PAGE_SIZE) {
                                lsHaveGiveReward.setPullLoadEnable(false);
                                // A refresh that returns less than a full page shows no toast,
                                // because it isn't a load-more request.
                                if (!lastCount.equals("0")) {
                                    ToastUtils.showToast(getActivity(), getString(R.string.have_no_more_lists));
                                }
                            } else {
                                lsHaveGiveReward.setPullLoadEnable(true);
                            }
                        } else if ("9999".equals(resp.getStatus())) {
                            // Per the status codes in BaseResp, "9999" means the user must log in
                            // again. The stored user info is cleared first, and the server's
                            // message is passed to the login screen as the "byLoginTime" extra.
                            PreferenceHelper.clearUserInfo(getActivity());
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        } else {
                            ToastUtils.showCustomToast(getActivity(), resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        getHaveGiveReward(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held. For example, 20 loaded rows request the
        // page that starts at "20".
        getHaveGiveReward(String.valueOf(mRewardList.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * Binds each reward to a row. It reads the list it was given directly, so its row count
     * follows every change the fragment makes to that list.
     */
    public static class HaveGiveRewardAdapter extends BaseAdapter {
        private Context mContext;
        private List<HaveGiveRewardResp.Reward> mList;

        public HaveGiveRewardAdapter(Context context, List<HaveGiveRewardResp.Reward> list) {
            mContext = context;
            mList = list;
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
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag, and a new row is inflated and
            // tagged once. Every field is rebound each time, so no stale text carries over.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_have_give_reward_row, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            HaveGiveRewardResp.Reward reward = mList.get(position);
            holder.tvTitle.setText(reward.getActiveTitle());
            // For example, a prize name "Cup" with number "2" shows as "奖品: Cup × 2". A null name
            // shows as the word null.
            holder.tvPrize.setText("奖品: " + reward.getPrizesName() + " × " + reward.getPrizesNumber());
            holder.tvGroup.setText("社群: " + reward.getGroupName());
            holder.tvTime.setText(reward.getSendPrizesTime());
            // Only the exact string "1" shows as ended. Any other value, including null, shows as
            // ongoing.
            holder.tvState.setText("1".equals(reward.getIsEnd()) ? "已结束" : "进行中");
            // Loads the image asynchronously with the shared default options. The image is
            // requested again every time a recycled row is bound.
            ImageLoader.getInstance().displayImage(reward.getPrizesImage(), holder.ivImage, DisplayOpitionFactory.sDefaultDisplayOption);
            return convertView;
        }

        static class ViewHolder {
            ImageView ivImage;
            TextView tvTitle;
            TextView tvPrize;
            TextView tvGroup;
            TextView tvTime;
            TextView tvState;

            ViewHolder(View view) {
                ivImage = (ImageView) view.findViewById(R.id.iv_have_give_reward_image);
                tvTitle = (TextView) view.findViewById(R.id.tv_have_give_reward_title);
                tvPrize = (TextView) view.findViewById(R.id.tv_have_give_reward_prize);
                tvGroup = (TextView) view.findViewById(R.id.tv_have_give_reward_group);
                tvTime = (TextView) view.findViewById(R.id.tv_have_give_reward_time);
                tvState = (TextView) view.findViewById(R.id.tv_have_give_reward_state);
            }
        }
    }
}
