package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Parameters of the page's alert call (JsInterface.alert): a message box with one button.
 */
public class AlertParam {
    /** 标题 */
    private String title;
    /** 内容 */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
