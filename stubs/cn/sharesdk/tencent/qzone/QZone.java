/*
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone): ShareSDK is served by no registry and sharing to
 * other apps cannot run here; only the platform name is used (ShareSDK.getPlatform).
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
