/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments): ShareSDK is served by no registry and sharing to
 * other apps cannot run here; only the platform name is used (ShareSDK.getPlatform).
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
