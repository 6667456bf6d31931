/*
 * Lets the user pick one of their groups to receive a prize, or create a new group for it. Prize
 * details arrive as Intent extras. onResume and pull-to-refresh load the first page into
 * groupList, and onLoadMore appends later pages. A search filters only the loaded groups into a
 * separate adapter, and clearing the keyword reloads the full list. Picking a group, or returning
 * with a newly created one, sets groupId and groupName and calls sendPrizes, which returns
 * RESULT_CODE and finishes on success.
 */
package com.jalnovia.podium.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.rest.resp.GroupListResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.xlistview.XListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupActivity extends BaseTitleActivity implements XListView.IXListViewListener{

	/**
	 * RESULT_CODE is handed back to the caller after a successful send; RESULT_CODE_CREATE is the
	 * request code for GroupCreateActivity.
	 */
	private static final int RESULT_CODE = 99;
	private static final int RESULT_CODE_CREATE = 100;
	
	@Bind(R.id.linear) LinearLayout linear;
	@Bind(R.id.lsGroup) XListView lsGroup;
	@Bind(R.id.relCreateGroup) RelativeLayout relCreateGroup;
	@Bind(R.id.btnSearch) Button btnSearch;
	@Bind(R.id.etKeyword) EditText etKeyword;
	
	@Bind(R.id.lsSearch) ListView lsSearch;
	
	/**
	 * An offset of 0 marks a first page, which clears groupList before adding. PAGE_SIZE is both
	 * the requested count and the threshold for enabling load-more.
	 */
	private static int INIT_COUNT = 0;
	private static int PAGE_SIZE = 10;
	
	private List<GroupListResp.GroupList> groupList;
	private GroupAdapter mGroupAdapter;
	private String groupId;
	private String groupName;
	private String activeScope = "1";
	private String activeTitle;
	private String prizesName;
	private String prizesNumber;
	private String sendPersonalName;
	private String sendPersonalPhone;
	
	/**
	 * Item clicks send a prize only while this is true; onResume and each send response set it
	 * back to true.
	 */
	private boolean isClick = true;
	
	private List<String> keyList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		ButterKnife.bind(this);
		initView();
	}
	
	private void initView() {
		setTitle(getString(R.string.group));
		
		// The launching Intent must carry extras; otherwise getExtras returns null and these reads
		// throw.
		Bundle extras = getIntent().getExtras();
		activeTitle = extras.getString("activeTitle");
		prizesName = extras.getString("prizesName");
		prizesNumber = extras.getString("prizesNumber");
		sendPersonalName = extras.getString("sendPersonalName");
		sendPersonalPhone = extras.getString("sendPersonalPhone");
		
		lsGroup.setHeaderDividersEnabled(false);
		lsGroup.setFooterDividersEnabled(false);
		lsGroup.setXListViewListener(this);
		lsGroup.setPullRefreshEnable(true);
		// Load-more starts off; getGroupList turns it on only when a full page arrives.
		lsGroup.setPullLoadEnable(false);
		
		groupList = new ArrayList<GroupListResp.GroupList>();
		keyList = new ArrayList<String>();
		
		mGroupAdapter = new GroupAdapter(GroupActivity.this, groupList);
		lsGroup.setAdapter(mGroupAdapter);
		
		lsGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reading the item through parent.getItemAtPosition lets header and footer rows
				// come back as null, which the check below skips.
				GroupListResp.GroupList group = (GroupListResp.GroupList) parent.getItemAtPosition(position);
				if (group != null) {
					if (isClick) {
						groupId = group.getGroupId();
						groupName = group.getGroupName();
						// isFastDoubleClick uses one static timestamp, so a second pick within 5
						// seconds is ignored even for another group. groupId and groupName are
						// still overwritten first.
						if (!isFastDoubleClick()) {
							sendPrizes();
						}
					}
				}
			}
		});
					
		etKeyword.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit but acts only when the box becomes empty. It replaces the
				// lists and the adapter, restores pull-to-refresh and the click listener, and
				// loads the first page again.
				if (etKeyword.getText().toString().trim().length() == 0){
					lsGroup.setPullRefreshEnable(true);
					lsGroup.setPullLoadEnable(false);
					
					groupList = new ArrayList<GroupListResp.GroupList>();
					keyList = new ArrayList<String>();
					
					mGroupAdapter = new GroupAdapter(GroupActivity.this, groupList);
					lsGroup.setAdapter(mGroupAdapter);
					
					lsGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
							GroupListResp.GroupList group = (GroupListResp.GroupList) parent.getItemAtPosition(position);
							if (group != null) {
								if (isClick) {
									groupId = group.getGroupId();
									groupName = group.getGroupName();
									if (!isFastDoubleClick()) {
										sendPrizes();
									}
								}
							}
						}
					});
					
					getGroupList(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isClick = true;
		
		if (!TextUtils.isEmpty(etKeyword.getText().toString().trim())) {
			etKeyword.setText("");
		}
		
		getGroupList(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
		
	}

	private static long lastClickTime;
	/**
	 * Returns true when called within 5000 ms of the last call that returned false, and only a
	 * false result moves lastClickTime. Example: accepted at t=0, then calls at 3000 and 5000
	 * return true, and a call at 5001 returns false and becomes the new mark.
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 <= timeD && timeD <= 5000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * lastCount is the offset of the first group wanted and page_size is the count, both as
	 * strings. "0" marks a refresh that replaces groupList instead of appending to it.
	 */
	private void getGroupList(String lastCount, String page_size) {
		String access_token = PreferenceHelper.getAccessToken(GroupActivity.this);
		String userPhone = PreferenceHelper.getLoginPhone(GroupActivity.this);
		String userId = PreferenceHelper.getUserId(GroupActivity.this);
		Map<String, String> parameter = RequestParameters.getGroupList(access_token, lastCount, page_size, userPhone, userId);
		new OkHttpRequest.Builder()
		.url("http://app.example:8090/ernie/user/myGroupList.check")
		.params(parameter)
		.tag(this)
		.get(new ResultCallback<GroupListResp>() {
			
			@Override
			public void onError(Request request, Exception e) {
				// lsGroup is null once onDestroy has unbound the views, hence the null checks
				// before stopping the indicators.
				try {
					if (lsGroup != null) {
						lsGroup.stopRefresh();
						lsGroup.stopLoadMore();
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
			public void onResponse(GroupListResp resp) {
				try {
					if (lsGroup != null) {
						lsGroup.stopRefresh();
						lsGroup.stopLoadMore();
					}
				} catch (Exception error) {
					error.printStackTrace();
				}
				
				if ("200".equals(resp.getStatus())) {
					try {
						if (lsGroup != null) {
							// Example: a refresh ("0") clears the list; with 10 groups loaded,
							// onLoadMore asks from offset "10" and the result is appended.
							if (lastCount.equals("0")) {
								groupList.clear();
							}
							
							List<GroupListResp.GroupList> lists = resp.getData().getGroupList();
							
							groupList.addAll(lists);
							// After a search, mGroupAdapter wraps the filtered list rather than
							// groupList until the keyword is cleared.
							mGroupAdapter.notifyDataSetChanged();
							
							// A short page means the end was reached: 4 of 10 turns load-more off,
							// while a full 10 turns it on. The no-more toast shows only for an
							// empty page when at least a full page is already loaded.
							if (lists.size() < PAGE_SIZE) {
								lsGroup.setPullLoadEnable(false);
								if (lists.size() == 0 && groupList.size() >= PAGE_SIZE) {
									ToastUtils.showToast(GroupActivity.this, getString(R.string.have_no_more_lists));
								}
							} else {
								lsGroup.setPullLoadEnable(true);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("9999".equals(resp.getStatus())) {
					PreferenceHelper.clearUserInfo(GroupActivity.this);
					Intent intent=new Intent(GroupActivity.this, LoginActivity.class);
					intent.putExtra("byLoginTime", resp.getMsg());
					startActivity(intent);
				} else {
					ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from GroupCreateActivity counts here. The new group's id and
		// name arrive as extras, and the prize is sent at once without the double-click guard.
		if (resultCode == RESULT_OK) {
			if (requestCode == RESULT_CODE_CREATE) {
				groupId = data.getExtras().getString("groupId");
				groupName = data.getExtras().getString("groupName");
				
				sendPrizes();
			}
		}
	}
	
	/**
	 * 赠送奖品
	 */
	private void sendPrizes() {
		String access_token = PreferenceHelper.getAccessToken(GroupActivity.this);
		String userPhone = PreferenceHelper.getLoginPhone(GroupActivity.this);
		String userId = PreferenceHelper.getUserId(GroupActivity.this);
		Map<String, String> parameter = RequestParameters.giveReward(access_token, activeScope, activeTitle, prizesName, prizesNumber, sendPersonalName, sendPersonalPhone, groupId, groupName, userPhone, userId);
		
		new OkHttpRequest.Builder()
		.url("http://app.example:8090/ernie/prize/sendPrizes.check")
		.params(parameter)
		.tag(this)
		.post(new ResultCallback<CommonResp>() {
			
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
			public void onResponse(CommonResp resp) {
				isClick = true;
				
				// On success the caller receives RESULT_CODE and this screen closes. On "9999" the
				// stored login is cleared and LoginActivity opens while this screen stays open.
				if ("200".equals(resp.getStatus())) {
					setResult(RESULT_CODE);
					finish();
				} else if ("9999".equals(resp.getStatus())) {
					PreferenceHelper.clearUserInfo(GroupActivity.this);
					Intent intent=new Intent(GroupActivity.this, LoginActivity.class);
					intent.putExtra("byLoginTime", resp.getMsg());
					startActivity(intent);
				} else {
					ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		getGroupList(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
	}

	@Override
	public void onLoadMore() {
		getGroupList(String.valueOf(groupList.size()), String.valueOf(PAGE_SIZE));
	}
	
	@OnClick({R.id.relCreateGroup, R.id.btnSearch, })
	public void click(View v) {
		switch (v.getId()) {
			case R.id.btnSearch:
				if (TextUtils.isEmpty(etKeyword.getText().toString().trim())) {
					ToastUtils.showToast(GroupActivity.this, "输入需要搜索的群组名称");
					return;
				}
				
				searchKeyWords(etKeyword.getText().toString().trim());
				
				break;

			case R.id.relCreateGroup:
				Intent intent = new Intent();
				intent.setClass(GroupActivity.this, GroupCreateActivity.class);
				startActivityForResult(intent, RESULT_CODE_CREATE);
				break;

			default:
				break;
		}
	}
	
	/**
	 * 搜索群组名字
	 * @param key
	 */
	private List<GroupListResp.GroupList> searchKeyWords(String key){
		List<String> keys = new ArrayList<>();
		List<GroupListResp.GroupList> keyGroupList = new ArrayList<GroupListResp.GroupList>();
		
		if((keyList != null) && (keyList.size() > 0)){
			keyList.clear();
		}
		
		//遍历groupList
		for (int i = 0; i < groupList.size(); i++) {
			//判断list中是否包含关键字
			if (groupList.get(i).getGroupName().contains(key) && !keys.contains(groupList.get(i).getGroupName())) {
				keys.add(groupList.get(i).getGroupName());
			}
		}
		
		//将匹配关键字key的文本添加到keyList
		keyList.addAll(keys);
		
		for (int j = 0; j < groupList.size(); j++) {
			for (int k = 0; k < keyList.size(); k++) {
				
				if (groupList.get(j).getGroupName().equals(keyList.get(k))) {
					
					keyGroupList.add(groupList.get(j));
					
				}
			}
		}
		
		// Paging stays off until the keyword is cleared and the text watcher restores it.
		lsGroup.setPullRefreshEnable(false);
		lsGroup.setPullLoadEnable(false);
		mGroupAdapter = new GroupAdapter(GroupActivity.this, keyGroupList);
		lsGroup.setAdapter(mGroupAdapter);
		mGroupAdapter.notifyDataSetChanged();
		
		
		//返回过滤后的新集合对象
		return keyGroupList;
	}

	/**
	 * Shows each group as a row with its name and its count in parentheses. It reads the given
	 * list directly, so changes to that list appear after notifyDataSetChanged.
	 */
	public static class GroupAdapter extends BaseAdapter {

		private Context mContext;
		private List<GroupListResp.GroupList> mList;
		
		public GroupAdapter(Context context, List<GroupListResp.GroupList> list) {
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
			// Recycled rows already carry their ViewHolder as the tag; only new rows are inflated
			// and bound.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_group, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			holder.name.setText(mList.get(position).getGroupName());
			holder.tvName.setText("(" + mList.get(position).getCount() + ")");

			return convertView;
		}
		
		static class ViewHolder {
			@Bind(R.id.name) TextView name;
			@Bind(R.id.tvName) TextView tvName;
			@Bind(R.id.ivHead) ImageView ivHead;
			
			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}
