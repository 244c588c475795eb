package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Sent back to the page by webJSBridge.confirm: the index of the button pressed.
 */
public class ConfirmResult {
    private String buttonIndex;

    public String getButtonIndex() {
        return buttonIndex;
    }

    public void setButtonIndex(String buttonIndex) {
        this.buttonIndex = buttonIndex;
    }
}
