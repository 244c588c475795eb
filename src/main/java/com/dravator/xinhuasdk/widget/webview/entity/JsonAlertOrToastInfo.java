package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Parameters of the page's alert and toast calls (XyJavaScriptInterface); type "long" or "short" is the
 * toast's duration.
 */
public class JsonAlertOrToastInfo {
    private String title;
    private String text;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
