/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): ShareSDK is served by no registry and sharing to
 * other apps cannot run here; only the platform name is used (ShareSDK.getPlatform).
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
