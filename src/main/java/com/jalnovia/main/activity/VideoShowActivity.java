/*
 * Shows one advertisement: a WebView loads a signed detail page, a reward header with a draw
 * button appears for reward ads, and a share dialog posts the ad to a chosen channel. The ad
 * record arrives as the intent's "data" map, and its id is used by every request. Four presenters
 * each start one request; the paired view method builds a signed JSON body, and the paired get
 * method handles the ResponseModel. The detail response fills title, content and lookid, which the
 * draw and share steps read later. Share settings are handed on through static fields on AppUtils
 * and ConstantUtils.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.IAPApi;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.LuckDrawPresenter;
import com.jalnovia.main.presenter.SharePresenter;
import com.jalnovia.main.presenter.UserInfoPresenter;
import com.jalnovia.main.presenter.VideoShowPresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.ShareUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.LuckDrawView;
import com.jalnovia.main.view.ShareView;
import com.jalnovia.main.view.UserInfoView;
import com.jalnovia.main.view.VideoShowView;
import com.jalnovia.main.widget.MyShareDialog;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;
import com.google.gson.reflect.TypeToken;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements four view interfaces so that this one instance can be attached as the view of each
 * presenter created in initView.
 */
public class VideoShowActivity extends BaseTitleActivity implements VideoShowView, ShareView, LuckDrawView, UserInfoView {
    @Bind(R.id.show_content)
    TextView showContent;
    @Bind(R.id.show_title)
    TextView showTitle;
    @Bind(R.id.show_bt)
    Button showBt;
    @Bind(R.id.show_head_fl)
    FrameLayout showHeadFl;
    @Bind(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @Bind(R.id.show_img)
    ImageView showImg;
    @Bind(R.id.show_webview)
    WebView showWebview;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.view_show_rl)
    RelativeLayout viewShowRl;
    @Bind(R.id.view_show_ll)
    LinearLayout viewShowLl;
    @Bind(R.id.view_show_ll_ll)
    LinearLayout viewShowLlLl;
    private Context mContext;
    private VideoShowPresenter mVideoShowPresenter;
    private SharePresenter mSharePresenter;
    private LuckDrawPresenter mLuckDrawPresenter;
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * Ad record taken from the intent extra "data". The code calls toString on id, province,
     * cityCode, picture, name and img, so those keys must be present.
     */
    private Map<String, Object> data;
    /**
     * Area code passed as a separate extra by startActivity. It is sent only with the draw
     * request, while the detail request uses data's own cityCode.
     */
    private String cityCode;
    /**
     * Record id returned in the description of a successful share-status response. delShare sends
     * it so the record can be removed when the share errors or is cancelled.
     */
    private String shareId;
    /**
     * Taken from the first detail row. The draw request needs it, so a draw started before the
     * detail response arrives sends null.
     */
    private String lookid;
    private IAPApi api;
    private MyWebChromeClient mMyWebChromeClient;
    /**
     * Share text from the detail response, cut to 150 characters. It stays null when the response
     * has no share_content.
     */
    private String content;
    /**
     * Ad title from the detail response, cut to 50 characters, and used as the share title on
     * every channel.
     */
    private String title;
    private MyShareDialog mMyShareDialog;
    /**
     * Set by the first WebViewClient. If the page finishes loading before the detail response
     * arrives, getQueryHomeDetails uses this flag to run the page-finished steps itself.
     */
    private boolean pageFinished;
    /**
     * Callback for the share step. A completed share shows a success toast. An error or a cancel
     * calls loadDelShare, which removes the share record that getShareStatus registered before
     * sharing.
     */
    private PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("CXP", platform.toString());
            T.show(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("CXP", throwable.toString());
            loadDelShare();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("CXP", platform.toString());
            loadDelShare();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: startActivity stores the map as a Serializable extra, and it comes back
        // here as the same map type.
        data = (Map<String, Object>) getIntent().getSerializableExtra("data");
        cityCode = getIntent().getStringExtra("cityCode");
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_video_show);
        ButterKnife.bind(this);

        mContext = VideoShowActivity.this;
        mVideoShowPresenter = new VideoShowPresenter();
        mVideoShowPresenter.attachView(this);
        mSharePresenter = new SharePresenter();
        mSharePresenter.attachView(this);
        mLuckDrawPresenter = new LuckDrawPresenter();
        mLuckDrawPresenter.attachView(this);
        mUserInfoPresenter = new UserInfoPresenter();
        mUserInfoPresenter.attachView(this);

        // Cleared so that the first onResume does not submit a share status before the user has
        // picked a channel.
        AppUtils.flag = false;

        // Handle used only by the dialog's alipay branch in onDialogClickDismiss.
        api = APAPIFactory.createZFBApi(getApplicationContext(), "2017061607503616", false);

        //显示红包领取
        if (AppUtils.isNotEmpty(data.get("advertisingType"))) {
            switch (data.get("advertisingType").toString()) {
                case "businessInformation":
                case "ordinary":
                    showHeadFl.setVisibility(View.GONE);
                    showBt.setVisibility(View.GONE);
                    break;
                case "reward":
                    break;
            }
        }

        setTitle("广告", R.mipmap.share);

        // The detail request shows a progress dialog, which stays up until the detail page
        // finishes or the request fails. The user-info request runs without a dialog.
        loadQueryHomeDetails();
        loadAddUserInfo();

        // Must run before loadUrl so that the first page-finished event sets pageFinished.
        initWebView();

        Map<String, Object> map = new HashMap<>();
        map.put("id", data.get("id").toString());
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        // The signature covers only id and userId; the channel=1 parameter in the URL is left out
        // of it.
        String sign = SignUtils.getSignShare(map);
        showWebview.loadUrl(RxClient.BASE_URL + "home/appDetail.do?" + "id=" + data.get("id").toString() + "&userId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) + "&channel=1&sign=" + sign);
    }

    @Override
    protected void onPause() {
        super.onPause();
        showWebview.onPause();
    }

    /**
     * Playback gates the draw button: on success it is enabled with the title color, and on
     * failure it is disabled and greyed.
     */
    private void initVideo(String str) {
        niceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        niceVideoPlayer.setUp(str, null);
        NiceVideoPlayerController controller = new NiceVideoPlayerController(this, new NiceVideoPlayerController.PalyStatus() {
            @Override
            public void playSuccess() {
                showBt.setEnabled(true);
                showBt.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_title_color));
            }

            @Override
            public void playFail() {
                showBt.setEnabled(false);
                showBt.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_a3a3a3));
            }
        });
        niceVideoPlayer.setController(controller);
    }

    /**
     * The title bar's right image opens the share dialog, show_bt asks for a draw, and show_close
     * hides only the reward header.
     */
    @OnClick({R.id.title_rightimageview, R.id.show_bt, R.id.show_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_close:
                showHeadFl.setVisibility(View.GONE);
                break;
            case R.id.show_bt:
                loadQueryLuckDraw();
                break;
            case R.id.title_rightimageview:
                showShareDialog();
                break;
        }
    }

    /**
     * A new dialog is created on every click. The chosen button comes back through
     * onDialogClickDismiss.
     */
    private void showShareDialog() {
        mMyShareDialog = new MyShareDialog(this);
        mMyShareDialog.show(getSupportFragmentManager(), "shareDialog");
    }

    private void initWebView() {
        WebSettings settings = showWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);

        //设置缓存
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mMyWebChromeClient = new MyWebChromeClient();
        showWebview.setWebChromeClient(mMyWebChromeClient);
        // Every link loads inside this same WebView, and returning true keeps it from leaving the
        // app. onBackPressed can then step back through the pages visited.
        showWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
            }
        });
    }

    /**
     * Handles fullscreen video from the web page. The page's custom view goes into mFrameLayout
     * while the page and the top bar are hidden and the screen is forced to landscape; hiding
     * reverses all of this.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view can show at a time. A second request is refused at once by
            // telling its callback that the view is hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mFrameLayout.addView(mCustomView);
            mCustomViewCallback = callback;
            //横屏
            viewShowRl.setBackgroundColor(Color.BLACK);
            viewShowLl.setVisibility(View.GONE);
            showWebview.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The page is made visible again even when no custom view is showing, so a stray hide
            // call still restores it.
            showWebview.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            viewShowRl.setBackgroundColor(Color.WHITE);
            viewShowLl.setVisibility(View.VISIBLE);
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            // Tells the WebView the fullscreen view is gone so it can restore its inline player.
            // The field is then cleared, which lets the next onShowCustomView proceed.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }
    }

    /**
     * Keeps the window flags in step with the orientation set by MyWebChromeClient: landscape goes
     * fullscreen, portrait forces non-fullscreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When AppUtils.flag is true on return to this screen, the share status is submitted once.
        // The flag is cleared first so that later resumes do not repeat the request.
        if (AppUtils.flag) {
            AppUtils.flag = false;
            loadShareStatus();
        }
        showWebview.onResume();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the pages loaded in the WebView before the activity itself is closed.
        if (showWebview.canGoBack()) {
            showWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets default share values first, then lets the tapped button override them. For example,
     * dialog_share_wechat sets channel 3, builds a shareBack.do URL with channel=3, and submits
     * the share status; the share itself starts in getShareStatus. The buttons for channels 4, 6,
     * 7 and 8 use adminInfoDetail.do instead. Channel 5 shares the title as its content, and
     * channel 8 appends the URL to the content. An unknown id keeps the defaults and sends
     * nothing.
     */
    @Override
    public void onDialogClickDismiss(View view) {
        ConstantUtils.TITLE = "颁奖台";
        AppUtils.IMG_PATH = "http://resource.app.example/ad/" + data.get("picture").toString();
        AppUtils.URL = "http://www.share.example/";
        AppUtils.CONTENT = "躺着也赚钱。";
        AppUtils.flag = false;
        Map<String, Object> map = new HashMap<>();
        map.put("id", data.get("id").toString());
        map.put("shareUserId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        // Signed over id and shareUserId only; the channel added to each URL below is not part of
        // the signature.
        String sign = SignUtils.getSignShare(map);
        switch (view.getId()) {
            case R.id.dialog_share_wechat:
                AppUtils.shareChannel = 3;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/shareBack.do?" + "id=" + data.get("id").toString() + "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) + "&channel=" + AppUtils.shareChannel + "&sign=" + sign;
                AppUtils.CONTENT = content;
                loadShareStatus();
                break;
            case R.id.dialog_share_friend:
                AppUtils.shareChannel = 5;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/shareBack.do?" + "id=" + data.get("id").toString() + "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) + "&channel=" + AppUtils.shareChannel + "&sign=" + sign;
                AppUtils.CONTENT = title;
                loadShareStatus();
                break;
            case R.id.dialog_share_qq:
                AppUtils.shareChannel = 4;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/adminInfoDetail.do?" + "id=" + data.get("id").toString() + "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) + "&channel=" + AppUtils.shareChannel + "&sign=" + sign;
                AppUtils.CONTENT = content;
                loadShareStatus();
                break;
            case R.id.dialog_share_qzone:
                AppUtils.shareChannel = 7;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/adminInfoDetail.do?" + "id=" + data.get("id").toString() + "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) + "&channel=" + AppUtils.shareChannel + "&sign=" + sign;
                AppUtils.CONTENT = content;
                loadShareStatus();
                break;
            case R.id.dialog_share_sina:
                AppUtils.shareChannel = 8;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/adminInfoDetail.do?" + "id=" + data.get("id").toString() + "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) + "&channel=" + AppUtils.shareChannel + "&sign=" + sign;
                AppUtils.CONTENT = content + AppUtils.URL;
                loadShareStatus();
                break;
            case R.id.dialog_share_alipay:
                AppUtils.shareChannel = 6;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/adminInfoDetail.do?" + "id=" + data.get("id").toString() + "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) + "&channel=" + AppUtils.shareChannel + "&sign=" + sign;
                AppUtils.CONTENT = content;
                // The alipay button shares straight through api without submitting a share status,
                // so getShareStatus has no case for channel 6.
                ShareUtils.alipayShare(api);
                break;
            default:
                break;
        }
    }

    /**
     * 首页广告会所详情查询
     */

    @Override
    public String queryHomeDetails() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("adId", data.get("id").toString());
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("channel", "1");
        map.put("province", data.get("province").toString());
        map.put("cityCode", data.get("cityCode").toString());
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getQueryHomeDetails(ResponseModel responseModel) {
        // Only the first row of the result list is read. A title of 60 characters keeps its first
        // 50, and content of 200 keeps its first 150.
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            title = list.get(0).get("title").toString();
            if (title.length() > 50) {
                title = title.substring(0, 50);
            }
            if (AppUtils.isNotEmpty(list.get(0).get("share_content"))) {
                content = list.get(0).get("share_content").toString();
                if (content.length() > 150) {
                    content = content.substring(0, 150);
                }
            }
            lookid = list.get(0).get("lookid").toString();

            // This client replaces the one set in initWebView. When the page finishes, it shows
            // the reward header for reward ads, stretches a short page to the screen height,
            // dismisses the dialog opened by loadQueryHomeDetails, and reveals viewShowLlLl.
            WebViewClient detailsClient = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    //显示红包领取
                    if (AppUtils.isNotEmpty(data.get("advertisingType"))) {
                        switch (data.get("advertisingType").toString()) {
                            case "businessInformation":
                            case "ordinary":
                                break;
                            case "reward":
                                showHeadFl.setVisibility(View.VISIBLE);
                                showBt.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    int height = wm.getDefaultDisplay().getHeight();
                    int heightDip = AppUtils.px2dip(VideoShowActivity.this, wm.getDefaultDisplay().getHeight());

                    // Content height is measured in dip, so it is compared with the screen height
                    // converted to dip, while the layout takes pixels. For example, a 1920 px
                    // screen at density 3 gives 640 dip; a page 500 dip tall is stretched to 1920
                    // px.
                    if (showWebview.getContentHeight() < heightDip) {
                        android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) showWebview.getLayoutParams();
                        lp.height = height;
                        showWebview.setLayoutParams(lp);
                    }
                    dissDialog();
                    viewShowLlLl.setVisibility(View.VISIBLE);
                }
            };
            showWebview.setWebViewClient(detailsClient);
            //页面已先加载完成
            if (pageFinished) {
                detailsClient.onPageFinished(showWebview, showWebview.getUrl());
            }

        } else {
            // On failure the page-finished handler is never installed, so the dialog is dismissed
            // here instead.
            dissDialog();
            T.show(mContext, responseModel.getDesc());
        }
    }

    /**
     * Shows the progress dialog that the detail callbacks later dismiss. An exception from the
     * presenter is only printed.
     */
    private void loadQueryHomeDetails() {
        showDialog(mContext);
        try {
            mVideoShowPresenter.queryHomeDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享状态提交
     */

    @Override
    public String shareStatus() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("adId", data.get("id").toString());
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("channel", AppUtils.shareChannel);
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getShareStatus(ResponseModel responseModel) {
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            if (!AppUtils.flag) {
                shareId = responseModel.getDesc();
                switch (AppUtils.shareChannel) {
                    case 3:
                        ShareUtils.wechatShare(listener);
                        break;
                    case 4:
                        ShareUtils.qqShare(listener);
                        break;
                    case 5:
                        ShareUtils.wechatMomentsShare(listener);
                        break;
                    case 7:
                        ShareUtils.qzoneShare(listener);
                        break;
                    case 8:
                        ShareUtils.sinaShare(listener);
                        break;
                }
            }
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    private void loadShareStatus() {
        showDialog(mContext);
        try {
            mSharePresenter.shareStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除分享信息
     */

    @Override
    public String delShare() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        if (AppUtils.isNotEmpty(shareId)) {
            map.put("id", shareId);
        }
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getDelShare(ResponseModel responseModel) {
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            T.show(mContext, "分享失败");
        }
    }

    private void loadDelShare() {
        showDialog(mContext);
        try {
            mSharePresenter.delShare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 抽奖
     */
    @Override
    public String queryLuckDraw() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("adId", data.get("id").toString());
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("cityCode", cityCode);
        map.put("lookid", lookid);
        if (AppUtils.isNotEmpty(PreferenceHelper.getUsername(getApplicationContext()))) {
            map.put("userName", PreferenceHelper.getUsername(getApplicationContext()));
        } else {
            map.put("userName", PreferenceHelper.getLoginPhone(getApplicationContext()));
        }
        if (AppUtils.isNotEmpty(PreferenceHelper.getUserImage(getApplicationContext()))) {
            map.put("headImage", PreferenceHelper.getUserImage(getApplicationContext()));
        } else {
            map.put("headImage", "icon_info_header.png");
        }
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getLuckDraw(ResponseModel responseModel) {
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            Map<String, Object> map = AppUtils.gson.fromJson(responseModel.getResult().toString(), new TypeToken<Map<String, Object>>() {
            }.getType());
            map.put("name", data.get("name").toString());
            map.put("img", data.get("img").toString());
            //点击红包item传过来的id和标题个内容
            map.put("id", data.get("id").toString());
            map.put("title", title);
            map.put("content", content);
            //视频图片地址或者内容
            map.put("picture", data.get("picture").toString());
            //领取红包分享内容
            if (AppUtils.isNotEmpty(data.get("share_content"))) {
                map.put("share_content", data.get("share_content").toString());
            }
            if (Integer.valueOf(map.get("state").toString()) == 0) {
                RedPacketFailActivity.startActivity(mContext, data.get("id").toString());
            } else {
                RedPacketSuccessActivity.startActivity(mContext, map);
            }
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    /**
     * The dialog shown here is dismissed in getLuckDraw.
     */
    private void loadQueryLuckDraw() {
        showDialog(mContext);
        try {
            mLuckDrawPresenter.queryLuckDraw();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户基本信息提交
     */
    @Override
    public String addUserInfo() {
        Map<String, String> mapHeader = new HashMap<>();
        String date = ConstantUtils.sdf.format(new Date());
        Map<String, Object> map = new HashMap<>();
        map.put("adId", data.get("id").toString());
        map.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        map.put("userName", PreferenceHelper.getUsername(getApplicationContext()));
        map.put("headImage", PreferenceHelper.getUserImage(getApplicationContext()));
        map.put("userPhone", PreferenceHelper.getLoginPhone(getApplicationContext()));
        mapHeader.put("sign", SignUtils.getSign(map, date));
        return AppUtils.getJson(mapHeader, map, date, null, null);
    }

    @Override
    public void getAddUserInfo(ResponseModel responseModel) {
        if (!responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            T.show(mContext, responseModel.getDesc());
        }
    }

    /**
     * Runs without a progress dialog, so none needs dismissing in getAddUserInfo.
     */
    private void loadAddUserInfo() {
        try {
            mUserInfoPresenter.addUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoShowPresenter != null) {
            mVideoShowPresenter.unSubscribe();
            mVideoShowPresenter.detachView();
        }
        if (mSharePresenter != null) {
            mSharePresenter.unSubscribe();
            mSharePresenter.detachView();
        }
        if (mLuckDrawPresenter != null) {
            mLuckDrawPresenter.unSubscribe();
            mLuckDrawPresenter.detachView();
        }
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.unSubscribe();
            mUserInfoPresenter.detachView();
        }
        //分享成功状态归零
        AppUtils.shareChannel = -1;
        AppUtils.flag = false;
        showWebview.removeView(showWebview);
        showWebview.destroy();
        showWebview = null;
    }

    /**
     * Entry point for this screen: map becomes the "data" extra and areaCode becomes cityCode. The
     * map must be Serializable at runtime, because the cast only moves the check to put time.
     */
    public static void startActivity(Context context, Map<String, Object> map, String areaCode) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra("data", (Serializable) map);
        intent.putExtra("cityCode", areaCode);
        context.startActivity(intent);
    }

}
