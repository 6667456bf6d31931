/*
 * Stand-in for JPush's alias callback (cn.jpush.android.api): JPush is served by no registry and its
 * push service cannot run here; see JPushInterface.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
