/*
 * Shows the signed-in user's prizes in a paged pull-to-refresh list and routes a chosen prize to
 * its next step. onResume, pull-refresh and a tap on the empty image load from offset 0, and
 * load-more loads from the current list size. getMyRewardAll fills the list it shares with
 * MyRewardAdapter, switches the empty view and load-more, and stores the static tracking URL. A
 * row tap or the row's status button calls receivePrize, which opens a claim screen directly, goes
 * through getAddress to fetch the default address first, or opens the tracking page.
 */
package com.jalnovia.podium.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * 我的全部奖品
 */
public class MyRewardAllActivity extends BaseTitleActivity implements XListView.IXListViewListener {
    /**
     * Offset for a first page; getMyRewardAll clears the list only when the offset string is "0",
     * which this value produces.
     */
    private static int INIT_COUNT = 0; // 初始化加载条目数
    /**
     * Rows asked for per request; a page shorter than this turns load-more off, so with 10 a reply
     * of 7 rows ends paging.
     */
    private static int PAGE_SIZE = 10;//分页数
    /**
     * Static so that the static receivePrize can read it; it is set on each successful list
     * response and is unset until the first one arrives.
     */
    private static String expressUrl;//物流查询地址
    private XListView lsMyReward;//我的全部奖品列表
    /**
     * The same list object the adapter holds, so changes here appear after notifyDataSetChanged;
     * its size is the offset for load-more.
     */
    private List<MyRewardResp.Reward> mMyRewardlist;//我的全部奖品实体
    private MyRewardAdapter rewardAdapter;//我的全部奖品适配器
    /**
     * Filled by the generated binder's bind(); it is shown only when both the server page and the
     * list are empty.
     */
    @Bind(R.id.linearEmpty)
    LinearLayout linearEmpty;//奖品为空
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;//奖品为空界面的图片


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward_all);
        // bind must run after setContentView and before initView, because initView sets a listener
        // on ivEmpty, which would still be null.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 标题栏左边按钮
     */
    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        setTitle(getString(R.string.my_reward_all));
        // Pull-to-refresh starts on and load-more starts off; only a full page in getMyRewardAll
        // turns load-more on.
        lsMyReward = (XListView) findViewById(R.id.lsMyReward);
        lsMyReward.setHeaderDividersEnabled(false);
        lsMyReward.setFooterDividersEnabled(false);
        lsMyReward.setXListViewListener(this);
        lsMyReward.setPullRefreshEnable(true);
        lsMyReward.setPullLoadEnable(false);
        mMyRewardlist = new ArrayList<>();
        // The adapter keeps this list reference and does not copy it, so the activity and adapter
        // share one list.
        rewardAdapter = new MyRewardAdapter(this, mMyRewardlist);
        lsMyReward.setAdapter(rewardAdapter);
        //设置Item点击监听器
        lsMyReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose item is null are ignored; any other item goes to the same claim
                // routing the status button uses.
                MyRewardResp.Reward reward = (MyRewardResp.Reward) parent.getItemAtPosition(position);
                if (reward != null) {
                    receivePrize(MyRewardAllActivity.this, reward);
                }
            }
        });
        //设置空数据界面监听
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the empty screen reloads from offset 0, the same as a
                // pull-to-refresh.
                getMyRewardAll(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the screen returns, so a claim made on another screen
        // shows its new status when the user comes back.
        getMyRewardAll(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }


    /**
     * 领取奖品
     *
     * @param context
     */
    private static void receivePrize(Context context, MyRewardResp.Reward reward) {
        // Only personal prizes (isGroup "0") react, and group prizes do nothing. Status "N" starts
        // a claim, "P" opens tracking only when both express code and number are non-empty, and
        // "S" or any other status does nothing.
        if (!TextUtils.isEmpty(reward.getIsGroup()) && (reward.getIsGroup().equals("0"))) {//个人拥有的奖品
            if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("N")) {//未领取(点击领取的话要展示领取信息界面)
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The stored address flag picks the route. "0" sends the prize details straight to
                // the no-address claim screen, "1" first fetches the addresses through getAddress,
                // and any other value does nothing.
                if (PreferenceHelper.isAddress(context).equals("0")) {//用户没有收货地址
                    bundle.putString("myPrizeId", reward.getPrizeId());//中奖编号
                    bundle.putString("prizeSponsor", reward.getSponsor());
                    bundle.putString("prizeTitle", reward.getTitle());
                    // Name and time are sent with their labels already attached, so the receiving
                    // screen gets text ready to display.
                    bundle.putString("prizeName", "中奖名称: " + reward.getPrizeName());
                    bundle.putString("prizeTime", "中奖时间: " + reward.getObtainTime());
                    bundle.putString("prizeImageUrl", reward.getImageUrl());
                    intent.setClass(context, ReceiveNoAddrActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (PreferenceHelper.isAddress(context).equals("1")) {
                    // 查询默认的（即收货地址）
                    getAddress(context, "0", "10", reward.getPrizeId(), reward.getSponsor(), reward.getTitle(), "中奖名称: " + reward.getPrizeName(), "中奖时间: " + reward.getObtainTime(), reward.getImageUrl());
                }
            } else if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("P") && !TextUtils.isEmpty(reward.getExpressCode()) && !TextUtils.isEmpty(reward.getExpressNumbers())) {//配送中(点击配送中的话跳到物流查询界面)
                // Example: a base B, code X and number 123 give B?type=X&postid=123; this uses
                // expressUrl as last stored by getMyRewardAll.
                String urlStr = expressUrl + "?type=" + reward.getExpressCode() + "&postid=" + reward.getExpressNumbers();
                Uri uri = Uri.parse(urlStr);
                // ACTION_VIEW hands the URL to whichever installed app handles it, normally a
                // browser.
                Intent intentUrl = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intentUrl);
            } else if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("S")) {//已使用(已使用不需要展示相关内容)
            }
        }

    }


    @Override
    public void onRefresh() {
        // Offset 0 makes the response clear the list before adding, so a refresh replaces the rows
        // instead of duplicating them.
        getMyRewardAll(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already shown: after two full pages of 10 it asks from
        // 20.
        getMyRewardAll(String.valueOf(mMyRewardlist.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * 查询默认收货地址
     *
     * @param context
     * @param index
     * @param max
     * @param myPrizeId
     * @param prizeSponsor
     * @param prizeTitle
     * @param prizeName
     * @param prizeTime
     * @param prizeImageUrl
     */
    private static void getAddress(final Context context, String index, String max, final String myPrizeId, final String prizeSponsor, final String prizeTitle, final String prizeName, final String prizeTime, final String prizeImageUrl) {
        // Static and free of view state; the prize fields travel as final parameters so the
        // callback can pass them on to the address claim screen.
        String access_token = PreferenceHelper.getAccessToken(context);
        String userPhone = PreferenceHelper.getLoginPhone(context);
        String userId = PreferenceHelper.getUserId(context);
        // max is passed before index here, and the caller's "0" and "10" limit which addresses the
        // callback can search for the default.
        Map<String, String> parameter = RequestParameters.getUserAddressManagement(access_token, max, index, userPhone, userId);
        new OkHttpRequest.Builder().url("http://app.rewards.example:8090/ernie/user/userAddressManagement.check").params(parameter).tag(context).get(new ResultCallback<MyAddressResp>() {

            @Override
            public void onError(Request request, Exception e) {
                // On a network failure only a toast appears, and no claim screen opens.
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
                // "200" is success, "9999" means the login must be renewed, and any other status
                // shows the server message as a toast.
                if ("200".equals(resp.getStatus())) {//接口调用成功
                    try {
                        List<MyAddressResp.Address> lists = resp.getData().getAddresslist();
                        String addressId = "";//收货地址ID
                        String name = "";//收货人的名字
                        String phone = "";//收货人手机号
                        String addres = "";//收货地址
                        // If several addresses are marked default the last one wins; if none is,
                        // all four fields stay empty and the claim screen still opens with them.
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getIsDefault().equals("1")) {
                                addressId = lists.get(i).getAddressId();
                                name = lists.get(i).getName();
                                phone = lists.get(i).getPhone();
                                // The full address is province, city, area and detail joined with
                                // no separator.
                                addres = lists.get(i).getProvinceName() + lists.get(i).getCityName() + lists.get(i).getAreaName() + lists.get(i).getAddressInfo();
                            }
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The three delivery keys are always sent empty from this screen.
                        bundle.putString("displayTime", "");
                        bundle.putString("deliveryTime", "");
                        bundle.putString("deliveryDate", "");
                        bundle.putString("myPrizeId", myPrizeId);//中奖编号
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ("9999".equals(resp.getStatus())) {//重新登录
                    // 清除用户信息
                    PreferenceHelper.clearUserInfo(context);
                    // User info has already been cleared when LoginActivity opens, and the server
                    // message is passed to it as byLoginTime.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("byLoginTime", resp.getMsg());
                    context.startActivity(intent);
                } else {
                    ToastUtils.showCustomToast(context.getApplicationContext(), resp.getMsg());
                }
            }
        });
    }


    /**
     * 获取我的全部奖品
     */
    private void getMyRewardAll(final String lastCount, String pageSize) {
        // lastCount is the offset: "0" marks a fresh load that replaces the list, and any other
        // value appends to it.
        String access_token = PreferenceHelper.getAccessToken(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String userId = PreferenceHelper.getUserId(this);
        // The sort order is fixed at "0" for every page.
        String sort = "0";
        Map<String, String> parameter = RequestParameters.getMyReward(access_token, lastCount, sort, pageSize, userPhone, userId);
        new OkHttpRequest.Builder().url("http://app.rewards.example:8090/ernie/prize/myPrize.check").params(parameter).tag(this).get(new ResultCallback<MyRewardResp>() {

            @Override
            public void onError(Request request, Exception e) {
                try {
                    // Both indicators are stopped because the same callback serves refresh and
                    // load-more.
                    if (lsMyReward != null) {
                        lsMyReward.stopLoadMore();
                        lsMyReward.stopRefresh();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
                ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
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
                try {
                    // The indicators stop before the status is checked, so they end even when the
                    // server returns an error status.
                    if (lsMyReward != null) {
                        lsMyReward.stopLoadMore();
                        lsMyReward.stopRefresh();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
                if ("200".equals(resp.getStatus())) {//接口调用成功
                    try {
                        if (lsMyReward != null) {
                            // The list is cleared only after a successful reply, so a failed
                            // refresh keeps the old rows on screen.
                            if (lastCount.equals("0")) {
                                mMyRewardlist.clear();
                            }
                            // Overwrites the shared static tracking URL with the value from every
                            // successful page.
                            expressUrl = resp.getData().getExpressUrl();//物流查询地址
                            List<MyRewardResp.Reward> lists = resp.getData().getMyprizelist();
                            // The empty view shows only when this page and the existing list are
                            // both empty; an empty later page leaves the earlier rows visible.
                            if (lists.size() == 0 && mMyRewardlist.size() == 0) {//奖品为空
                                linearEmpty.setVisibility(View.VISIBLE);
                                rewardAdapter.notifyDataSetChanged();
                            } else {//不为空
                                linearEmpty.setVisibility(View.INVISIBLE);
                                mMyRewardlist.addAll(lists);
                                rewardAdapter.notifyDataSetChanged();
                                // 分页
                                if (lists.size() < PAGE_SIZE) {
                                    // A short page means the end: 3 rows with page size 10
                                    // disables load-more, and a page of 0 rows after earlier pages
                                    // also shows the no-more toast.
                                    lsMyReward.setPullLoadEnable(false);
                                    if (lists.size() == 0) {
                                        ToastUtils.showToast(MyRewardAllActivity.this, getString(R.string.have_no_more_lists));
                                    }
                                } else {
                                    // A page of exactly 10 turns load-more on; if nothing follows,
                                    // the next request returns 0 rows, which disables it and shows
                                    // the no-more toast.
                                    lsMyReward.setPullLoadEnable(true);
                                }
                            }
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                } else if ("9999".equals(resp.getStatus())) {//重新登录
                    // 清除用户信息
                    PreferenceHelper.clearUserInfo(MyRewardAllActivity.this);
                    Intent intent = new Intent(MyRewardAllActivity.this, LoginActivity.class);
                    intent.putExtra("byLoginTime", resp.getMsg());
                    startActivity(intent);
                } else {
                    ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
                }
            }

        });
    }

    /**
     * 我的全部奖品适配器
     */
    public static class MyRewardAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * The same list instance the activity fills; the adapter only reads from it.
         */
        private List<MyRewardResp.Reward> mList;

        public MyRewardAdapter(Context context, List<MyRewardResp.Reward> list) {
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
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Recycled rows reuse the ViewHolder kept in their tag; new rows inflate the layout
            // and store a fresh holder in it.
            if (convertView != null) {// View对象已存在，不需要再构建
                holder = (ViewHolder) convertView.getTag();
            } else {// View对象不存在，需要构建
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.list_item_my_reward, null);

                holder = new ViewHolder();

                holder.ivHead = (ImageView) convertView.findViewById(R.id.ivHead);
                holder.name_groupOrActivity = (TextView) convertView.findViewById(R.id.name_groupOrActivity);
                holder.preizeName = (TextView) convertView.findViewById(R.id.preizeName);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                holder.prizeStatus = (Button) convertView.findViewById(R.id.prizeStatus);

                // 给View设置一个Tag，以减少之后加载数据的开销
                convertView.setTag(holder);
            }

            // With no image URL, any pending load for this recycled ImageView is cancelled and the
            // view is cleared to white, so a previous row's picture does not linger.
            if (!TextUtils.isEmpty(mList.get(position).getImageUrl())) {
                ImageLoader.getInstance().displayImage(mList.get(position).getImageUrl(), holder.ivHead, DisplayOpitionFactory.sHeaderDisplayOption);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.ivHead);
                holder.ivHead.setImageDrawable(null);
                holder.ivHead.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
            }
            // Example: sponsor "A" and title "T" give "A  T", and characters 0 to 1 are coloured
            // red; indexOf returns 0 because the string starts with the sponsor.
            String str = mList.get(position).getSponsor() + "  " + mList.get(position).getTitle();
            SpannableStringBuilder builder = null;
            int bstart = str.indexOf(mList.get(position).getSponsor());
            int bend = bstart + mList.get(position).getSponsor().length();
            builder = new SpannableStringBuilder(str);
            builder.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name_groupOrActivity.setText(builder == null ? "" : builder);
            holder.preizeName.setText("奖品名称:" + mList.get(position).getPrizeName());
            holder.tvTime.setText("中奖时间:" + mList.get(position).getObtainTime());
            // This mirrors receivePrize: only personal prizes can show the button. "N", "W" and
            // "P" make it visible with their own background, colour and label, and "S" or an
            // unknown status hides it.
            if (!TextUtils.isEmpty(mList.get(position).getIsGroup()) && mList.get(position).getIsGroup().equals("0")) {//个人拥有的奖品
                if (!TextUtils.isEmpty(mList.get(position).getPrizeStatus()) && mList.get(position).getPrizeStatus().equals("N")) {//未领取
                    holder.prizeStatus.setVisibility(View.VISIBLE);
                    holder.prizeStatus.setBackgroundResource(R.mipmap.btn_reward_n);
                    holder.prizeStatus.setTextColor(mContext.getResources().getColor(R.color.white_F7F7F7F));
                    holder.prizeStatus.setText("领取");
                } else if (!TextUtils.isEmpty(mList.get(position).getPrizeStatus()) && mList.get(position).getPrizeStatus().equals("W")) {//未配送
                    holder.prizeStatus.setVisibility(View.VISIBLE);
                    holder.prizeStatus.setBackgroundResource(R.mipmap.btn_reward_w_or_s);
                    holder.prizeStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    holder.prizeStatus.setText("未配送");
                } else if (!TextUtils.isEmpty(mList.get(position).getPrizeStatus()) && mList.get(position).getPrizeStatus().equals("P")) {//配送中
                    holder.prizeStatus.setVisibility(View.VISIBLE);
                    holder.prizeStatus.setBackgroundResource(R.mipmap.btn_reward_p);
                    holder.prizeStatus.setTextColor(mContext.getResources().getColor(R.color.white_F7F7F7F));
                    holder.prizeStatus.setText("配送中");
                } else if (!TextUtils.isEmpty(mList.get(position).getPrizeStatus()) && mList.get(position).getPrizeStatus().equals("S")) {//已使用
                    // The look is set but the button is hidden, so a used prize shows no button.
                    holder.prizeStatus.setVisibility(View.GONE);
                    holder.prizeStatus.setBackgroundResource(R.mipmap.btn_reward_w_or_s);
                    holder.prizeStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    holder.prizeStatus.setText("使用");
                } else {
                    holder.prizeStatus.setVisibility(View.GONE);
                }
            } else {//共享奖
                // Every branch sets the visibility, so a recycled row never keeps the button state
                // of its previous prize.
                holder.prizeStatus.setVisibility(View.GONE);
            }

            // 点击状态按钮领取奖品
            holder.prizeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured when this row was last bound, and the listener is
                    // replaced on every bind, so a tap claims the prize currently shown.
                    MyRewardResp.Reward reward = mList.get(position);
                    if (reward != null) {
                        receivePrize(mContext, reward);
                    }
                }
            });

            return convertView;
        }

        // View中的显示内容
//	由于每一个Item都不需要在每次进入getView函数时都需要findViewById来查找组件，
//	因此定义了一个类来保存每个Item对应的View， 然后通过setTag和getTag来获取这个View对象。
        static class ViewHolder {
            ImageView ivHead;//头像
            TextView name_groupOrActivity;//人名  活动/拼团标题 
            TextView preizeName;//奖品名称
            TextView tvTime;//中奖时间
            /**
             * One button shows each status, and a tap on it is routed through receivePrize.
             */
            Button prizeStatus;//领取、未配送、配送中、使用
        }
    }
}
