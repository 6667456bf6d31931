/*
 * Shows the settings screen, filling its bound views with logout visibility, the app version and
 * the current cache size. The single click handler routes the three clickable rows: about opens
 * another screen, clear-cache wipes data and shows an image toast, and logout asks for
 * confirmation in a dialog. After confirmation, logoutApp sends the server request, and the
 * response decides whether stored user info is cleared and the login screen replaces this one.
 */
package com.jalnovia.podium.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.ExitDialog;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.CommonResp;
import com.jalnovia.podium.utils.DataCleanManager;
import com.jalnovia.podium.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Map;

/**
 * @name 设置界面
 */
public class SettingActivity extends BaseTitleActivity {
	/**
	 * Holds this activity itself, used as the Context for preference reads and toasts, including
	 * inside the asynchronous logout callback.
	 */
	private SettingActivity mContext;
	@Bind(R.id.relAboutUs)
	RelativeLayout relAboutUs;
	@Bind(R.id.relVersion)
	RelativeLayout relVersion;
	@Bind(R.id.tvVersion)
	TextView tvVersion;
	@Bind(R.id.relLoginout)
	RelativeLayout relLoginout;
	@Bind(R.id.rl_clean_cache)
	RelativeLayout rl_clean_cache;
	@Bind(R.id.tv_clean_cache_size)
	TextView tv_clean_cache_size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		mContext=this;
		// Binding must come after setContentView, since the views are looked up in that layout. It
		// must also come before initView, which uses the bound fields.
		ButterKnife.bind(this);
		initView();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	private void initView() {
		setTitle(getString(R.string.setting));
		String access_token = PreferenceHelper.getAccessToken(mContext);
		// The logout row is shown only when a non-empty access token is stored; a null or empty
		// token counts as logged out.
		if (!TextUtils.isEmpty(access_token)) {
			relLoginout.setVisibility(View.VISIBLE);
		}else {
			relLoginout.setVisibility(View.GONE);
		}
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			String version = info.versionName;
			tvVersion.setText("v"+version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			tvVersion.setText("v1.0");
		}
		try {
			//缓存大小显示
			tv_clean_cache_size.setText(DataCleanManager.getCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setBtnLeftOnClickListener() {
		finish();
	}

	/**
	 * 显示退出登录窗口
	 */
	private void showExitDialog(){
		final ExitDialog dialog=new ExitDialog();
		// One listener tells the two buttons apart by view id. Both close the dialog, but only the
		// confirm button goes on to the network logout.
		dialog.init("确定要退出登录?", "取消", "确认", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.cancelOnclick:
						dialog.dismiss();
						break;
					case R.id.sureOnclick:
						dialog.dismiss();
						logoutApp();
						break;
				}
			}
		});
		dialog.show(getFragmentManager(), "exit");
	}

	@OnClick({R.id.relLoginout,R.id.relAboutUs,R.id.rl_clean_cache})
	public void click(View view){
		switch (view.getId()) {
			case R.id.relLoginout:
				showExitDialog();
				break;
			case R.id.relAboutUs:
				startActivity(new Intent(this, AboutUsActivity.class));
				break;
			//清除缓存
			case R.id.rl_clean_cache:
				DataCleanManager.cleanApplicationData(this);
				// The label is set to 0M directly rather than being measured again after cleaning.
				tv_clean_cache_size.setText("0M");
				showToast();
				break;
		}
	}
	private void showToast() {
		// The text is empty because setView below replaces the toast's content with a centred
		// image.
		Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		ImageView imageCodeProject = new ImageView(getApplicationContext());
		imageCodeProject.setImageResource(R.mipmap.icon_clean_success);
		toast.setView(imageCodeProject);
		toast.show();
	}
	private void logoutApp(){
		String access_token = PreferenceHelper.getAccessToken(mContext);
		String userPhone = PreferenceHelper.getLoginPhone(mContext);
		String userId=PreferenceHelper.getUserId(mContext);
		Map<String,String> parameter = RequestParameters.logout(access_token, userPhone, userId);

		new OkHttpRequest.Builder()
				.url("http://app.server.example:8090/ernie/user/logout.check")
				.params(parameter)
				.tag(this)
				.get(new ResultCallback<CommonResp>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showCustomToast(mContext, "退出登录失败，请检查网络后重试");
					}

					@Override
					public void onResponse(CommonResp resp) {
						// Status 200 clears stored user info, toasts the message and opens login
						// with isRefresh true. Status 9999 also clears it but passes the message
						// under byLoginTime instead of toasting it. Any other status only toasts
						// and keeps the user here; both clearing branches finish this activity.
						if ("200".equals(resp.getStatus())) {
							PreferenceHelper.clearUserInfo(mContext);
							ToastUtils.showCustomToast(mContext,resp.getMsg());
							Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
							intent.putExtra("isRefresh", true);
							startActivity(intent);
							finish();
						} else if ("9999".equals(resp.getStatus())) {
							PreferenceHelper.clearUserInfo(mContext);
							Intent intent= new Intent(SettingActivity.this,LoginActivity.class);
							intent.putExtra("byLoginTime",resp.getMsg());
							startActivity(intent);
							finish();
						}else {
							ToastUtils.showCustomToast(mContext,resp.getMsg());
						}
					}
				});
	}
}
