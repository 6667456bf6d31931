/*
 * Shows the signed-in user's prizes in a pull-to-refresh XListView and lets the user act on a
 * prize by tapping its row or its status button. getMyRewardDelivery fetches pages of ten and adds
 * them to mMyRewardlist. That is the same list object MyRewardAdapter reads, so
 * notifyDataSetChanged is enough to redraw. Refresh, first load and the empty-state image request
 * offset "0", which clears the list on success, while load-more requests the current list size as
 * offset. receivePrize uses isGroup and prizeStatus to open a claim screen directly, to fetch
 * addresses through getAddress first, or to open a tracking URL built from the static expressUrl
 * that each successful page overwrites.
 */
package com.jalnovia.podium.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.LoginActivity;
import com.jalnovia.podium.activity.ReceiveAddrActivity;
import com.jalnovia.podium.activity.ReceiveNoAddrActivity;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.MyAddressResp;
import com.jalnovia.podium.rest.resp.MyRewardResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyRewardTwoFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Start offset for a fresh load, sent as the string "0"; onResponse compares against "0" to
     * decide whether to clear the list.
     */
    private static int INIT_COUNT = 0;
    /**
     * Page size sent with every page request and also the load-more threshold: a page with fewer
     * than 10 rows turns load-more off.
     */
    private static int PAGE_SIZE = 10;

    /**
     * Static, so it is shared by every instance and readable from the static receivePrize; it
     * holds the tracking base URL from the latest successful page response.
     */
    private static String expressUrl;

    private XListView lsMyReward;
    private MyRewardAdapter rewardAdapter;
    /**
     * Shared by reference with rewardAdapter, so it must only be mutated, never replaced, or the
     * adapter would keep showing the old list.
     */
    private List<MyRewardResp.Reward> mMyRewardlist;

    /**
     * Assigned by ButterKnife.bind in onCreateView and set to null in onDestroyView; onResponse
     * toggles its visibility for the empty state.
     */
    @Bind(R.id.linearEmpty)
    LinearLayout linearEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_reward, container, false);
        initView(view);
        // lsMyReward is looked up by hand in initView, so only linearEmpty depends on this bind
        // call.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView(View view) {
        lsMyReward = (XListView) view.findViewById(R.id.lsMyReward);
        lsMyReward.setHeaderDividersEnabled(false);
        lsMyReward.setFooterDividersEnabled(false);
        lsMyReward.setXListViewListener(this);
        lsMyReward.setPullRefreshEnable(true);
        // Load-more starts off and is turned on only by onResponse after a full page of 10
        // arrives.
        lsMyReward.setPullLoadEnable(false);

        mMyRewardlist = new ArrayList<MyRewardResp.Reward>();
        rewardAdapter = new MyRewardAdapter(getActivity(), mMyRewardlist);
        lsMyReward.setAdapter(rewardAdapter);

        lsMyReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is resolved through the list's own adapter, and the null check
                // skips positions that carry no Reward.
                MyRewardResp.Reward reward = (MyRewardResp.Reward) parent.getItemAtPosition(position);
                if (reward != null) {
                    receivePrize(getActivity(), reward);
                }
            }
        });

        // The first page is requested as soon as the views are set up.
        getMyRewardDelivery(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));

        ImageView ivEmpty = (ImageView) view.findViewById(R.id.ivEmpty);
        // Tapping the empty-state image retries a fresh load from offset 0.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyRewardDelivery(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
            }
        });
    }

    /**
     * Static so the adapter's button listener, which holds only a Context, can call it too. Only
     * rows with isGroup "0" do anything. Status N leads to claiming, and status P with both an
     * express code and an express number opens the tracking page.
     */
    private static void receivePrize(Context context, MyRewardResp.Reward reward) {
        if (!TextUtils.isEmpty(reward.getIsGroup()) && reward.getIsGroup().equals("0")) {
            // 1.等待领奖
            if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("N")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                //判斷是否有地址数据  没有地址 去添加
                if (PreferenceHelper.isAddress(context).equals("0")){
                    bundle.putString("myPrizeId", reward.getPrizeId());
                    bundle.putString("prizeSponsor", reward.getSponsor());
                    bundle.putString("prizeTitle", reward.getTitle());
                    // Name and time get their labels here, so both claim screens receive
                    // ready-to-show text.
                    bundle.putString("prizeName", "中奖名称: " + reward.getPrizeName());
                    bundle.putString("prizeTime", "中奖时间: " + reward.getObtainTime());
                    bundle.putString("prizeImageUrl", reward.getImageUrl());
                    intent.setClass(context, ReceiveNoAddrActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else if (PreferenceHelper.isAddress(context).equals("1")){
                    // Asks for the first page of up to ten addresses (offset "0", size "10"); the
                    // claim screen opens only from that request's success callback.
                    getAddress(context, "0", "10", reward.getPrizeId(), reward.getSponsor(),
                            reward.getTitle(), "中奖名称: " + reward.getPrizeName(),
                            "中奖时间: " + reward.getObtainTime(), reward.getImageUrl());
                }
                // 2.配送中
            } else if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("P") && !TextUtils.isEmpty(reward.getExpressCode()) && !TextUtils.isEmpty(reward.getExpressNumbers())) {
                // Example: with expressUrl "u", express code "abc" and number "123", the resulting
                // URI is "u?type=abc&postid=123".
                String urlStr = expressUrl + "?type=" + reward.getExpressCode() + "&postid=" + reward.getExpressNumbers();

                Uri uri = Uri.parse(urlStr);
                // ACTION_VIEW lets whichever installed app handles this URI display the tracking
                // page.
                Intent intentUrl = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(intentUrl);

                // 3.使用或者未定义
            } else if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("S")) {

            }
        }

    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at offset 0, so a successful response replaces the rows instead
        // of appending.
        getMyRewardDelivery(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held: with 20 rows loaded, the request asks for
        // items after offset "20".
        getMyRewardDelivery(String.valueOf(mMyRewardlist.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * 获取我的奖励地址 数据
     */
    private static void  getAddress(final Context context, final String lastCount, String page_size, final String myPrizeId,
                                    final String prizeSponsor, final String prizeTitle, final String prizeName,
                                    final String prizeTime,  final String prizeImageUrl){
        // Token, phone and user id are read from preferences on each call, so the request uses
        // whatever login is currently stored.
        final   String access_token = PreferenceHelper.getAccessToken(context);
        String userPhone = PreferenceHelper.getLoginPhone(context);
        String userId = PreferenceHelper.getUserId(context);
        final Map<String, String> parameter = RequestParameters.getUserAddressManagement(access_token, page_size, lastCount, userPhone, userId);
        // Tagged with the calling Context rather than a fragment, since this method is static.
        new OkHttpRequest.Builder().url("http://app.rewards.example:8090/ernie/user/userAddressManagement.check")
                .params(parameter)
                .tag(context)
                .get(new ResultCallback<MyAddressResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only shows a toast; no claim screen opens.
                        ToastUtils.showCustomToast(context.getApplicationContext(), "网络异常，请稍后重试");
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
                    public void onResponse(MyAddressResp resp) {
                        // Status "200" builds the claim screen. "9999" clears stored user info and
                        // opens LoginActivity with the server message. Any other status shows the
                        // message as a toast.
                        if ("200".equals(resp.getStatus())){
                            // Any exception while reading the response, such as absent data or a
                            // null isDefault, is printed, and the claim screen is not opened.
                            try {
                                List<MyAddressResp.Address> lists = resp.getData().getAddresslist();
                                String addressId = "";
                                String name = "";
                                String phone = "";
                                String addres = "";
                                // Picks the address whose isDefault is "1". If several are marked,
                                // the last one wins; if none is, the four values stay empty
                                // strings and are still passed on.
                                for (int i = 0; i < lists.size(); i++){
                                    if (lists.get(i).getIsDefault().equals("1")){
                                        addressId = lists.get(i).getAddressId();
                                        name = lists.get(i).getName();
                                        phone = lists.get(i).getPhone();
                                        // The full address is province, city, area and detail
                                        // joined with no separator between them.
                                        addres = lists.get(i).getProvinceName() + lists.get(i).getCityName() + lists.get(i).getAreaName()
                                                + lists.get(i).getAddressInfo();
                                    }
                                }
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // These three keys are always sent as empty strings from this
                                // path.
                                bundle.putString("displayTime", "");
                                bundle.putString("deliveryTime", "");
                                bundle.putString("deliveryDate", "");
                                bundle.putString("myPrizeId", myPrizeId);
                                bundle.putString("prizeSponsor", prizeSponsor);
                                bundle.putString("prizeTitle", prizeTitle);
                                bundle.putString("prizeName", prizeName);
                                bundle.putString("prizeTime", prizeTime);
                                bundle.putString("prizeImageUrl", prizeImageUrl);
                                bundle.putString("addressId", addressId);
                                bundle.putString("name", name);
                                bundle.putString("phone", phone);
                                bundle.putString("addres", addres);
                                intent.putExtras(bundle);
                                intent.setClass(context, ReceiveAddrActivity.class);
                                context.startActivity(intent);

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }else if ("9999".equals(resp.getStatus())) {
                            // Stored user info is cleared before LoginActivity opens, and the
                            // server message travels under the key byLoginTime.
                            PreferenceHelper.clearUserInfo(context);
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            context.startActivity(intent);
                        }else{
                            ToastUtils.showCustomToast(context.getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取我的奖励的数据
     */
    private void getMyRewardDelivery(final String lastCount, String page_size) {
        // Credentials come from the fragment's Activity, so this must run while the fragment is
        // attached.
        String access_token = PreferenceHelper.getAccessToken(getActivity());
        String userPhone = PreferenceHelper.getLoginPhone(getActivity());
        String userId = PreferenceHelper.getUserId(getActivity());

        // Sort order "1" is fixed for every page request.
        String sort = "1";
        Map<String, String> parameter = RequestParameters.getMyReward(access_token, lastCount, sort, page_size, userPhone, userId);
        // Tagged with the fragment, so all of its page requests share one tag.
        new OkHttpRequest.Builder().url("http://app.rewards.example:8090/ernie/prize/myPrize.check")
                .params(parameter)
                .tag(this)
                .get(new ResultCallback<MyRewardResp>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both loading indicators are stopped, because the callback does not know
                        // whether a refresh or a load-more started the request.
                        try {
                            if (lsMyReward != null) {
                                lsMyReward.stopLoadMore();
                                lsMyReward.stopRefresh();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        ToastUtils.showCustomToast(getActivity(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onBefore(Request request) {

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onResponse(MyRewardResp resp) {
                        // A response that arrives after the fragment has left its Activity is
                        // dropped, since the toasts, string lookups and intents below need one.
                        if (getActivity() == null) {
                            return;
                        }

                        try {
                            if (lsMyReward != null) {
                                lsMyReward.stopLoadMore();
                                lsMyReward.stopRefresh();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }

                        if ("200".equals(resp.getStatus())) {
                            try {

                                if (lsMyReward != null) {
                                    // 如果是刷新则清空全部我的奖励数据
                                    if (lastCount.equals("0")) {
                                        mMyRewardlist.clear();
                                    }
                                    // Overwritten on every successful page, so receivePrize always
                                    // builds tracking links from the newest base URL.
                                    expressUrl = resp.getData().getExpressUrl();
                                    List<MyRewardResp.Reward> lists = resp.getData().getMyprizelist();
                                    // The empty view shows only when this page is empty and no
                                    // earlier rows remain. An empty page after earlier pages keeps
                                    // the rows and only ends paging.
                                    if(lists.size() == 0 && mMyRewardlist.size() == 0){
                                        linearEmpty.setVisibility(View.VISIBLE);
                                        rewardAdapter.notifyDataSetChanged();
                                    }else{
                                        linearEmpty.setVisibility(View.INVISIBLE);
                                        mMyRewardlist.addAll(lists);
                                        rewardAdapter.notifyDataSetChanged();
                                        // Example: a page of 7 rows (fewer than 10) turns
                                        // load-more off. A page of exactly 10 leaves it on, so the
                                        // next pull may return 0 rows, which then shows the
                                        // no-more toast.
                                        if (lists.size() < PAGE_SIZE) {
                                            lsMyReward.setPullLoadEnable(false);
                                            if (lists.size() == 0) {
                                                ToastUtils.showToast(getActivity(), getString(R.string.have_no_more_lists));
                                            }
                                        } else {
                                            lsMyReward.setPullLoadEnable(true);
                                        }
                                    }

                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                            }

                        } else if ("9999".equals(resp.getStatus())) {
                            // Same handling as in getAddress, here using the fragment's own
                            // Activity and startActivity.
                            PreferenceHelper.clearUserInfo(getActivity());
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("byLoginTime", resp.getMsg());
                            startActivity(intent);
                        }else{
                            ToastUtils.showCustomToast(getActivity().getApplicationContext(), resp.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which sets linearEmpty back to null.
        ButterKnife.unbind(this);
    }

    /**
     * Turns each Reward into a row showing an image, sponsor and title, prize name, time and a
     * status button. The button's look and click action depend on isGroup and prizeStatus. Static,
     * with its own Context, so it keeps no reference to the fragment.
     */
    public static class MyRewardAdapter extends BaseAdapter {
        private Context mContext;
        private List<MyRewardResp.Reward> mList;

        public MyRewardAdapter(final Context context, List<MyRewardResp.Reward> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            // Reads the shared list on each call, so the count follows the fragment's changes once
            // notifyDataSetChanged runs.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change whenever rows are cleared or
            // reordered.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder kept in the view's tag instead of repeating the
            // findViewById lookups.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_my_reward, null);

                holder = new ViewHolder();
                holder.ivHead = (ImageView) convertView.findViewById(R.id.ivHead);
                holder.name_groupOrActivity = (TextView) convertView.findViewById(R.id.name_groupOrActivity);
                holder.preizeName = (TextView) convertView.findViewById(R.id.preizeName);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                holder.prizeStatus = (Button) convertView.findViewById(R.id.prizeStatus);

                convertView.setTag(holder);
            }

            // 标头图像
            if (!TextUtils.isEmpty(mList.get(position).getImageUrl())) {
                ImageLoader.getInstance().displayImage(mList.get(position).getImageUrl(), holder.ivHead, DisplayOpitionFactory.sHeaderDisplayOption);
            } else {
                // Cancelling matters for recycled rows: a pending load of the previous row's image
                // would otherwise finish later and cover this blank.
                ImageLoader.getInstance().cancelDisplayTask(holder.ivHead);
                holder.ivHead.setImageDrawable(null);
                holder.ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
            }


            // 商家 活动名称
            String str = mList.get(position).getSponsor() + "  " + mList.get(position).getTitle();
            // The sponsor starts str, so for sponsor "Cafe" and title "Draw" the text is "Cafe
            // Draw" and the red span covers characters 0 to 4.
            int bstart = str.indexOf(mList.get(position).getSponsor());
            int bend = bstart + mList.get(position).getSponsor().length();

            SpannableStringBuilder sStr = new SpannableStringBuilder(str);
            sStr.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.name_groupOrActivity.setText(sStr == null ? "" : sStr);

            // 奖品名称
            holder.preizeName.setText("奖品名称:" + mList.get(position).getPrizeName());
            // 中奖时间
            holder.tvTime.setText("中奖时间:" + mList.get(position).getObtainTime());

            // Only rows with isGroup "0" get a visible status button and a click handler; every
            // other row hides the button.
            if (!TextUtils.isEmpty(mList.get(position).getIsGroup()) && mList.get(position).getIsGroup().equals("0")) {
                // 1.待领奖
                if (!TextUtils.isEmpty(mList.get(position).getPrizeStatus()) && mList.get(position).getPrizeStatus().equals("N")) {
                    // Each status sets visibility, background, text colour and label explicitly,
                    // because a recycled row may still carry the look of a different status.
                    holder.prizeStatus.setVisibility(View.VISIBLE);
                    holder.prizeStatus.setBackgroundResource(R.mipmap.btn_reward_n);
                    holder.prizeStatus.setTextColor(mContext.getResources().getColor(R.color.white_F7F7F7F));
                    holder.prizeStatus.setText("领取");

                    // 2.未配送
                } else if(!TextUtils.isEmpty(mList.get(position).getPrizeStatus()) && mList.get(position).getPrizeStatus().equals("W")) {
                    holder.prizeStatus.setVisibility(View.VISIBLE);
                    holder.prizeStatus.setBackgroundResource(R.mipmap.btn_reward_w_or_s);
                    holder.prizeStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    holder.prizeStatus.setText("未配送");

                    // 3.配送中
                } else if(!TextUtils.isEmpty(mList.get(position).getPrizeStatus()) && mList.get(position).getPrizeStatus().equals("P")) {
                    holder.prizeStatus.setVisibility(View.VISIBLE);
                    holder.prizeStatus.setBackgroundResource(R.mipmap.btn_reward_p);
                    holder.prizeStatus.setTextColor(mContext.getResources().getColor(R.color.white_F7F7F7F));
                    holder.prizeStatus.setText("配送中");

                    // 4. 使用或者未定义
                }else if(!TextUtils.isEmpty(mList.get(position).getPrizeStatus()) && mList.get(position).getPrizeStatus().equals("S")) {
                    // Status S is styled but stays hidden, so it never receives clicks.
                    holder.prizeStatus.setVisibility(View.GONE);
                    holder.prizeStatus.setBackgroundResource(R.mipmap.btn_reward_w_or_s);
                    holder.prizeStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    holder.prizeStatus.setText("使用");

                }else {
                    holder.prizeStatus.setVisibility(View.GONE);
                }

                // 监听领奖点击的事件
                holder.prizeStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyRewardResp.Reward reward = mList.get(position);
                        if (reward != null) {
                            receivePrize(mContext, reward);
                        }

                    }
                });


            }else {
                holder.prizeStatus.setVisibility(View.GONE);
            }


            return convertView;
        }

        /**
         * Holds one row's child views; getView stores it as the row's tag and fills it only when a
         * new row view is inflated.
         */
        static class ViewHolder {
            ImageView ivHead;
            TextView name_groupOrActivity;
            TextView preizeName;
            TextView tvTime;
            Button prizeStatus;
        }
    }
}
