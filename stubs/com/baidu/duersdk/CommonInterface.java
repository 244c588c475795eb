// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): what every engine of the SDK offers.
package com.baidu.duersdk;

public interface CommonInterface {
    boolean isAvailable();

    void destory();
}
