// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): the SDK's own location, which it has none
// of here.
package com.baidu.duersdk;

public class BDLocation {

    public boolean isAvailable() {
        return false;
    }
}
