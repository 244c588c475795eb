// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): a reply pushed by the assistant (JSON).
package com.baidu.duersdk.message;

public interface IReceiveMessageListener {
    void messageReceive(String message);
}
