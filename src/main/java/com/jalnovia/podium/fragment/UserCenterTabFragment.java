/*
 * Drives the user-center tab: it shows a logged-in or logged-out profile panel from values kept in
 * PreferenceHelper, runs a daily sign-in, and replaces the user's avatar. On each resume it asks
 * the server for sign-in status, stores the result in the shared BaseApplication, styles the
 * sign-in button, and only then attaches the button's listener. A successful sign-in posts a
 * Message to mHandler, which opens a CalendarDialog and updates the streak text. The avatar change
 * runs as a chain of activity results: action sheet, camera or gallery, system crop, Base64
 * upload, then a profile update that saves the new user info and re-registers the push alias and
 * tags. Most menu rows check for an access token and send the user to LoginActivity for a result
 * when it is empty.
 */
package com.jalnovia.podium.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalnovia.main.activity.BonusDetailActivity;
import com.jalnovia.main.activity.DataAnalysisActivity;
import com.jalnovia.main.activity.RewardTabActivity;
import com.jalnovia.main.activity.WalletActivity;
import com.jalnovia.podium.BaseApplication;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.HelpActivity;
import com.jalnovia.podium.activity.InviteActivity;
import com.jalnovia.podium.activity.LoginActivity;
import com.jalnovia.podium.activity.MyArticleActivity;
import com.jalnovia.podium.activity.MyGiveRewardActivity;
import com.jalnovia.podium.activity.MyPointActivity;
import com.jalnovia.podium.activity.MyRewardActivity;
import com.jalnovia.podium.activity.ParticipateInActivity;
import com.jalnovia.podium.activity.PersonInfoActivity;
import com.jalnovia.podium.activity.SettingActivity;
import com.jalnovia.podium.dialog.CalendarDialog;
import com.jalnovia.podium.model.LoginBean;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.GetUserInfoResp;
import com.jalnovia.podium.rest.resp.LoginResp;
import com.jalnovia.podium.rest.resp.PodiumActivityResp;
import com.jalnovia.podium.rest.resp.UpdateImageResp;
import com.jalnovia.podium.rest.resp.UserSignInResp;
import com.jalnovia.podium.utils.Base64CodeUtils;
import com.jalnovia.podium.utils.CheckSDCard;
import com.jalnovia.podium.utils.ToastUtils;
import com.jalnovia.podium.widget.ActionSheet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers itself as the ActionSheet listener in showActionSheet, so the camera or gallery choice
 * arrives in onOtherButtonClick by button index.
 */
public class UserCenterTabFragment extends BaseFragment implements ActionSheet.ActionSheetListener {
	@Bind(R.id.relHelp)
	RelativeLayout relHelp;
	@Bind(R.id.tvId)
	TextView tvId;
	@Bind(R.id.tvTel)
	TextView tvTel;
	@Bind(R.id.ivParticipate)
	ImageView ivParticipate;
	/**
	 * relUnLogin and relLogin are toggled as a pair by setIsVisible; INVISIBLE keeps the hidden
	 * panel's space in the layout.
	 */
	@Bind(R.id.relUnLogin)
	RelativeLayout relUnLogin;
	@Bind(R.id.relLogin)
	RelativeLayout relLogin;
	@Bind(R.id.relParticipate)
	RelativeLayout relParticipate;
	@Bind(R.id.relMyPoint)
	RelativeLayout relMyPoint;
	@Bind(R.id.relMyReward)
	RelativeLayout relMyReward;
	@Bind(R.id.relMyGivewReard)
	RelativeLayout relMyGivewReard;
	@Bind(R.id.relMyInvite)
	RelativeLayout relMyInvite;
	@Bind(R.id.relSetting)
	RelativeLayout relSetting;
	/**
	 * Shows the cached avatar, the default icon, or the freshly cropped bitmap; tapping it starts
	 * the avatar change for a logged-in user.
	 */
	@Bind(R.id.ivHead)
	ImageView ivHead;
	/**
	 * Holds "1" after today's sign-in and "0" otherwise, copied from the BaseApplication value,
	 * which the click listener re-reads on every tap.
	 */
	private String mark_qd;       //标记是否签到
	private int continuousDays;   //已连续签到天数
	private int signCoinNum;      //签到奖励
	private int continuousTotalDays;     //连续签到总天数
	private int continuousGolds;       // 所连续签到天数获得奖励
	private String isContinuous;       //是否连续签到
	private int days;      //差几天
	private Button btSignIn;    //签到按钮
	/**
	 * The camera writes to this file and onActivityResult and startPhotoZoom read the same name as
	 * a literal, so the two must stay in step.
	 */
	private static final String IMAGE_FILE_NAME = "/headImage.jpg"; // 头像文件名称
	/**
	 * These codes and REQUEST_CODE_LOGIN must stay distinct from one another, since
	 * onActivityResult picks its branch by code alone.
	 */
	private static final int IMAGE_REQUEST_CODE = 2200; //选择相册标记
	private static final int CAMERA_REQUEST_CODE = 2201; // 相机标记
	private static final int REQUEST_CODE_ZOOM = 2103;    //裁剪图像标记
	/**
	 * Static and non-final; sent as the page size string "10", with INIT_COUNT sent as the
	 * starting count "0", in the status query.
	 */
	private static int PAGE_SIZE = 10;     //每页显示个数
	private static int INIT_COUNT = 0;     //起始个数
	/**
	 * Assigned in startPhotoZoom from the bare path string; the crop intent ends up carrying the
	 * file-scheme Uri instead.
	 */
	private Uri imageUri;//The Uri to store the big bitmap 
	/**
	 * Set by startPhotoZoom and read by getImageToView to derive the upload's image type, so
	 * startPhotoZoom has to run first in this instance.
	 */
	private String path;//The path of the big bitmap 
	/**
	 * Holds the last cropped avatar after Base64CodeUtils encodes it; updateImage receives it
	 * through a parameter of the same name, which shadows this field.
	 */
	private String base64Str = "";
	private String requestReturnImageUrl = ""; //图像上传成功后返回的imageUrl，用于更新个人信息
	/**
	 * Sign-in day strings from the last successful sign-in; showCalendarDialog reads it, so it is
	 * set before the Message that triggers the dialog is sent.
	 */
	private List<String> date;
	/**
	 * Coins earned by today's sign-in; also written to BaseApplication as the sign coin number
	 * shown in the zero-streak prompt.
	 */
	private int dayGolds;
	private TextView tvSignIn;     //连续签到天数文本
	private RelativeLayout relSignIn;
	private View banner_view;
	/**
	 * Replaced by a new CalendarDialog on every successful sign-in.
	 */
	private CalendarDialog mDialog;
	/**
	 * Request code for every login launch from this tab; a RESULT_OK under it makes
	 * onActivityResult refresh the profile panel.
	 */
	public static final int REQUEST_CODE_LOGIN = 1001;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_center, container, false);
		ButterKnife.bind(this, view);
		btSignIn = (Button) view.findViewById(R.id.btSignIn);
		tvSignIn = (TextView) view.findViewById(R.id.tvSignIn);
		app = (BaseApplication) getActivity().getApplication();
		return view;
	}

	/**
	 * The view argument is not read; each call only starts the sign-in status query for the first
	 * page.
	 */
	private void initView(View view) {
		//请求签到状态
		getPodiumActivities(String.valueOf(INIT_COUNT), String.valueOf(PAGE_SIZE));
	}

	@Override
	public void onResume() {
		super.onResume();
		initView(null);
		setIsVisible();
	}

	/**
	 * Shared application object that keeps the sign-in flag, streak, cycle length and reward as
	 * strings between this fragment's requests.
	 */
	private BaseApplication app;

	//签到按钮点击事件
	public void click() {
		// Installs a fresh listener each time a status response or error arrives; onCreateView
		// sets none, so until then the button has no listener from this class. With no token a tap
		// opens LoginActivity without a request code.
		btSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String access_token = PreferenceHelper.getAccessToken(getActivity());
				mark_qd = app.getMark_qd();
				if (TextUtils.isEmpty(access_token)) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else if (!TextUtils.isEmpty(access_token) && mark_qd.equals("0")) {
					app.setMark_qd("1");   //更新缓存中值
					getSignIn();
				} else if (!TextUtils.isEmpty(access_token) && mark_qd.equals("1")) {
					ToastUtils.showCustomToast(getActivity(), "今日已签到");
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings made in onCreateView.
		ButterKnife.unbind(this);
	}

	/**
	 * 该接口用于用户查询签到状态
	 */
	private void getPodiumActivities(String lastCount, String page_size) {
		// Builds the query from the stored token, phone and user id, two empty strings and the
		// paging pair; the reply fills the cache in BaseApplication and sets how the button looks.
		String access_token = PreferenceHelper.getAccessToken(getActivity());
		String userPhone = PreferenceHelper.getLoginPhone(getActivity());
		String userId = PreferenceHelper.getUserId(getActivity());
		Map<String, String> parameter = RequestParameters.getPodiumActivity(access_token, "", "", lastCount, page_size, userPhone, userId);
		new OkHttpRequest.Builder()
				.url("http://api.example:8090/ernie/activity/podiumList.ernie")
				.params(parameter)
				.tag(this)
				.get(new ResultCallback<PodiumActivityResp>() {
					@Override
					public void onError(Request request, Exception e) {
						// Even on failure the listener is installed, so the button still acts on
						// whatever flag is cached.
						ToastUtils.showCustomToast(getActivity(), "网络异常，请稍后重试");
						click(); //点击事件

					}

					@Override
					public void onResponse(PodiumActivityResp resp) {
						// Only status "200" updates anything; any other status shows the server
						// message and installs no fresh listener.
						if ("200".equals(resp.getStatus())) {

							// Stored as strings: the flag is later compared with "1" and "0", and
							// the day counts go through Integer.parseInt, so the server has to
							// send numeric strings for them.
							app.setMark_qd(resp.getData().getIsSignIn());  //设置当日签到的标志
							app.setContinuousDays(resp.getData().getContinuousDays());
							app.setContinuousTotalDays(resp.getData().getContinuousTotalDays());
							app.setSignCoinNum(resp.getData().getSignCoinNum());   //签到奖励
							Log.d("test", "app.getMark_qd():" + app.getMark_qd());
							Log.d("test", "app.getContinuousDays():" + app.getContinuousDays());
							Log.d("test", "app.getContinuousTotalDays():" + app.getContinuousTotalDays());
							Log.d("test", "app.getSignCoinNum():" + app.getSignCoinNum());


							Log.d("test", "initView app.getMark_qd():" + app.getMark_qd());
							Log.d("test", "initView app.getContinuousDays():" + app.getContinuousDays());
							Log.d("test", "initView app.getContinuousTotalDays():" + app.getContinuousTotalDays());
							Log.d("test", "initView app.getSignCoinNum():" + app.getSignCoinNum());

							// Days left until the next streak bonus: the cycle length minus the
							// streak's position in the current cycle. With total 7 and streak 10,
							// 10 % 7 = 3 gives 7 - 3 = 4; with streak 14, 14 % 7 = 0 gives 7, a
							// full new cycle.
							days = Integer.parseInt(app.getContinuousTotalDays()) - (Integer.parseInt(app.getContinuousDays())) % Integer.parseInt(app.getContinuousTotalDays());

							// Refreshes the field from the cache so the styling below and the
							// listener installed afterwards work from the same flag.
							mark_qd = app.getMark_qd();
							//根据是否已经签到，设置签到按钮是否可点击状态及各种样式的显示
							if (mark_qd.equals("1")) {
								// Signed-in look: grey text and disabled, so taps do not reach the
								// listener; the other branch re-enables the button for a new day.
								btSignIn.setBackgroundResource(R.drawable.bg_calendar_button2);
								btSignIn.setTextColor(Color.rgb(207, 207, 211));
								btSignIn.setText("已签到");
								btSignIn.setEnabled(false);
							} else {
								btSignIn.setBackgroundResource(R.drawable.bg_calendar_button);
								btSignIn.setTextColor(Color.rgb(200, 66, 63));
								btSignIn.setText("签到");
								btSignIn.setEnabled(true);
							}

							// A zero streak shows the per-day reward from the cache instead of a
							// countdown; otherwise the countdown uses days, with the full cycle
							// length shown when days is 0.
							if (app.getContinuousDays().equals("0")) {
								tvSignIn.setText("签到可领取" + app.getSignCoinNum() + "个奖金币");
							} else if (days == 0) {
								tvSignIn.setText("您已经连续签到" + app.getContinuousDays() + "天,差" + app.getContinuousTotalDays() + "天获得额外奖励");
							} else {
								tvSignIn.setText("您已经连续签到" + app.getContinuousDays() + "天,差" + days + "天获得额外奖励");
							}
							// Installed after the styling so the listener reads the flag that was
							// just cached.
							click(); //点击事件
						} else {             //失败
							ToastUtils.showCustomToast(getActivity(), resp.getMsg());
						}
					}

				});
	}


	/**
	 * 签到
	 */
	public void getSignIn() {
		// Runs only after the listener has set the cached flag to "1"; both failure paths put "0"
		// back so the next tap tries again.
		String access_token = PreferenceHelper.getAccessToken(getActivity());
		String userPhone = PreferenceHelper.getLoginPhone(getActivity());
		String userId = PreferenceHelper.getUserId(getActivity());
		Map<String, String> parameter = RequestParameters.getSignIn(access_token, userPhone, userId);
		new OkHttpRequest.Builder()
				.url("http://api.example:8090/ernie/user/userSignIn.check")
				.params(parameter)
				.tag(this)
				.post(new ResultCallback<UserSignInResp>() {
					@Override
					public void onError(Request request, Exception e) {
						app.setMark_qd("0");   //签到未成功，恢复缓存中值
						ToastUtils.showCustomToast(getActivity(), "网络异常，签到失败");

					}

					@Override
					public void onResponse(UserSignInResp response) {
						if ("200".equals(response.getStatus())) {
							date = new ArrayList<String>();
							// signDays arrives comma-separated, so "1,2,5" becomes three entries;
							// Arrays.asList wraps the array in a fixed-size list, which the dialog
							// receives as is.
							String[] str_date = response.getData().getSignDays().split(",");  //服务端返回签到天数解析
							date = Arrays.asList(str_date);
							continuousDays = response.getData().getContinuousDays();                 //连续签到天数
							dayGolds = response.getData().getDayGolds();   //奖金币
							app.setSignCoinNum(dayGolds);   //记录奖励金币
							continuousTotalDays = response.getData().getContinuousTotalDays();    //连续签到总天数
							continuousGolds = response.getData().getContinuousGolds();
							isContinuous = response.getData().getIsContinuous();     //是否连续签到
							// The same values are written to the cache again in handleMessage.
							app.setContinuousDays(String.valueOf(response.getData().getContinuousDays()));  //缓存连续签到的天数
							app.setContinuousTotalDays(String.valueOf(response.getData().getContinuousTotalDays()));  //缓存连续签到的总天数

							//通知线程改变视图的数据
							Bundle bundle = new Bundle();
							// Values travel to handleMessage in a Bundle under these keys, so a
							// key renamed here must be renamed there too.
							bundle.putInt("continuousDays", continuousDays);
							bundle.putInt("dayGolds", dayGolds);
							bundle.putInt("continuousTotalDays", continuousTotalDays);
							bundle.putInt("continuousGolds", continuousGolds);
							bundle.putString("isContinuous", isContinuous);

							// obtainMessage takes a pooled Message with mHandler as its target;
							// sendToTarget queues it on the handler's thread, and what = 1 is the
							// only value handleMessage acts on.
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							msg.obj = bundle;
							msg.sendToTarget();
						} else { //响应失败
							app.setMark_qd("0");   //签到未成功，恢复缓存中值
							ToastUtils.showCustomToast(getActivity(), response.getMsg());
						}
					}
				});
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs the fragment; the dialog and view changes after a successful sign-in happen here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			switch (msg.what) {
				case 1:
					Bundle bundle = (Bundle) msg.obj;
					// The fields already hold these values from getSignIn; reading them back makes
					// the handler depend only on the Bundle.
					continuousDays = bundle.getInt("continuousDays");
					continuousTotalDays = bundle.getInt("continuousTotalDays");
					dayGolds = bundle.getInt("dayGolds");
					continuousGolds = bundle.getInt("continuousGolds");
					isContinuous = bundle.getString("isContinuous");

					// Shown before the cache and text updates; the dialog reads date, dayGolds and
					// the other fields set in getSignIn.
					showCalendarDialog();  //弹出日历对话框
					app.setContinuousTotalDays(String.valueOf(continuousTotalDays));  //签到后重新设置最大的连续签到总天数
					app.setContinuousDays(String.valueOf(continuousDays));    //签到后重新更改连续签到的天数

					// Same countdown as in the status response, on ints: total 7 and streak 3 give
					// 7 - 3 % 7 = 4.
					days = continuousTotalDays - continuousDays % continuousTotalDays;   //差几天
					Log.d("test", "days" + days);
					// Locks the button after a successful sign-in until a later status response
					// with flag "0" re-enables it.
					btSignIn.setBackgroundResource(R.drawable.bg_calendar_button2);
					btSignIn.setTextColor(Color.rgb(207, 207, 211));
					btSignIn.setText("已签到");
					btSignIn.setEnabled(false);

					if (days == 0) {     //已经是连续签到总天数了
						tvSignIn.setText("您已经连续签到" + continuousDays + "天,差" + continuousTotalDays + "天获得额外奖励");
					} else {
						tvSignIn.setText("您已经连续签到" + continuousDays + "天,差" + days + "天获得额外奖励");
					}

					break;
			}
		}
	};

	/**
	 * 显示日历对话框
	 */
	public void showCalendarDialog() {

		// A new dialog per call, shown through the activity's framework FragmentManager with the
		// sign-in label as its tag.
		mDialog = new CalendarDialog();
		// addMarks receives, in order, the sign-in day list, a day background drawable, the day's
		// coins, the cycle length, the bonus coins, the streak and the continuity flag.
		mDialog.addMarks(date, R.mipmap.calendar_day_bg, dayGolds, continuousTotalDays, continuousGolds, continuousDays, isContinuous);
		mDialog.show(getActivity().getFragmentManager(), "签到");

	}


	/**
	 * 判断登录状态返回界面显示
	 */
	private void setIsVisible() {
		// Decides only by whether a stored access token exists; called on every resume and after a
		// successful login result.
		String access_token = PreferenceHelper.getAccessToken(getActivity());
		if (TextUtils.isEmpty(access_token)) {
			relUnLogin.setVisibility(View.VISIBLE);
			relLogin.setVisibility(View.INVISIBLE);
			ivHead.setImageResource(R.mipmap.icon_me_head);
		} else {
			relUnLogin.setVisibility(View.INVISIBLE);
			relLogin.setVisibility(View.VISIBLE);
			// Avatar, phone and username come from PreferenceHelper, which modifyUserInfo updates
			// after a profile change.
			loadUserImage(PreferenceHelper.getUserImage(getActivity()));
			tvTel.setText(PreferenceHelper.getLoginPhone(getActivity()));
			// A stored username shows the id line; otherwise GONE removes it from the layout.
			if (!TextUtils.isEmpty(PreferenceHelper.getUsername(getActivity()))) {
				tvId.setVisibility(View.VISIBLE);
				tvId.setText(PreferenceHelper.getUsername(getActivity()));
			} else {
				tvId.setVisibility(View.GONE);
			}
		}
	}

	//LoginBean对象转化为String
	private String getLoginBean(GetUserInfoResp.Data data) {
		// Copies birthday, address flag, image, sex and name from the user-info data and returns
		// whatever LoginBean.toString produces.
		LoginBean bean = new LoginBean();
		bean.setBirthday(data.getBirthday());
		bean.setIsAddress(data.getIsAddress());
		bean.setUserImage(data.getUserImage());
		bean.setUserSex(data.getUserSex());
		bean.setUserName(data.getUserName());
		return bean.toString();
	}

	//加载用户头像
	private void loadUserImage(String userImage) {
		// An empty or null URL falls back to the default head icon; otherwise Universal Image
		// Loader loads the URL into ivHead.
		if (!TextUtils.isEmpty(userImage)) {
			ImageLoader.getInstance().displayImage(userImage, ivHead);
		} else {
			ivHead.setImageResource(R.mipmap.icon_me_head);
		}
	}

	/**
	 * ButterKnife routes taps on the listed ids here. Every case except relUnLogin, relLogin and
	 * relSetting first checks for a stored token and, when it is empty, opens LoginActivity with
	 * REQUEST_CODE_LOGIN so a successful login refreshes the panel. relUnLogin opens login
	 * directly; relLogin and relSetting open their screens without a check.
	 */
	@SuppressWarnings("deprecation")
	@OnClick({R.id.ivHead, R.id.relHelp, R.id.relUnLogin, R.id.relLogin, R.id.my_reward_tab_rl, R.id.relMyReward, R.id.my_bonus_detail_rl, R.id.my_wallet_rl, R.id.relParticipate, R.id.relMyPoint, R.id.relMyArticle, R.id.my_data_analysis_rl,
			R.id.relMyGivewReard, R.id.relMyInvite, R.id.relSetting})
	public void click(View v) {
		switch (v.getId()) {
			//更改头像
			case R.id.ivHead:
				// Only a logged-in user gets the camera and gallery sheet.
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {
					//未登录，跳转到登录界面
					Intent intent0 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent0, REQUEST_CODE_LOGIN);
				} else {
					//已经登陆,修改头像
					showActionSheet();
				}
				break;
			//我与上台的距离
			case R.id.relHelp:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {
					//未登陆
					Intent intent6 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent6, REQUEST_CODE_LOGIN);
				} else {
					//已经登陆
					Intent intent6 = new Intent(getActivity(), HelpActivity.class);
					startActivity(intent6);
				}
				break;
			//我参与的活动
			case R.id.relParticipate:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {
					//未登陆
					Intent intent0 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent0, REQUEST_CODE_LOGIN);
				} else {
					//已经登陆
					Intent intent0 = new Intent(getActivity(), ParticipateInActivity.class);
					startActivity(intent0);
				}
				break;

			//个人信息（未登录时）
			case R.id.relUnLogin:
				//头像、请登录/注册地方
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivityForResult(intent, REQUEST_CODE_LOGIN);
				break;
			//个人信息（登录时）

			case R.id.relLogin:
				//个人信息
				Intent intent1 = new Intent(getActivity(), PersonInfoActivity.class);
				// The logged-in panel is visible only when a token is stored, so this branch needs
				// no check of its own.
				startActivity(intent1);
				break;
			//打赏管理
			case R.id.my_reward_tab_rl:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {

					//未登录，跳转到登录界面
					Intent intent10 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent10, REQUEST_CODE_LOGIN);
				} else {
					//已经登录,跳转到 打赏管理界面
					RewardTabActivity.startActivity(getActivity());
				}
				break;
			//我的打赏
			case R.id.relMyReward:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {

					//未登录，跳转到登录界面
					Intent intent3 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent3, REQUEST_CODE_LOGIN);
				} else {
					//已经登录,跳转
					Intent intent3 = new Intent(getActivity(), MyRewardActivity.class);
					startActivity(intent3);
				}
				break;
			
			//炫彩红包详情
			case R.id.my_bonus_detail_rl:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {
					//未登录，跳转到登录界面
					Intent intent10 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent10, REQUEST_CODE_LOGIN);
				} else {
					//已经登录,跳转到 炫彩红包详情界面
					BonusDetailActivity.startActivity(getActivity());
				}
				break;

			//炫彩钱包
			case R.id.my_wallet_rl:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {
					//未登录，跳转到登录界面
					Intent intent10 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent10, REQUEST_CODE_LOGIN);
				} else {
					//已经登录,跳转到 炫彩钱包
					WalletActivity.startActivity(getActivity());
				}
				break;
				
			// 我的积分
			case R.id.relMyPoint:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {

					//未登录，跳转到登录界面
					Intent intent4 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent4, REQUEST_CODE_LOGIN);
				} else {
					//已经登录
					Intent intent4 = new Intent(getActivity(), MyPointActivity.class);
					startActivity(intent4);
				}
				break;
			// 我的文章
			case R.id.relMyArticle:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {

					//未登录，跳转到登录界面
					Intent intent11 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent11, REQUEST_CODE_LOGIN);
				} else {
					//已经登录
					Intent intent11 = new Intent(getActivity(), MyArticleActivity.class);
					startActivity(intent11);
				}
				break;
				
			// 数据分析
			case R.id.my_data_analysis_rl:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {
					//未登录，跳转到登录界面
					Intent intent11 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent11, REQUEST_CODE_LOGIN);
				} else {
					//已经登录
					DataAnalysisActivity.startActivity(getActivity());
				}
				break;
				
			//我发出的打赏
			case R.id.relMyGivewReard:
				//判断是否登陆
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {
					//未登陆
					Intent intent11 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent11, REQUEST_CODE_LOGIN);
				} else {
					//已经登陆，带标识（标识区分未发出打赏还是已发出打赏）
					Intent intent2 = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("judge", "0");//用于区分是从我的打赏还是我发出的打赏界面跳转过来的
					intent2.putExtras(bundle);
					intent2.setClass(getActivity(), MyGiveRewardActivity.class);
					startActivity(intent2);
				}
				break;

			// 邀请好友
			case R.id.relMyInvite:
				if (TextUtils.isEmpty(PreferenceHelper.getAccessToken(getActivity()))) {
					//未登录，跳转到登录界面
					Intent intent11 = new Intent(getActivity(), LoginActivity.class);
					startActivityForResult(intent11, REQUEST_CODE_LOGIN);
				} else {
					//已经登录
					Intent intent11 = new Intent(getActivity(), InviteActivity.class);
					startActivity(intent11);
				}
				break;
				
			// 设置
			case R.id.relSetting:
				Intent intent11 = new Intent(getActivity(), SettingActivity.class);
				startActivity(intent11);
				break;
			default:
				break;
		}
	}

	//数据裁剪结果的处理
	private void getImageToView(Intent data) {
		// Reads the cropped bitmap from the "data" extra, which comes back because startPhotoZoom
		// asks for return-data; a result with no extras does nothing.
		Bundle extras = data.getExtras();
		if (extras != null) {

			final Bitmap photo = extras.getParcelable("data");
			// The worker thread only posts back to the UI thread, so the display, the Base64
			// encoding and the upload call all start on the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {

							ivHead.setImageBitmap(photo);
							base64Str = Base64CodeUtils.bitmapToBase64(photo);
							// The image type is the text after the last dot of path, so a path
							// ending in "/headImage.jpg" gives "jpg".
							String prefix = path.substring(path.lastIndexOf(".") + 1);  //获取图像格式的前缀
							System.out.println(prefix);

							updateImage(prefix, base64Str);

						}
					});
				}
			}).start();
		}
	}

	/**
	 * 修改个人头像
	 *
	 * @param base64Str
	 */
	private void updateImage(String imageType, final String base64Str) {
		// First step of a two-request chain: the server stores the Base64 image and returns its
		// URL, and only on status "200" does modifyUserInfo send that URL with the stored name,
		// sex and birthday. On a network error the preview goes back to the stored avatar; on any
		// other status only the message is shown.
		String access_token = PreferenceHelper.getAccessToken(getActivity());
		String userPhone = PreferenceHelper.getLoginPhone(getActivity());
		String userId = PreferenceHelper.getUserId(getActivity());
		Map<String, String> parameter = RequestParameters.updateImage(access_token, userPhone, userId, imageType, base64Str);

		new OkHttpRequest.Builder()
				.url("http://api.example:8090/ernie/user/updateImage.ernie")
				.params(parameter)
				.tag(this)
				.post(new ResultCallback<UpdateImageResp>() {
					@Override
					public void onError(Request request, Exception e) {
						loadUserImage(PreferenceHelper.getUserImage(getActivity()));
						ToastUtils.showCustomToast(getActivity(), "网络异常，头像修改失败");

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
					public void onResponse(UpdateImageResp resp) {
						if ("200".equals(resp.getStatus())) {
							// The returned URL is kept in a field and passed on; PreferenceHelper
							// gets the new image only after modifyUserInfo succeeds.
							requestReturnImageUrl = resp.getData().getImageUrl();
							modifyUserInfo(PreferenceHelper.getUsername(getActivity()), PreferenceHelper.getUserSex(getActivity()),
									requestReturnImageUrl, PreferenceHelper.getBirthday(getActivity()));


						} else {             //失败

							ToastUtils.showCustomToast(getActivity(), resp.getMsg());
						}
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored for every request code.
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == REQUEST_CODE_LOGIN) {
				setIsVisible();
			} else if (requestCode == IMAGE_REQUEST_CODE) {		//相册跳转过来
				if (data != null) {
					// The gallery returns the picked image's Uri in data, which goes straight to
					// the crop step.
					startPhotoZoom(data.getData());		//裁剪图片头像
				}
			} else if (requestCode == CAMERA_REQUEST_CODE) {		//相机跳转过来
				// The camera was told to write to the fixed external-storage file, so the photo is
				// read back from there rather than from data; without storage only a toast
				// appears.
				if (CheckSDCard.hasSdcard()) {
					File tempFile = new File(Environment.getExternalStorageDirectory() + "/headImage.jpg");
					startPhotoZoom(Uri.fromFile(tempFile));		//裁剪图片头像
				} else {
					Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
			} else if (requestCode == REQUEST_CODE_ZOOM) {
				// The crop result hands its bitmap to getImageToView.
				if (data != null) {
					getImageToView(data);			//图片裁剪结果处理
				}
			}
		}
	}


	/**
	 * 裁剪图片方法实现
	 *
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {

		// Asks the system crop activity for a square 320 by 320 image returned inline as a bitmap,
		// and sets path for getImageToView to read later.
		Intent intent = new Intent("com.android.camera.action.CROP");
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setDataAndType(uri, "image/*");
		//下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("circleCrop", "true");// 头像为圆形

		// 设置裁剪宽高比
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("scale", true);
		//设置要显示的属性
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		// 以 return-data 的方式回传

		intent.putExtra("return-data", true);
		// 设置输出的临时文件路径
		path = Environment.getExternalStorageDirectory() + "/headImage.jpg";
		File tempFile = new File(path);
		// imageUri is parsed from the bare path, without a scheme.
		imageUri = Uri.parse(path);

		// 保存到本地 uri 路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

		// Put under the same key as above, this value replaces the earlier one, so the crop
		// receives the file Uri built from tempFile.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		// 输出的格式
		intent.putExtra("outputFormat", "JPEG");

		// The result comes back to onActivityResult under REQUEST_CODE_ZOOM.
		startActivityForResult(intent, REQUEST_CODE_ZOOM);
	}

	//显示修改头像选项窗口
	public void showActionSheet() {
		// Offers camera at index 0 and gallery at index 1 plus a cancel button; this fragment is
		// the listener, so the choice lands in onOtherButtonClick.
		ActionSheet.createBuilder(getActivity(), getFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("相机", "相册")
				.setCancelableOnTouchOutside(true)
				.setListener(this).show();
	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// Any index other than 0 is treated as the gallery.
		if (index == 0) {			//相机
			Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断存储卡是否可以用，可用进行存储
			if (CheckSDCard.hasSdcard()) {
				// Without external storage no output file is set, the capture still starts, and
				// onActivityResult then shows the no-storage toast instead of cropping.
				intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
			}
			startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
		} else {  //index==1 相册
			Intent intentFromGallery = new Intent();

			intentFromGallery.setType("image/*");
			intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
			//启动activity
			if (getActivity() != null) {
				// Skipped when the fragment is no longer attached to an activity.
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			}
		}
	}

	/**
	 * Dismissing the sheet needs no handling.
	 */
	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

	}


	/**
	 * 修改用户个人信息
	 *
	 * @param userName
	 * @param userSex
	 * @param hearderImage
	 * @param birthday
	 */
	private void modifyUserInfo(String userName, String userSex, String hearderImage, String birthday) {
		// Sends the full profile with the new image URL. Status "200" saves the returned profile
		// and group ids into PreferenceHelper and re-registers the push alias and tags; "9999"
		// clears the stored user and opens LoginActivity with the server message under
		// "byLoginTime"; any other status shows the message.
		String access_token = PreferenceHelper.getAccessToken(getActivity());
		String userPhone = PreferenceHelper.getLoginPhone(getActivity());
		String userId = PreferenceHelper.getUserId(getActivity());
		String isAddress = PreferenceHelper.isAddress(getActivity());
		Map<String, String> parameter = RequestParameters.modifyUserInfo(access_token, userName, userSex, hearderImage, birthday, userPhone, isAddress, userId);
		new OkHttpRequest.Builder()
				.url("http://api.example:8090/ernie/user/changeUserInfo.check")
				.params(parameter)
				.tag(this)
				.post(new ResultCallback<LoginResp>() {
					@Override
					public void onError(Request request, Exception e) {
						// On a network error the avatar view goes back to the stored image,
						// dropping the cropped preview.
						loadUserImage(PreferenceHelper.getUserImage(getActivity()));
						ToastUtils.showCustomToast(getActivity(), "网络异常，头像修改失败");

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
					public void onResponse(LoginResp resp) {
						if ("200".equals(resp.getStatus())) {
							//修改成功
							ToastUtils.showToast(getActivity(), resp.getMsg());
							// 更新本地sp中个人信息
							PreferenceHelper.savaUserInfo(getActivity(), resp.getData().getBirthday(),
									resp.getData().getIsAddress(), resp.getData().getUserImage(),
									resp.getData().getUserSex(), resp.getData().getUserName(),resp.getData().getGroupIds());
							// count tallies the non-empty group ids added to tags; the tags are
							// passed on only when both the count and the set size are above zero.
							int count = 0;
							//-------------------设置极光推送的tag
							String stemp = PreferenceHelper.getUserGroupIds(getActivity());
							Set<String> tags = new HashSet<String>();
							if (!TextUtils.isEmpty(stemp)) {
								if (stemp.contains(",")) {
									String[] groupids = PreferenceHelper.getUserGroupIds(getActivity()).split(",");
									tags = new HashSet<String>();
									if (groupids.length > 0) {
										for (int i = 0; i < groupids.length; i++) {
											if (!TextUtils.isEmpty(groupids[i])) {
												count++;
												tags.add(groupids[i]);
											}
										}
									}
								} else {
									count++;
									String[] groupids = {stemp};
									tags.add(groupids[0]);
								}

								// The push alias is the access token from the response; the
								// callback ignores the result.
								JPushInterface.setAliasAndTags(getActivity(), resp.getData().getAccess_token(),
										(count > 0 && tags.size() > 0) ? tags : null, new TagAliasCallback() {
											@Override
											public void gotResult(int i, String s, Set<String> set) {
											}
										});
							} else {
								JPushInterface.setAliasAndTags(getActivity(), resp.getData().getAccess_token(),
										null, new TagAliasCallback() {
											@Override
											public void gotResult(int i, String s, Set<String> set) {
											}
										});
							}
						} else if ("9999".equals(resp.getStatus())) {  //被踢
							// Status "9999" ends the session on the device: the stored user info
							// is cleared before the login screen opens.
							PreferenceHelper.clearUserInfo(getActivity());
							Intent intent3 = new Intent(getActivity(), LoginActivity.class);
							intent3.putExtra("byLoginTime", resp.getMsg());
							startActivity(intent3);
						} else {             //失败
							ToastUtils.showCustomToast(getActivity(), resp.getMsg());
						}
					}
				});
	}

	
}
