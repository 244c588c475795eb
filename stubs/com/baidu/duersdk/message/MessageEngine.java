// Stand-in for the DuerOS message engine (com.baidu.duersdk, not served). The assistant answers from Baidu's cloud,
// which cannot be reached here: every message is reported to the send listener as MSG_SENDFAILURE (on the main
// thread) and no reply is pushed. The messages sent are kept, oldest first.
package com.baidu.duersdk.message;

import android.os.Handler;
import android.os.Looper;

import com.baidu.duersdk.datas.DuerMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageEngine {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SendMessageData> sent = new ArrayList<>();
    private IReceiveMessageListener receiveListener;

    public void setReceiveMessageListener(IReceiveMessageListener listener) {
        this.receiveListener = listener;
    }

    public IReceiveMessageListener getReceiveMessageListener() {
        return receiveListener;
    }

    public void sendMessage(final SendMessageData data, final ISendMessageFinishListener listener) {
        synchronized (sent) {
            sent.add(data);
        }
        if (listener != null) {
            final DuerMessage message = new DuerMessage(data == null ? null : data.getQuery());
            handler.post(() -> listener.messageSendStatus(ISendMessageFinishListener.MSG_SENDSTATUS.MSG_SENDFAILURE, message, null));
        }
    }

    /** The messages sent so far, oldest first. */
    public List<SendMessageData> getSentMessages() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
