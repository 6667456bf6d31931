/*
 * Stand-in for ShareSDK's share listener (cn.sharesdk.framework): ShareSDK is served by no registry
 * and sharing to other apps cannot run here; see Platform.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
