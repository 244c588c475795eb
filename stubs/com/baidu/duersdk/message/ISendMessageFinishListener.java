// Stand-in for the Baidu DuerOS SDK core (com.baidu.duersdk, not served): the outcome of sending a message.
package com.baidu.duersdk.message;

import com.baidu.duersdk.datas.DuerMessage;

import org.json.JSONObject;

public interface ISendMessageFinishListener {

    enum MSG_SENDSTATUS {
        MSG_SENDSUCESS, MSG_SENDFAILURE
    }

    void messageSendStatus(MSG_SENDSTATUS status, DuerMessage message, JSONObject result);
}
