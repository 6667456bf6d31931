/*
 * Lets the user name a new group and submits it to the server. The right title button checks the
 * trimmed text, encodes it and passes it to createGroup. createGroup builds the request parameters
 * from the access token, phone and user id stored in preferences, then posts them. A progress
 * dialog is shown while the request runs. On a "200" status the activity returns the group name
 * and new group id to its caller as RESULT_OK and finishes; other statuses either send the user to
 * login or show the server's message.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.GroupCreateResp;
import com.jalnovia.podium.utils.DataEncode;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

public class GroupCreateActivity extends BaseTitleActivity {

	@Bind(R.id.etGroupName)
	EditText etGroupName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_group);
		// This must run after setContentView so that etGroupName can be found in the inflated
		// layout.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		this.setTitle("创建群组", "保存");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound field so the destroyed activity no longer references the view.
		ButterKnife.unbind(this);
	}

	@Override
	public void setBtnLeftOnClickListener() {
		finish();
	}

	@Override
	public void setBtnRightOnClickListener() {
		// Text made only of whitespace counts as empty, so it just shows a toast and sends no
		// request.
		if (TextUtils.isEmpty(etGroupName.getText().toString().trim())) {
			ToastUtils.showToast(this, "请输入群组名称");
		} else {
			createGroup(DataEncode.valueEncode(etGroupName.getText().toString().trim()));
		}
	}

	/**
	 * 创建群组
	 * 
	 * @param groupName
	 */
	private void createGroup(final String groupName) {
		String access_token = PreferenceHelper.getAccessToken(getApplicationContext());
		String userPhone = PreferenceHelper.getLoginPhone(getApplicationContext());
		String userId = PreferenceHelper.getUserId(getApplicationContext());
		Map<String, String> parameter = RequestParameters.createGrop(access_token, groupName, userPhone, userId);
		new OkHttpRequest.Builder().url("http://app.service.example:8090/ernie/user/createGroup.check").params(parameter).tag(this)
				.post(new ResultCallback<GroupCreateResp>() {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
						try {
							showProgressDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
						try {
							dismissProgressDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showToast(GroupCreateActivity.this, "创建群组失败，请稍后重试");
					}

					@Override
					public void onResponse(GroupCreateResp resp) {
						if ("200".equals(resp.getStatus())) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							// The result carries the plain trimmed text from the field, not the
							// encoded value that was sent to the server.
							bundle.putString("groupName", etGroupName.getText().toString().trim());
							bundle.putString("groupId", resp.getData().getGroupId());
							intent.putExtras(bundle);
							GroupCreateActivity.this.setResult(RESULT_OK, intent);
							finish();
						} else if ("9999".equals(resp.getStatus())) {
							PreferenceHelper.clearUserInfo(GroupCreateActivity.this);
							Intent intent = new Intent(GroupCreateActivity.this, LoginActivity.class);
							intent.putExtra("byLoginTime", resp.getMsg());
							startActivity(intent);
						} else {
							ToastUtils.showCustomToast(getApplicationContext(), resp.getMsg());
						}
					}
				});
	}
}
