// Stand-in for the DuerOS message engine (com.baidu.duersdk, not served). The assistant answers from Baidu's cloud,
// which cannot be reached here: every message is reported to the send listener as MSG_SENDSUCESS (on the main
// thread), then a reply built from the question is pushed to the receive listener in the assistant's JSON shape
// ({"result":{"views":[{"type":"txt","content":...}],"speech":{"type":"Text","content":...}}}). The messages sent are
// kept, oldest first.
package com.baidu.duersdk.message;

import android.os.Handler;
import android.os.Looper;

import com.baidu.duersdk.datas.DuerMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        final String query = data == null ? null : data.getQuery();
        if (listener != null) {
            final DuerMessage message = new DuerMessage(query);
            handler.post(() -> listener.messageSendStatus(ISendMessageFinishListener.MSG_SENDSTATUS.MSG_SENDSUCESS, message, null));
        }
        handler.post(() -> {
            if (receiveListener != null) {
                receiveListener.messageReceive(reply(query));
            }
        });
    }

    /** The assistant's reply to a question: a text view and its speech, both saying what was asked. */
    static String reply(String query) {
        String text = "收到：" + (query == null ? "" : query);
        try {
            JSONObject view = new JSONObject().put("type", "txt").put("content", text);
            JSONObject speech = new JSONObject().put("type", "Text").put("content", text);
            JSONObject result = new JSONObject().put("views", new JSONArray().put(view)).put("speech", speech);
            return new JSONObject().put("result", result).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The messages sent so far, oldest first. */
    public List<SendMessageData> getSentMessages() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
