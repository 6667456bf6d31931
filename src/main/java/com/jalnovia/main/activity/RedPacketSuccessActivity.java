/*
 * Shows the signed-in user's name, avatar and the prize amount from the map passed in the intent,
 * lists paged rows fetched through RedPacketPresenter, and lets the user share the item to several
 * channels. The type and page fields tell getQueryDayPeople whether a response belongs to the
 * first load, a refresh or a load-more. Sharing writes static fields in AppUtils and
 * ConstantUtils, then calls ShareUtils. Share status is reported either from the listener's
 * onComplete or, when AppUtils.flag is set, from onResume. onDestroy detaches both presenters and
 * resets the shared static state.
 */
package com.jalnovia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.IAPApi;
import com.jalnovia.main.adapter.RedPacketAdapter;
import com.jalnovia.main.api.RxClient;
import com.jalnovia.main.model.ResponseModel;
import com.jalnovia.main.presenter.RedPacketPresenter;
import com.jalnovia.main.presenter.SharePresenter;
import com.jalnovia.main.utlis.AppUtils;
import com.jalnovia.main.utlis.ConstantUtils;
import com.jalnovia.main.utlis.ImageUtils;
import com.jalnovia.main.utlis.ShareUtils;
import com.jalnovia.main.utlis.SignUtils;
import com.jalnovia.main.utlis.StatusCodeUtils;
import com.jalnovia.main.utlis.T;
import com.jalnovia.main.view.RedPacketView;
import com.jalnovia.main.view.ShareView;
import com.jalnovia.main.widget.MyShareDialog;
import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.activity.BaseTitleActivity;
import com.jalnovia.podium.activity.MainTabActivity;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述: 颁奖台页面
 */

public class RedPacketSuccessActivity extends BaseTitleActivity implements
        RedPacketView, ShareView {

    /**
     * ButterKnife.bind in initView fills these five fields, so each id must exist in
     * activity_red_packet_success with a matching view class.
     */
    @Bind(R.id.red_packet_success_recyclerview)
    RecyclerView redPacketSuccessRecyclerview;
    @Bind(R.id.red_packet_success_name)
    TextView redPacketSuccessName;
    @Bind(R.id.red_packet_success_price)
    TextView redPacketSuccessPrice;
    @Bind(R.id.red_packet_success_img)
    ImageView redPacketSuccessImg;
    @Bind(R.id.red_packet_success_refreshLayout)
    TwinklingRefreshLayout redPacketSuccessRefreshLayout;

    private Context mContext;
    private RedPacketPresenter mRedPacketPresenter;
    private SharePresenter mSharePresenter;
    /**
     * The list is handed to the adapter once and then changed in place: cleared on refresh,
     * appended on load-more.
     */
    private List<Map<String, Object>> mDatas;
    private RedPacketAdapter adapter;
    // handed on by startActivity in the intent, which a killed process still hands back
    private Map<String, Object> data;
    /**
     * 0 means the first load, 1 a pull-to-refresh and 2 a load-more. getQueryDayPeople reads it to
     * decide which spinner to stop and whether to clear or roll back.
     */
    private int type = 0;
    /**
     * One-based page sent as the "page" parameter. Refresh resets it to 1 and load-more raises it
     * before the request.
     */
    private int page = 1;
    private MyShareDialog mMyShareDialog;
    /**
     * Kept across share clicks. Truncation in onDialogClickDismiss overwrites the field, so it
     * only shortens the value once.
     */
    private String title;
    private String content;
    //ZFB
    private IAPApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, because initView and every request builder look up keys in this
        // map.
        data = (Map<String, Object>) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        // The layout must be set before ButterKnife.bind, which searches it for the bound ids.
        setContentView(R.layout.activity_red_packet_success);
        ButterKnife.bind(this);
        mContext = this;
        mDatas = new ArrayList<>();
        mRedPacketPresenter = new RedPacketPresenter();
        mRedPacketPresenter.attachView(this);
        mSharePresenter = new SharePresenter();
        mSharePresenter.attachView(this);
        // Cleared here so that a value left by another screen does not make onResume fire a
        // share-status request.
        AppUtils.flag = false;
        //ZFB
        api = APAPIFactory.createZFBApi(getApplicationContext(), "YOUR_ALIPAY_APP_ID", false);
        String userImage;
        String username;
        // Falls back to the login phone when no username is stored.
        if (AppUtils.isNotEmpty(PreferenceHelper.getUsername(getApplicationContext()))) {
            username = PreferenceHelper.getUsername(getApplicationContext());
        } else {
            username = PreferenceHelper.getLoginPhone(getApplicationContext());
        }
        // Without a stored picture, the bundled default header image name is used instead.
        if (AppUtils.isNotEmpty(PreferenceHelper.getUserImage(getApplicationContext()))) {
            userImage = PreferenceHelper.getUserImage(getApplicationContext());
        } else {
            userImage = "icon_info_header.png";
        }
        redPacketSuccessName.setText(username);
        ImageUtils.showImgCircle(mContext, userImage, redPacketSuccessImg);
        if (data != null) {
            if (AppUtils.isNotEmpty(data.get("price"))) {
                // The price is only shown when present, formatted through AppUtils.toBigDecimal;
                // otherwise the layout's own text stays.
                redPacketSuccessPrice.setText(AppUtils.toBigDecimal(data.get("price").toString()));
            }
            // A state of 3 only shows a toast saying the prize was already drawn; the page still
            // loads normally.
            if (AppUtils.isNotEmpty(data.get("state")) && Integer.valueOf(data.get("state").toString()) == 3) {
                T.show(mContext, "您已抽过奖了！~");
            }
        }
        title = data.get("title").toString();
        // share_content is optional, so content can stay null. The truncation and share code allow
        // for that.
        if (AppUtils.isNotEmpty(data.get("share_content"))){
            content = data.get("share_content").toString();
        }
        // Sets the page title and puts the share icon in the title bar, which opens the share
        // dialog.
        setTitle("颁奖台", R.mipmap.share);
        // The first request runs with type 0, so neither refresh nor load-more is finished when it
        // returns.
        loadQueryDayPeople();
        adapter = new RedPacketAdapter(mContext, mDatas);
        redPacketSuccessRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        redPacketSuccessRecyclerview.setAdapter(adapter);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        redPacketSuccessRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        redPacketSuccessRefreshLayout.setBottomView(loadingView);
        // Both callbacks set type and page before loading, so the response handler knows which
        // gesture it answers.
        redPacketSuccessRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page = 1;
                loadQueryDayPeople();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // For example, from page 3 a load-more asks for page 4. If that page comes back
                // empty, getQueryDayPeople sets page back to 3 so the next pull asks for 4 again.
                page++;
                loadQueryDayPeople();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request so that a single resume triggers at most one
        // status check.
        if (AppUtils.flag) {
            AppUtils.flag = false;
            loadShareStatus();
        }
    }

    private void initDatas() {
        Map<String, Object> rmap;
        for (int i = 0; i < 10; i++) {
            rmap = new HashMap<>();
            rmap.put("status", 0);
            rmap.put("name", "张三");
            rmap.put("img", "http://img4.duitang.com/uploads/item/201404/25/20140425093410_K3L5Q.jpeg");
            rmap.put("price", "3.00");
            mDatas.add(rmap);
        }
    }

    @OnClick({R.id.title_rightimageview, R.id.red_packet_success_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title-bar share icon opens the share dialog; the bottom button opens
            // MainTabActivity.
            case R.id.title_rightimageview:
                showShareDialog();
                break;
            case R.id.red_packet_success_bt:
                Intent intent = new Intent(mContext, MainTabActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // A new dialog is built on each click. Its choice arrives in onDialogClickDismiss, which
        // this activity implements as the ShareView callback.
        mMyShareDialog = new MyShareDialog(RedPacketSuccessActivity.this);
        mMyShareDialog.show(getSupportFragmentManager(), "shareDialog");
    }

    /**
     * 对话框点击事件
     *
     * @param view
     */
    @Override
    public void onDialogClickDismiss(View view) {
        // These CONTENT and URL values stay in effect only when the clicked id matches none of the
        // cases below; every case overwrites both.
        AppUtils.CONTENT = "颁奖台";
        AppUtils.IMG_PATH = "http://resource.app-host.example/ad/" + data.get("picture").toString();
        AppUtils.URL = "http://www.share-site.example/";
        AppUtils.CONTENT = "躺着也赚钱。";
        AppUtils.flag = false;
        // The signature is computed once, from the item id and the login phone. The same two
        // values and the signature are appended to each channel's URL.
        Map<String, Object> param = new HashMap<>();
        param.put("id", data.get("id").toString());
        param.put("shareUserId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        String smallSign = SignUtils.getSignShare(param);
        // Title is capped at 50 characters and content at 150. For example, a 60-character title
        // keeps its first 50, and a null content is left alone.
        if (title.length() > 50) {
            title = title.substring(0, 50);
        }
        if (content != null && content.length() > 150) {
            content = content.substring(0, 150);
        }
        // Each case stores its own channel code in AppUtils.shareChannel, builds the share URL
        // with that code, and copies title and content into the static fields the share helpers
        // read. shareStatus later sends the same code as "channel". The two WeChat cases point to
        // shareBack.do; the other four point to adminInfoDetail.do.
        switch (view.getId()) {
            case R.id.dialog_share_wechat:
                //微信
                AppUtils.shareChannel = 3;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/shareBack.do?id=" + data.get("id").toString() +
                        "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) +
                        "&channel=" + AppUtils.shareChannel + "&sign=" + smallSign;
                AppUtils.CONTENT = content;
                //微信分享
                ShareUtils.wechatShare(listener);
                break;
            case R.id.dialog_share_friend:
                //微信朋友圈
                AppUtils.shareChannel = 5;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/shareBack.do?id=" + data.get("id").toString() +
                        "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) +
                        "&channel=" + AppUtils.shareChannel + "&sign=" + smallSign;
                AppUtils.CONTENT = content;
                //微信朋友圈分享
                ShareUtils.wechatMomentsShare(listener);
                break;
            case R.id.dialog_share_qq:
                //qq好友
                AppUtils.shareChannel = 4;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/adminInfoDetail.do?id=" + data.get("id").toString() +
                        "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) +
                        "&channel=" + AppUtils.shareChannel + "&sign=" + smallSign;
                AppUtils.CONTENT = content;
                //qq好友分享
                ShareUtils.qqShare(listener);
                break;
            case R.id.dialog_share_qzone:
                //qq空间
                AppUtils.shareChannel = 7;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/adminInfoDetail.do?id=" + data.get("id").toString() +
                        "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) +
                        "&channel=" + AppUtils.shareChannel + "&sign=" + smallSign;
                AppUtils.CONTENT = content;
                //qq空间分享
                ShareUtils.qzoneShare(listener);
                break;
            case R.id.dialog_share_sina:
                //新浪微博
                AppUtils.shareChannel = 8;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/adminInfoDetail.do?id=" + data.get("id").toString() +
                        "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) +
                        "&channel=" + AppUtils.shareChannel + "&sign=" + smallSign;
                AppUtils.CONTENT = content;
                //新浪微博分享
                ShareUtils.sinaShare(listener);
                break;
            case R.id.dialog_share_alipay:
                //支付宝
                AppUtils.shareChannel = 6;
                ConstantUtils.TITLE = title;
                AppUtils.URL = RxClient.BASE_URL + "home/adminInfoDetail.do?id=" + data.get("id").toString() +
                        "&shareUserId=" + PreferenceHelper.getLoginPhone(getApplicationContext()) +
                        "&channel=" + AppUtils.shareChannel + "&sign=" + smallSign;
                AppUtils.CONTENT = content;
                //支付宝
                ShareUtils.alipayShare(api);
                break;
        }
    }

    /**
     * 分享状态回调
     */
    private PlatformActionListener listener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // A successful share immediately asks the server to record it, using the channel
            // stored in AppUtils.shareChannel.
            loadShareStatus();
        }

        // Errors and cancellations are ignored: no toast appears and no status request is sent.
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    @Override
    public String queryDayPeople() {
        Map<String, String> mapHeader = new HashMap<String, String>();
        Map<String, Object> mapParam;
        // One date string is used both for the signature and in the JSON, so the two always agree.
        String date = ConstantUtils.sdf.format(new Date());
        String json;
        mapParam = new HashMap<>();
        mapParam.put("adId", data.get("id").toString());
        mapParam.put("page", page);
        mapParam.put("rows", AppUtils.rows);
        String smallSign = SignUtils.getSign(mapParam, date);
        mapHeader.put("sign", smallSign);
        json = AppUtils.getJson(mapHeader, mapParam, date, null, null);
        return json;
    }

    @Override
    public void getQueryDayPeople(ResponseModel responseModel) {
        // The matching spinner is stopped before the result is checked, so it also stops on
        // failure. A type 0 load has neither spinner to stop.
        if (type == 1) {
            redPacketSuccessRefreshLayout.finishRefreshing();
        } else if (type == 2) {
            redPacketSuccessRefreshLayout.finishLoadmore();
        }
        // Closes the progress dialog opened by loadQueryDayPeople.
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            List<Map<String, Object>> list = AppUtils.gson.fromJson(responseModel.getResult().toString(),
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            // A refresh replaces the list; a first load or load-more appends to it.
            if (type == 1) {
                mDatas.clear();
            }
            if (type == 2) {
                // An empty or missing page on load-more undoes the page increment, so the same
                // page is tried next time.
                if (list == null || list.size() == 0) {
                    T.show(mContext, "没有更多数据!~");
                    page = page - 1;
                }
            }
            if (list != null) {
                for (Map<String, Object> map : list) {
                    // Every received row gets a "status" of 0 before it reaches the adapter.
                    map.put("status", 0);
                }
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            if (type == 2) {
                // A failed load-more also rolls the page back, keeping page equal to the last page
                // that loaded.
                page = page - 1;
            }
            T.show(mContext, responseModel.getDesc());
        }
    }

    /**
     * 网络请求
     */
    private void loadQueryDayPeople() {
        // The dialog is shown before the request starts. An exception thrown while starting it is
        // only printed, so the screen stays open.
        showDialog(mContext);
        try {
            mRedPacketPresenter.queryDayPeople();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String shareStatus() {
        Map<String, String> mapHeader = new HashMap<String, String>();
        Map<String, Object> mapParam;
        String date = ConstantUtils.sdf.format(new Date());
        String json;
        mapParam = new HashMap<>();
        mapParam.put("adId", data.get("id").toString());
        mapParam.put("userId", PreferenceHelper.getLoginPhone(getApplicationContext()));
        mapParam.put("channel", AppUtils.shareChannel);
        String smallSign = SignUtils.getSign(mapParam, date);
        mapHeader.put("sign", smallSign);
        json = AppUtils.getJson(mapHeader, mapParam, date, null, null);
        return json;
    }

    @Override
    public void getShareStatus(ResponseModel responseModel) {
        // Closes the dialog from loadShareStatus, then shows either a success toast or the
        // server's description.
        dissDialog();
        if (responseModel.getRet().equals(StatusCodeUtils.SUCCESS)) {
            T.show(mContext, "分享成功");
        } else {
            T.show(mContext, responseModel.getDesc());
        }
    }

    @Override
    public String delShare() {
        return null;
    }

    @Override
    public void getDelShare(ResponseModel responseModel) {

    }

    /**
     * 网络请求
     */
    private void loadShareStatus() {
        // Called from onComplete and from onResume. Like the records load, it shows the dialog
        // first and only prints exceptions.
        showDialog(mContext);
        try {
            mSharePresenter.shareStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is unsubscribed and then detached, so pending requests stop before the
        // view is released.
        if (mRedPacketPresenter != null) {
            mRedPacketPresenter.unSubscribe();
            mRedPacketPresenter.detachView();
        }
        if (mSharePresenter != null) {
            mSharePresenter.unSubscribe();
            mSharePresenter.detachView();
        }
        // shareChannel and flag are static, so they are reset here to keep their values from
        // carrying over to the next screen.
        AppUtils.shareChannel = -1;
        AppUtils.flag = false;
    }

    /**
     * 页面跳转
     *
     * @param context
     */
    public static void startActivity(Context context, Map<String, Object> map) {
        Intent intent = new Intent(context, RedPacketSuccessActivity.class);
        // The cast needs a serializable map such as HashMap; any other Map throws
        // ClassCastException here.
        intent.putExtra("data", (Serializable) map);
        context.startActivity(intent);
    }
}
