/* Stand-in for the Baidu location SDK (com.baidu.location), not served: the answer of a location request. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    default void onReceivePoi(BDLocation location) {
    }
}
