// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): the SDK instance.
package com.baidu.duersdk;

public final class DuerSDKFactory {

    private DuerSDKFactory() {
    }

    public static DuerSDK getDuerSDK() {
        return DuerSDKImpl.getInstance();
    }
}
