/*
 * Stand-in for Baidu's location listener (com.baidu.location): the Baidu location SDK is served by
 * no registry and its location service cannot run here; see LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
