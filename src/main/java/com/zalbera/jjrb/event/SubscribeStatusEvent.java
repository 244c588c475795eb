/*
 * A mutable holder that Gson can fill from the page's JSON: the no-arg constructor lets Gson
 * create it, and the setters allow manual construction in steps.
 */
package com.zalbera.jjrb.event;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 订阅状态变化通知；页面的 js 以 '{"id":订阅号编号,"status":true/false}' 传入
 * </pre>
 */
public class SubscribeStatusEvent {
    /**
     * Gson reads "id" and also accepts "subscribeId" on input. When serializing, it writes the key
     * as "id".
     */
    @SerializedName(value = "id", alternate = {"subscribeId"})
    private String subscribeId;
    /**
     * Stays false when the id-only constructor is used or when the JSON omits "status".
     */
    private boolean status;

    public SubscribeStatusEvent() {
    }

    public SubscribeStatusEvent(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
