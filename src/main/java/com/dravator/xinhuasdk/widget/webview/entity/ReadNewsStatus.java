package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Sent back to the page by webJSBridge.readNewsStatus: "playing", "paused" or "stop".
 */
public class ReadNewsStatus {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
