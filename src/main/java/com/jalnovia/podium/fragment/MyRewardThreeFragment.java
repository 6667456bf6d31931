/*
 * Shows the signed-in user's prizes in a pull-to-refresh list, fetched ten at a time from the
 * prize endpoint using the stored token, phone and user id. initView sets up the list and adapter
 * and starts the first request. onRefresh and the empty-view image restart from offset 0, while
 * onLoadMore passes the current list size as the offset. Successful responses clear or extend the
 * one list the adapter also reads, then notify it. A separate static path, receivePrize, sends a
 * single prize to address entry, address confirmation or courier tracking. It uses the courier URL
 * that the last successful list response stored.
 */
package com.jalnovia.podium.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class MyRewardThreeFragment extends Fragment implements XListView.IXListViewListener{

	private XListView lsMyReward;
	
	/**
	 * The adapter holds this same reference, so changing the list and calling notifyDataSetChanged
	 * is how rows update. Its size is also the offset sent for the next page.
	 */
	private List<MyRewardResp.Reward> mMyRewardlist;
	private MyRewardAdapter rewardAdapter;

	private String ownerUserId;
	private String lotteryId;
	private String effectiveDateBegin;
	private String effectiveDateEnd;
	private String businessUrl;
	/**
	 * Static, so one value is shared by all instances. It is written by each successful list
	 * response and read by receivePrize to build the tracking link, so it stays null until a list
	 * response has arrived.
	 */
	private static String expressUrl;
	
	// 初始数量，PAGE_SIZE 是每次加载的数量
	private static int INIT_COUNT = 0;
	/**
	 * These are sent as strings: the offset for a fresh load and the page size. A page shorter
	 * than PAGE_SIZE is treated as the last one; for example, after two full pages the list holds
	 * 20 rows and the next load asks for offset 20.
	 */
	private static int PAGE_SIZE = 10;
	
	/**
	 * Shown only when a fresh load returns no rows. It is assigned by ButterKnife.bind in
	 * onCreateView and cleared in onDestroyView.
	 */
	@Bind(R.id.linearEmpty)
	LinearLayout linearEmpty;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_my_reward, container, false);
		// initView already starts the first request here, before ButterKnife.bind below assigns
		// linearEmpty, which the response handler uses.
		initView(rootView);
		
		ButterKnife.bind(this, rootView);	
		
		return rootView;
	}

	private void initView(View view) {
		lsMyReward = (XListView) view.findViewById(R.id.lsMyReward);
		lsMyReward.setHeaderDividersEnabled(false);
        lsMyReward.setFooterDividersEnabled(false);
        // Pull-down calls onRefresh and pull-up calls onLoadMore on this fragment.
        lsMyReward.setXListViewListener(this);
        lsMyReward.setPullRefreshEnable(true);
        // Load-more stays off until a response returns a full page.
        lsMyReward.setPullLoadEnable(false);
		
		mMyRewardlist = new ArrayList<MyRewardResp.Reward>();
		rewardAdapter = new MyRewardAdapter(getActivity(), mMyRewardlist);
		lsMyReward.setAdapter(rewardAdapter);
		// The first load uses offset 0, so the response handler clears the list before filling it.
		getMyRewardUse(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
		
		// 点击空视图重新加载
		ImageView ivEmpty = (ImageView)view.findViewById(R.id.ivEmpty);
		// Tapping the empty-state image retries from offset 0, just like a pull-down refresh.
		ivEmpty.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getMyRewardUse(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
			}
		});

		
	}
	
	/**
	 * A static class, so it keeps no fragment reference. It only reads the list it was given,
	 * which the fragment changes and then notifies.
	 */
	public static class MyRewardAdapter extends BaseAdapter {

		private List<MyRewardResp.Reward> mList;
		private Context mContext;

		public MyRewardAdapter(Context context,
				List<MyRewardResp.Reward> myRewardlist) {
			mContext = context;
			mList = myRewardlist;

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

		/**
		 * Cached in the row's tag so recycled rows skip the findViewById lookups.
		 */
		static class ViewHolder {
			ImageView iv_icon;
			TextView tv_sponsor;
			ImageView iv_list_icon;
			TextView tv_list_lottery;
			TextView tv_list_lottery1;
			TextView tv_list_activityName;
			TextView tv_list_date;

		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				// Inflated with a null parent, so layout params come from the list rather than
				// from the row layout's root.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.list_item_my_reward_three, null);
				holder = new ViewHolder();
				holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				holder.tv_sponsor = (TextView) convertView.findViewById(R.id.tv_sponsor);
				holder.iv_list_icon = (ImageView) convertView.findViewById(R.id.iv_list_icon);
				holder.tv_list_lottery = (TextView) convertView.findViewById(R.id.tv_list_lottery);
				holder.tv_list_lottery1 = (TextView) convertView.findViewById(R.id.tv_list_lottery1);
				holder.tv_list_activityName = (TextView) convertView.findViewById(R.id.tv_list_activityName);
				holder.tv_list_date = (TextView) convertView.findViewById(R.id.tv_list_date);

				convertView.setTag(holder);
			}

            // Both images load only when the prize image URL is set. The business logo URL is not
            // checked on its own.
            if(!TextUtils.isEmpty(mList.get(position).getImageUrl())){
                ImageLoader.getInstance().displayImage(mList.get(position).getImageUrl(), holder.iv_list_icon, DisplayOpitionFactory.sHeaderDisplayOption);
                ImageLoader.getInstance().displayImage(mList.get(position).getBusinessUrl(), holder.iv_icon, DisplayOpitionFactory.sHeaderDisplayOption);
            }else{
                // Cancelling pending loads and clearing the drawables keeps a recycled row from
                // showing the previous prize's images.
                ImageLoader.getInstance().cancelDisplayTask(holder.iv_list_icon);
                ImageLoader.getInstance().cancelDisplayTask(holder.iv_icon);
                holder.iv_list_icon.setImageDrawable(null);
                holder.iv_icon.setImageDrawable(null);
                holder.iv_list_icon.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
                holder.iv_icon.setBackgroundColor(mContext.getResources().getColor(R.color.bg_white));
            }
            // Builds a sentence of the form "prize provided by <sponsor>".
            holder.tv_sponsor.setText("奖品由"+mList.get(position).getSponsor()+"提供");

            // Three cases. With no password and no user, code 1 is the lottery id and code 2 is
            // "none". With only the user missing, code 1 is the password. Otherwise code 1 is the
            // user and code 2 is the password, whatever its value.
            if(TextUtils.isEmpty(mList.get(position).getPrizePassword())&&TextUtils.isEmpty(mList.get(position).getPrizeUser())){
                holder.tv_list_lottery.setText("兑换码1: "+ mList.get(position).getLotteryId());
                holder.tv_list_lottery1.setText("兑换码2: 无");
            }else if(TextUtils.isEmpty(mList.get(position).getPrizeUser())){
                holder.tv_list_lottery.setText("兑换码1: " + mList.get(position).getPrizePassword());
                holder.tv_list_lottery1.setText("兑换码2: 无");
            }else{
                holder.tv_list_lottery.setText("兑换码1:  " + mList.get(position).getPrizeUser());
                holder.tv_list_lottery1.setText("兑换码2:  " + mList.get(position).getPrizePassword());
            }
			holder.tv_list_activityName.setText("活动名称: " + mList.get(position).getTitle());
            // The date line is hidden when both dates are empty. With no end date it reads "valid
            // permanently". Otherwise it shows begin and end joined by "to".
            if(TextUtils.isEmpty(mList.get(position).getEffectiveDateEnd())&&TextUtils.isEmpty(mList.get(position).getEffectiveDateBegin())){
                holder.tv_list_date.setVisibility(View.GONE);
            }else if(TextUtils.isEmpty(mList.get(position).getEffectiveDateEnd())){
                holder.tv_list_date.setVisibility(View.VISIBLE);
                holder.tv_list_date.setText("有效期: 永久有效");
            }else{
                holder.tv_list_date.setVisibility(View.VISIBLE);
                holder.tv_list_date.setText("有效期: " + mList.get(position).getEffectiveDateBegin() + " 至 "+mList.get(position).getEffectiveDateEnd());
            }

			return convertView;
		}

	}

    /**
     * Acts only on non-group prizes. A missing or other group flag, or a missing or unknown
     * status, opens nothing.
     */
    private static void receivePrize(Context context, MyRewardResp.Reward reward){
        if (!TextUtils.isEmpty(reward.getIsGroup())) { // 是否合买 1 是 0 否
            if (reward.getIsGroup().equals("0")) {
                if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("N")) { // 未送地址 N 待配送 P 已送地址 S
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The stored flag picks the screen. "0" opens the no-address form directly
                    // with the prize details, "1" first fetches the saved addresses, and any other
                    // value does nothing.
                    if (PreferenceHelper.isAddress(context).equals("0")) {
                        bundle.putString("myPrizeId", reward.getPrizeId());
                        bundle.putString("prizeSponsor", reward.getSponsor());
                        bundle.putString("prizeTitle", reward.getTitle());
                        bundle.putString("prizeName", "中奖名称: " + reward.getPrizeName());
                        bundle.putString("prizeTime", "中奖时间: " + reward.getObtainTime());
                        bundle.putString("prizeImageUrl", reward.getImageUrl());
                        intent.setClass(context, ReceiveNoAddrActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (PreferenceHelper.isAddress(context).equals("1")) {
                        getAddress(context, "0", "10",
                                reward.getPrizeId(), reward.getSponsor(), reward.getTitle(),
                                "中奖名称: " + reward.getPrizeName(),
                                "中奖时间: " + reward.getObtainTime(),
                                reward.getImageUrl());
                    }
                } else if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("P")) {
                    if (!TextUtils.isEmpty(reward.getExpressCode())&&!TextUtils.isEmpty(reward.getExpressNumbers())) {
                        // For example, code x and number 123 give expressUrl?type=x&postid=123,
                        // opened with ACTION_VIEW. Nothing opens unless both values are set.
                        String urlStr = expressUrl+"?type="+reward.getExpressCode()+"&postid="+reward.getExpressNumbers();
                        Uri uri = Uri.parse(urlStr);
                        Intent intentUrl = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intentUrl);
                    }
                } else if (!TextUtils.isEmpty(reward.getPrizeStatus()) && reward.getPrizeStatus().equals("S")) {
                    // 状态为 S 时不需要跳转

                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at offset 0 makes the response handler drop all rows before adding the first
        // page.
        getMyRewardUse(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held, so with 10 rows shown it asks for offset
        // "10".
        getMyRewardUse(String.valueOf(mMyRewardlist.size()), String.valueOf(PAGE_SIZE));
    }

    /**
     * Fetches a page of saved addresses; receivePrize asks for offset "0" and size "10". On
     * success it opens the confirm screen with the prize details passed in plus the default
     * address.
     */
    private static void getAddress(final Context context, String lastCount, String page_size,
                                   final String myPrizeId, final String prizeSponsor, final String prizeTitle, final String prizeName, final String prizeTime, final String prizeImageUrl){
        String access_token = PreferenceHelper.getAccessToken(context);
        String userPhone = PreferenceHelper.getLoginPhone(context);
        String userId = PreferenceHelper.getUserId(context);
        Map<String, String> parameter = RequestParameters.getUserAddressManagement(access_token, page_size, lastCount,
                userPhone ,userId);
        new OkHttpRequest.Builder()
                .url("http://api.rewards.example:8090/ernie/user/userAddressManagement.check")
                .params(parameter)
                .tag(context)
                .get(new ResultCallback<MyAddressResp>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // The application context is used because the caller's context may no
                        // longer be showing when the request fails.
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
                        if("200".equals(resp.getStatus())){//成功
                            try {
                                // A null data object or list throws here and is caught below, so
                                // no screen opens.
                                List<MyAddressResp.Address> lists = resp.getData().getAddresslist();
                                String addressId = "";
                                String name="";
                                String phone="";
                                String addres="";
                                // Scans every returned address. If several are marked default the
                                // last one wins, and if none is, the fields stay empty strings but
                                // the screen still opens.
                                for(int i = 0;i<lists.size();i++){
                                    if(lists.get(i).getIsDefault().equals("1")){
                                        addressId = lists.get(i).getAddressId();
                                        name = lists.get(i).getName();
                                        phone = lists.get(i).getPhone();
                                        // The address parts are joined with no separators between
                                        // them.
                                        addres = lists.get(i).getProvinceName()+lists.get(i).getCityName()+lists.get(i).getAreaName()+lists.get(i).getAddressInfo();
                                    }
                                }
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    // The time fields are sent empty. The prize fields mirror the
                                    // no-address path, and the chosen address follows.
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

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if("9999".equals(resp.getStatus())){//未登入
                            // Status 9999 clears the stored login data and opens the login screen,
                            // passing the server message as "byLoginTime".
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

	private void getMyRewardUse(final String lastCount, String page_size){
		String access_token = PreferenceHelper.getAccessToken(getActivity());
		String userPhone = PreferenceHelper.getLoginPhone(getActivity());
		String userId = PreferenceHelper.getUserId(getActivity());
        String sort = "S"; //正序   S 未送达  O 已送达
		// The parameters carry offset, sort, page size and the stored credentials; a fresh load
		// passes "0".
		Map<String, String> parameter = RequestParameters.getMyReward(access_token, lastCount, sort, page_size, userPhone ,userId);
		new OkHttpRequest.Builder()
		.url("http://api.rewards.example:8090/ernie/prize/myPrize.check")
		.params(parameter)
		.tag(this)
		.get(new ResultCallback<MyRewardResp>() {

			@Override
			public void onError(Request request, Exception e) {
                // Stops both the header and footer indicators, whichever gesture started the
                // request. This is guarded so a failure here still lets the toast show.
                try{
                    if (lsMyReward != null) {
                        lsMyReward.stopLoadMore();
                        lsMyReward.stopRefresh();
                    }
                }catch (Exception error){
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
                try{
                    if (lsMyReward != null) {
                        lsMyReward.stopLoadMore();
                        lsMyReward.stopRefresh();
                    }
                }catch (Exception error){
                    error.printStackTrace();
                }
				// The status is checked before the attachment check, so the success branch runs
				// even when getActivity() is null and is guarded only by the lsMyReward check.
				if("200".equals(resp.getStatus())){//成功
					try {

						if (lsMyReward != null) {
                            // Offset "0" marks a fresh load (first load, refresh or retry), so old
                            // rows are dropped before the new page is added.
                            if(lastCount.equals("0")){
                                mMyRewardlist.clear();
                            }
                            expressUrl = resp.getData().getExpressUrl();
							List<MyRewardResp.Reward> lists = resp.getData().getMyprizelist();
							 // The empty view shows only when both the new page and the held list
							 // are empty. An empty later page keeps the existing rows visible.
							 if(lists.size() ==0 && mMyRewardlist.size() == 0){
								 linearEmpty.setVisibility(View.VISIBLE);
								 rewardAdapter.notifyDataSetChanged();
							 }else{
								 linearEmpty.setVisibility(View.INVISIBLE);
								 mMyRewardlist.addAll(lists);
								 rewardAdapter.notifyDataSetChanged();

                                 // With PAGE_SIZE 10, a page of 10 rows keeps load-more on and 7
                                 // rows turn it off. 0 rows after earlier pages turn it off and
                                 // toast that there is nothing more.
                                 if(lists.size()<PAGE_SIZE){
                                     lsMyReward.setPullLoadEnable(false);
                                     if(lists.size()==0){
                                         ToastUtils.showToast(getActivity(), getString(R.string.have_no_more_lists));
                                     }
                                 }else{
                                     lsMyReward.setPullLoadEnable(true);
                                 }
							 }
						}
					} catch (Exception e) {
						// Any failure while applying the page, such as a missing data object, is
						// only logged; the indicators were already stopped above.
						e.printStackTrace();
					}
				}else if(getActivity() == null){
				}else if("9999".equals(resp.getStatus())){//未登入
					// Same 9999 handling as in getAddress: stored login data is cleared and the
					// login screen opens with the server message.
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
		// Releases the ButterKnife binding so linearEmpty no longer refers to the destroyed view.
		ButterKnife.unbind(this);
	}

}
