/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq): ShareSDK is served by no registry and sharing to
 * other apps cannot run here; only the platform name is used (ShareSDK.getPlatform).
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
