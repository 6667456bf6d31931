/*
 * Shows a paged list of one group's activities, fetched from a remote list endpoint, and opens a
 * shake screen for the activity the user taps. initView reads the groupId extra, connects the
 * adapter to the shared podiumList and fetches the first page. onRefresh and onLoadMore call the
 * same fetch, with an offset of 0 or the current list size. The response callback either replaces
 * or appends to podiumList, sets the title from the group data, and enables load-more only while
 * full pages keep arriving.
 */
package com.jalnovia.podium.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.imageloader.DisplayOpitionFactory;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.GroupActivityListResp;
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
 * The activity is its own XListView listener, so pull-to-refresh and load-more gestures arrive at
 * onRefresh and onLoadMore below.
 */
public class PodiumActivityGroupActivity extends BaseTitleActivity implements XListView.IXListViewListener {
	@Bind(R.id.lsPodium)
	XListView lsPodium;
	/**
	 * The adapter holds this same list by reference. The fetch callback changes it in place and
	 * then notifies the adapter, so the list must not be reassigned after initView.
	 */
	private List<GroupActivityListResp.GroupActivity> podiumList;
	private PodiumAdapter mPodiumAdapter;
	/**
	 * Also used as the load-more threshold: a response with fewer items than this means there are
	 * no further pages.
	 */
	private static int PAGE_SIZE = 10;//每页数量
	/**
	 * The offset for the first page. The callback clears the list only when the offset string is
	 * "0", which is the string this value produces.
	 */
	private static int INIT_COUNT = 0;
	/**
	 * Sent with every list request and passed on to GroupShakeActivity.
	 */
	private String groupId;
	/**
	 * This field and the next are set from the tapped item just before GroupShakeActivity starts.
	 */
	private String groupActivityId;
	private String groupActivityName;
	
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_group_activity);
			ButterKnife.bind(this);
			initView();
		}
		
		
		private void initView() {
		
			lsPodium.setHeaderDividersEnabled(false);
			lsPodium.setFooterDividersEnabled(false);
			lsPodium.setXListViewListener(this);
			lsPodium.setPullRefreshEnable(true);
			// Load-more starts off. The response callback turns it on only after a full page
			// arrives.
			lsPodium.setPullLoadEnable(false);
			
			Bundle bundle = this.getIntent().getExtras();
			// This must be read before the first fetch below, because the request parameters
			// include groupId.
			groupId = bundle.getString("groupId");
			
			
			podiumList = new ArrayList<GroupActivityListResp.GroupActivity>();
			mPodiumAdapter = new PodiumAdapter(this, podiumList);
			// The adapter is attached before the first fetch, so the response can fill podiumList
			// and notify it.
			lsPodium.setAdapter(mPodiumAdapter);
			lsPodium.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
	          
	            @Override  
	            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {  
	            	// The item is read through the parent's adapter by position. The null check
	            	// skips taps on rows that have no data item.
	            	GroupActivityListResp.GroupActivity activity =  (GroupActivityListResp.GroupActivity) parent.getItemAtPosition(position);  
	                if (activity != null) {  
	                	groupActivityId =activity.getGroupActivityId();
	                	groupActivityName =activity.getActivityName();
	                	
	        	        Intent intent = new Intent();  
	    	            Bundle bundle = new Bundle();  
	    	            bundle.putString("groupId",groupId);
	    	            bundle.putString("groupActivityId",groupActivityId);
	    	            bundle.putString("groupActivityName",groupActivityName);
	    	            intent.setClass(PodiumActivityGroupActivity.this, GroupShakeActivity.class);  
	    	            intent.putExtras(bundle);  
	    	            startActivity(intent);
	                }
	            }
	        });  
			getPodiumActivities(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
		}

		/**
		 * Requests one page that starts after lastCount items already loaded. Both arguments are
		 * strings because they go straight into the query parameter map.
		 */
		private void getPodiumActivities(final String lastCount,final String page_size) {
			// The token, phone and user id are read from preferences on every call instead of
			// being kept in fields.
			String access_token= PreferenceHelper.getAccessToken(this);
			String userPhone= PreferenceHelper. getLoginPhone( this);
			String userId=PreferenceHelper.getUserId(this);

			Map<String, String> params = RequestParameters.getgroupActivityList(access_token, groupId,lastCount,page_size,userPhone,userId);
	        new OkHttpRequest.Builder()
	                .url("http://app.example:8090/ernie/activity/groupActivityList.check")
	                .params(params)
	                .tag(this)
	                .get(new ResultCallback<GroupActivityListResp>(){
						@Override
						public void onError(Request request, Exception e) {
					        // Both spinners are stopped because the callback cannot tell which
					        // gesture started the request. The null check and the catch cover the
					        // case where the list view is no longer available.
					        try{
					            if (lsPodium != null) {
					            	lsPodium.stopLoadMore();
					            	lsPodium.stopRefresh();
					            }
					        }catch(Exception ex){
					            ex.printStackTrace();
					        }
					        ToastUtils.showCustomToast(getApplicationContext(), "网络异常，请稍后重试");
						}

						@Override
						public void onResponse(GroupActivityListResp respData) {
							// The spinners stop before the status check, so they also stop when
							// the server returns an error status.
							try{
					            if (lsPodium != null) {
					            	lsPodium.stopLoadMore();
					            	lsPodium.stopRefresh();
					            }
					        }catch(Exception ex){
					            ex.printStackTrace();
					        }	
							// The status is compared as a string: "200" means success, "9999"
							// forces a new login, and any other value shows the server's message.
							if ("200".equals(respData.getStatus())) {
								try{
						            if (lsPodium != null) {
						                // An offset of "0" means a first load or a refresh, so old
						                // rows are dropped first; any other offset appends.
						                // Example: after two full pages the list holds 20 rows,
						                // and onLoadMore sends "20".
						                if (lastCount.equals("0")) {
						                	podiumList.clear();
											}
						                
						                
							        	// The title shows the group name followed by its count in
							        	// parentheses, for example "Name(12人)" for a count of 12.
							        	setTitle(respData.getData().getGroupName()+"("+respData.getData().getCount()+"人)");
							        	List<GroupActivityListResp.GroupActivity> lists  =respData.getData().getGroupActivityList();
							        	podiumList.addAll(lists);
							        	mPodiumAdapter.notifyDataSetChanged();
						                
						                // Example with PAGE_SIZE 10: a page of 10 turns load-more
						                // on, and a page of 4 turns it off. An empty page shows
						                // the no-more-items toast only when the list already holds
						                // at least 10 rows, so an empty first page shows nothing.
						                if (lists.size() < PAGE_SIZE) {
						                	lsPodium.setPullLoadEnable(false);
						                	if (lists.size()==0 && podiumList.size() >= PAGE_SIZE) {
					                			ToastUtils.showToast(PodiumActivityGroupActivity.this, getString(R.string.have_no_more_lists));
											}
						                } else {
						                	lsPodium.setPullLoadEnable(true);
						                }
						            }
						        }catch(Exception e){
						            e.printStackTrace();
						        }
							}else if("9999".equals(respData.getStatus())){
								// Clears stored user info and opens LoginActivity, passing the
								// server message as the byLoginTime extra.
								PreferenceHelper.clearUserInfo(PodiumActivityGroupActivity.this);
								Intent intent = new Intent(PodiumActivityGroupActivity.this, LoginActivity.class);
								intent.putExtra("byLoginTime", respData.getMsg());
								startActivity(intent);
							} else {
								ToastUtils.showCustomToast(getApplicationContext(), respData.getMsg());
							}
						}			                	
	                });
		}
    

		@Override
		public void onRefresh() {
			// A refresh always restarts from offset 0, and the callback then replaces the list.
			getPodiumActivities(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
		}

		@Override
		public void onLoadMore() {
			// The count of rows already loaded becomes the offset. This relies on podiumList
			// holding exactly what earlier pages returned.
			getPodiumActivities(String.valueOf(podiumList.size()), String.valueOf(PAGE_SIZE));
		}
		
	    /**
	     * Keeps the caller's list by reference, so changes to podiumList show up once
	     * notifyDataSetChanged is called.
	     */
	    public static class PodiumAdapter extends BaseAdapter {
	        private Context mContext;
	        private List<GroupActivityListResp.GroupActivity> mList;

	        public PodiumAdapter(Context context, List<GroupActivityListResp.GroupActivity> list) {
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
	            // The row position serves as the id, so ids are not stable when rows are cleared
	            // or reordered.
	            return position;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	            ViewHolder holder;
	            // A recycled row reuses the holder stored in its tag, so its views are looked up
	            // only once, when it is first inflated.
	            if (convertView != null) {
	                holder = (ViewHolder) convertView.getTag();
	            } else {
	                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_podium, null);
	                holder = new ViewHolder(convertView);
	                convertView.setTag(holder);
	            }
	            // With no image URL, any pending load on this recycled ImageView is cancelled and
	            // the image is cleared. This keeps the row from showing or later receiving the
	            // previous item's picture.
	            if (mList.get(position).getImageUrl()!=null) {
	            	ImageLoader.getInstance().displayImage(mList.get(position).getImageUrl() , holder.ivHead, DisplayOpitionFactory.sHeaderDisplayOption);	
				} else {
					ImageLoader.getInstance().cancelDisplayTask(holder.ivHead);
					holder.ivHead.setImageDrawable(null);
				}
	            // Group name and activity name joined by two spaces; only the group name is
	            // colored red. Example: group "A" and activity "B" give "A  B", with bstart 0 and
	            // bend 1.
	            String str=mList.get(position).getGroupName()+"  "+mList.get(position).getActivityName();
                // 定义字符串中的开始和结束位置
                int bstart = str.indexOf(mList.get(position).getGroupName());
                int bend = bstart+mList.get(position).getGroupName().length();
                SpannableStringBuilder style = new SpannableStringBuilder(
                        str);
                style.setSpan(new ForegroundColorSpan(Color.RED), bstart, bend,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                
	            holder.tvTitle.setText(style==null?"":style);
	            holder.tvSponser.setText("奖品名称: "+mList.get(position).getPrizeName());
	            // Start date and time, a dash, then end date and time, with two spaces between
	            // each date and its time.
	            String time=mList.get(position).getStartDate()+"  "+mList.get(position).getStartTime()+" - "+mList.get(position).getEndDate()+"  "+mList.get(position).getEndTime();
	            holder.tvTime.setText(time);
	            return convertView;
	        }

	        /**
	         * Its constructor binds all five fields from the row view through the generated
	         * binder.
	         */
	        static class ViewHolder {
	            @Bind(R.id.ivHead)
	            ImageView ivHead;
	            @Bind(R.id.ivTop)
	            ImageView ivTop;
	            @Bind(R.id.tvTitle)
	            TextView tvTitle;
	            @Bind(R.id.tvSponser)
	            TextView tvSponser;
	            @Bind(R.id.tvTime)
	            TextView tvTime;

	            ViewHolder(View view) {
	                ButterKnife.bind(this, view);
	            }
	        }
	    }

}
