/*
 * Sends the current share payload to one platform per method: ShareSDK for Weibo, QQ, QZone,
 * WeChat and WeChat Moments, plus the Alipay share API. Each method builds fresh parameters from
 * the static fields AppUtils.CONTENT, IMG_PATH, URL and ConstantUtils.TITLE, and sets only those
 * that are non-blank, so callers must assign these fields first. ShareSDK results come back
 * through the listener passed in; the Alipay path hands its request to the given IAPApi.
 */
package com.jalnovia.main.utlis;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

public class ShareUtils {


    /**
     * 微博分享
     */
    public static void sinaShare(cn.sharesdk.framework.PlatformActionListener platformActionListener) {

        // Weibo receives only the text and the image; no title or link is sent.
        Platform.ShareParams sp = new Platform.ShareParams();
        if (AppUtils.isNotEmpty(AppUtils.CONTENT)) {
            sp.setText(AppUtils.CONTENT);//内容

        }
        if (AppUtils.isNotEmpty(AppUtils.IMG_PATH)) {
            sp.setImageUrl(AppUtils.IMG_PATH);
        }
        // The platform is looked up on every share, and the listener is attached just before
        // share() so this call's callbacks reach it.
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        sina.share(sp);
    }

    /**
     * qq分享
     */
    public static void qqShare(cn.sharesdk.framework.PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // TITLE fills both the title and the site name for QQ.
        if (AppUtils.isNotEmpty(ConstantUtils.TITLE)) {
            sp.setTitle(ConstantUtils.TITLE);//标题
            sp.setSite(ConstantUtils.TITLE);
        }
        if (AppUtils.isNotEmpty(AppUtils.CONTENT)) {
            sp.setText(AppUtils.CONTENT);//内容
        }
        if (AppUtils.isNotEmpty(AppUtils.URL)) {
            sp.setTitleUrl(AppUtils.URL); //网站的链接地址
        }
        if (AppUtils.isNotEmpty(AppUtils.IMG_PATH)) {
            sp.setImageUrl(AppUtils.IMG_PATH);
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }

    /**
     * qq分享空间
     */
    public static void qzoneShare(cn.sharesdk.framework.PlatformActionListener platformActionListener) {
        // Builds the same parameters as qqShare, with the link in titleUrl, but sends them to
        // QZone.
        Platform.ShareParams sp = new Platform.ShareParams();
        if (AppUtils.isNotEmpty(ConstantUtils.TITLE)) {
            sp.setTitle(ConstantUtils.TITLE);//标题
            sp.setSite(ConstantUtils.TITLE);
        }
        if (AppUtils.isNotEmpty(AppUtils.CONTENT)) {
            sp.setText(AppUtils.CONTENT);//内容
        }
        if (AppUtils.isNotEmpty(AppUtils.URL)) {
            sp.setTitleUrl(AppUtils.URL); //网站的链接地址
        }
        if (AppUtils.isNotEmpty(AppUtils.IMG_PATH)) {
            sp.setImageUrl(AppUtils.IMG_PATH);
        }
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }


    /**
     * 微信朋友圈
     */
    public static void wechatMomentsShare(PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();

        if (AppUtils.isNotEmpty(ConstantUtils.TITLE)) {
        }
        // Moments uses CONTENT as the title and sends no separate text.
        if (AppUtils.isNotEmpty(AppUtils.CONTENT)) {
            sp.setTitle(AppUtils.CONTENT);
        }
        if (AppUtils.isNotEmpty(AppUtils.IMG_PATH)) {
            sp.setImageUrl(AppUtils.IMG_PATH);
        }
        if (AppUtils.isNotEmpty(AppUtils.URL)) {
            sp.setUrl(AppUtils.URL); //网站的链接地址
        }
        //分享类型：网页
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(platformActionListener);
        wechatMoments.share(sp);
    }

    /**
     * 微信分享
     */
    public static void wechatShare(cn.sharesdk.framework.PlatformActionListener platformActionListener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Unlike QQ, the link goes into url rather than titleUrl, no site name is set, and the
        // share type is a web page.
        if (AppUtils.isNotEmpty(ConstantUtils.TITLE)) {
            sp.setTitle(ConstantUtils.TITLE);//标题
        }
        if (AppUtils.isNotEmpty(AppUtils.CONTENT)) {
            sp.setText(AppUtils.CONTENT);//内容
        }
        if (AppUtils.isNotEmpty(AppUtils.URL)) {
            sp.setUrl(AppUtils.URL); //网站的链接地址
        }
        if (AppUtils.isNotEmpty(AppUtils.IMG_PATH)) {
            sp.setImageUrl(AppUtils.IMG_PATH);
        }

        //分享类型：网页
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);
    }

    /**
     * 支付宝分享
     */
    public static void alipayShare(IAPApi api) {
        // The link goes on the page object and the text fields on the message, which then wraps
        // the page object.
        APWebPageObject webPageObject = new APWebPageObject();
        APMediaMessage webMessage = new APMediaMessage();
        if (AppUtils.isNotEmpty(ConstantUtils.TITLE)) {
            webMessage.title = ConstantUtils.TITLE;//标题
        }
        if (AppUtils.isNotEmpty(AppUtils.CONTENT)) {
            webMessage.description = AppUtils.CONTENT;//内容
        }
        if (AppUtils.isNotEmpty(AppUtils.URL)) {
            webPageObject.webpageUrl = AppUtils.URL; //网站的链接地址
        }
        if (AppUtils.isNotEmpty(AppUtils.IMG_PATH)) {
            webMessage.thumbUrl = AppUtils.IMG_PATH;
        }
        webMessage.mediaObject = webPageObject;
        SendMessageToZFB.Req webReq = new SendMessageToZFB.Req();
        webReq.message = webMessage;
        // Tags the request with "webpage" plus the current millisecond count so requests can be
        // told apart.
        webReq.transaction = buildTransaction("webpage");
        // scene is set to 1 only when the installed Alipay reports a version code below 101;
        // otherwise it keeps its default.
        if (api.getZFBVersionCode() < 101) {
            webReq.scene = 1;
        }
        api.sendReq(webReq);
    }


    /**
     * A null type gives just the millisecond count; otherwise the type is prefixed, so "webpage"
     * is followed by the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
