// Stand-in for Baidu's location SDK listener (not served by the Maven registry).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
