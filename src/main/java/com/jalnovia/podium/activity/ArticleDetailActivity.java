/*
 * Displays an article page in a JavaScript-enabled WebView and lets the user share it to Wechat
 * friends or Moments through ShareSDK. The title bar's right button opens a ShareDialog whose two
 * buttons start the matching share. Both shares use the article URL and title from the intent,
 * plus the cover image or a default one. ShareSDK reports the outcome through the
 * PlatformActionListener callbacks, which pack it into a Message and hand it to handleMessage via
 * UIHandler. Only a completed share shows a success toast and then posts the article's relation id
 * and title to the server through shareArticle.
 */
package com.jalnovia.podium.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalnovia.podium.PreferenceHelper;
import com.jalnovia.podium.R;
import com.jalnovia.podium.dialog.ShareDialog;
import com.jalnovia.podium.rest.RequestParameters;
import com.jalnovia.podium.rest.resp.ArticleListResp;
import com.jalnovia.podium.utils.ToastUtils;
import com.mob.tools.utils.UIHandler;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpClientManager;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class ArticleDetailActivity extends BaseTitleActivity implements PlatformActionListener, Handler.Callback {
    @Bind(R.id.webview_activity_article_detail)
    WebView webview;// 加载文章的WebView

    private String mRelationId;// 文章Id
    private String mArticleUrl;// 文章地址
    private String mCover;
    private String mShareTitle;// 分享的标题
    private String shareContent = "";
    /**
     * Default share image. onCreate replaces it with the cover extra when that extra is non-empty.
     */
    private String shareImage = "http://test.server.example/prize/9d9dcc047b6d42bfb758321bce8f2e40.png?width=120&height=80";
    /**
     * One what value covers all share outcomes; arg1 then tells them apart: 1 complete, 2 error, 3
     * cancel.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private Platform platform_circle;

    private ShareDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);

        // Binding comes before initView and the WebView setup below, since both use the bound
        // view.
        ButterKnife.bind(this);

        mArticleUrl = getIntent().getStringExtra("articleUrl");
        mRelationId = getIntent().getStringExtra("relationId");
        mShareTitle = getIntent().getStringExtra("shareTitle");
        mCover = getIntent().getStringExtra("cover");

        initView(mShareTitle);

        // A missing or empty cover keeps the default image.
        if (!TextUtils.isEmpty(mCover)) {
            shareImage = mCover;
        }

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String
                    message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        // These settings are all applied before loadUrl, so they take effect on the first page
        // load.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);

        webview.loadUrl(mArticleUrl);
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this activity, such as the share report, are cancelled first. The
        // WebView is then destroyed before unbind sets the field that references it to null.
        OkHttpClientManager.getInstance().cancelTag(this);
        webview.destroy();
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @Override
    public void setBtnLeftOnClickListener() {
        finish();
    }

    private void initView(String title) {
        // The title comes from the shareTitle extra. The second argument labels the right button,
        // which setBtnRightOnClickListener handles.
        setTitle(title, "分享");
    }

    @Override
    public void setBtnRightOnClickListener() {
        shareMulti();
    }

    /**
     * 分享文章
     */
    private void shareArticle(String relationId, String shareTitle) {
        // Reports a finished share to the server with the stored credentials. A network error or a
        // non-200 status is shown as a toast, and success is silent.
        String userId = PreferenceHelper.getUserId(this);
        String userPhone = PreferenceHelper.getLoginPhone(this);
        String access_token = PreferenceHelper.getAccessToken(this);
        Map<String, String> parameter = RequestParameters.shareArticle(userId, userPhone, access_token, relationId, shareTitle);

        new OkHttpRequest.Builder().url("http://app.server.example:8090/ernie/article/share.check").params(parameter).tag(this)
                .post(new ResultCallback<ArticleListResp>() {
                          @Override
                          public void onError(Request request, Exception e) {
                              ToastUtils.showCustomToast(ArticleDetailActivity.this, e.getMessage());
                          }

                          @Override
                          public void onResponse(ArticleListResp resp) {
                              if (!"200".equals(resp.getStatus())) {
                                  ToastUtils.showCustomToast(ArticleDetailActivity.this, resp.getMsg());
                              }
                          }
                      });
    }

    /**
     * 分享到微信或朋友圈
     */
    private void shareMulti() {
        // A new dialog is made on each press. The first listener shares to friends and the second
        // to Moments, and each dismisses the dialog after starting its share.
        mShareDialog = new ShareDialog();
        mShareDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWeChat();

                mShareDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWeChatCircle();

                mShareDialog.dismiss();
            }
        });

        mShareDialog.show(getFragmentManager(), "分享");
    }

    /**
     * 分享朋友圈
     */
    private void shareWeChatCircle() {
        // If the client is not installed, no share is attempted and a toast asks the user to
        // install it.
        if (PodiumActivityDetailsActivity.isWeixinAvilible(this)) {
            platform_circle = ShareSDK.getPlatform(WechatMoments.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(mShareTitle);
            sp.setUrl(mArticleUrl);
            sp.setText(shareContent);
            sp.setImageUrl(shareImage);

            // This activity is the listener, so the outcome comes back to onComplete, onError or
            // onCancel.
            platform_circle.setPlatformActionListener(this);
            platform_circle.share(sp);
        } else {
            ToastUtils.showToast(this, "请先安装微信");
        }
    }

    /**
     * 分享微信好友
     */
    private void shareWeChat() {
        if (PodiumActivityDetailsActivity.isWeixinAvilible(this)) {
            // Same flow as shareWeChatCircle, but for the friends platform, which is held only in
            // a local variable.
            Platform platform_wechat = ShareSDK.getPlatform(Wechat.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(mShareTitle);
            sp.setUrl(mArticleUrl);
            sp.setText(shareContent);
            sp.setImageUrl(shareImage);

            platform_wechat.setPlatformActionListener(this);
            platform_wechat.share(sp);
        } else {
            ToastUtils.showToast(this, "请先安装微信");
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // The outcome is not handled here. It is packed into a Message, with arg1 1 for success
        // and arg2 the action, and delivered to handleMessage through UIHandler.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The stack trace is printed, and msg.obj carries the Throwable rather than the platform.
        t.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // arg1 3 marks a cancelled share.
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dispatches on the arg1 set by the three callbacks. Only case 1 calls shareArticle, so
        // failed or cancelled shares are never reported to the server. The method returns false in
        // every case.
        switch (msg.what) {
            case MSG_ACTION_CCALLBACK: {
                switch (msg.arg1) {
                    case 1:
                        //成功
                        String text = "分享完成";
                        ToastUtils.showToast(getApplicationContext(), text);
                        // 分享文章成功调取接口
                        shareArticle(mRelationId, mShareTitle);
                        break;
                    case 2:
                        //失败
                        ToastUtils.showToast(getApplicationContext(), "分享失败");
                        break;
                    case 3:
                        //取消分享
                        ToastUtils.showToast(getApplicationContext(), "取消分享");
                        break;
                }
            }
            break;
        }
        return false;
    }
}
