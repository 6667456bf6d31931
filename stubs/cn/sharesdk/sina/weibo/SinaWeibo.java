/*
 * Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo): ShareSDK is served by no registry and sharing to
 * other apps cannot run here; only the platform name is used (ShareSDK.getPlatform).
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
