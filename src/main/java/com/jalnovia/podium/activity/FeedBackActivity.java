/*
 * Screen where a logged-in user types feedback and submits it. ButterKnife binds the text box and
 * the submit button in onCreate and releases them in onDestroy. click checks the trimmed text and
 * hands it to feedBack, which posts it with the stored access token, phone and user id. The
 * response callback then closes the screen, sends the user to login, or shows the server's
 * message.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

public class FeedBackActivity extends BaseTitleActivity{

	@Bind(R.id.etOption) EditText etOption;
	@Bind(R.id.btnSubmit) Button btnSubmit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_option_feedback);
		ButterKnife.bind(this);
		initView();
	}
	
	private void initView() {
		setTitle(getString(R.string.feed_back));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
	
	@OnClick({R.id.btnSubmit})
	public void click(View v) {
		switch (v.getId()) {
			case R.id.btnSubmit:
				// Whitespace-only input counts as empty, because trim runs before the check; the
				// same trimmed text is what gets sent.
				if (TextUtils.isEmpty(etOption.getText().toString().trim())) {
					ToastUtils.showToast(getApplicationContext(), getString(R.string.error_feedback));
					return;
				}
				feedBack(etOption.getText().toString().trim());
				break;

			default:
				break;
		}
	}
	
	/**
	 * 意见反馈
	 */
	private void  feedBack(String content){
		String access_token = PreferenceHelper.getAccessToken(FeedBackActivity.this);
		String userPhone = PreferenceHelper.getLoginPhone(FeedBackActivity.this);
		String userId = PreferenceHelper.getUserId(FeedBackActivity.this);
		Map<String, String> parameter = RequestParameters.feedBack(access_token, content, userPhone, userId);
		
		// tag(this) ties the request to this activity. The progress dialog spans onBefore to
		// onAfter, and any exception from showing or dismissing it is only printed.
		new OkHttpRequest.Builder()
		.url("http://app.example:8090/ernie/user/feedback.check")
		.params(parameter)
		.tag(this)
		.post(new ResultCallback<CommonResp>() {
			
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showToast(getApplicationContext(), "网络异常，请稍后重试");
			}
			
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
			public void onResponse(CommonResp resp) {
				// Status "200" shows the server message and closes the screen. "9999" clears the
				// saved user info and opens LoginActivity with the message as the byLoginTime
				// extra, leaving this screen open. Any other status just shows the message.
				if ("200".equals(resp.getStatus())) {
					ToastUtils.showToast(getApplicationContext(), resp.getMsg());
					finish();
				} else if ("9999".equals(resp.getStatus())) {
					PreferenceHelper.clearUserInfo(FeedBackActivity.this);
					Intent intent=new Intent(FeedBackActivity.this, LoginActivity.class);
					intent.putExtra("byLoginTime", resp.getMsg());
					startActivity(intent);
				} else {
					ToastUtils.showToast(getApplicationContext(), resp.getMsg());
				}
			}
		});
	}
}
