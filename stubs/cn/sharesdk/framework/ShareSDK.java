/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework): ShareSDK is served by no registry and
 * sharing to other apps cannot run here; it hands out a Platform for a platform name.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
