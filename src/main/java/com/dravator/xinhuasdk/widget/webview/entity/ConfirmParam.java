package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Parameters of the page's confirm call (JsInterface.confirm): a two-button dialog; the index of the
 * pressed button goes back to the page (ConfirmResult).
 */
public class ConfirmParam {
    /** 标题 */
    private String title;
    /** 内容 */
    private String content;
    /** 确定按钮文字 */
    private String confirmText;
    /** 取消按钮文字 */
    private String cancelText;
    /** 按下确定时回传的值 */
    private String confirmIndex;
    /** 按下取消时回传的值 */
    private String cancelIndex;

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

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getConfirmIndex() {
        return confirmIndex;
    }

    public void setConfirmIndex(String confirmIndex) {
        this.confirmIndex = confirmIndex;
    }

    public String getCancelIndex() {
        return cancelIndex;
    }

    public void setCancelIndex(String cancelIndex) {
        this.cancelIndex = cancelIndex;
    }
}
