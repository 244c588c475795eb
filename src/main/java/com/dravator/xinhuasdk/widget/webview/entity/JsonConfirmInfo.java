/*
 * Carries a two-button dialog from the page: title and message for the body, btnSure and btnCancel
 * for the button labels, and sureValue and cancelValue as two strings that can be sent back. It is
 * a plain bean with no checks, so any field may be null.
 */
package com.dravator.xinhuasdk.widget.webview.entity;

/**
 * Parameters of the page's confirm call (XyJavaScriptInterface): the value of the pressed button goes back
 * to the page.
 */
public class JsonConfirmInfo {
    private String title;
    private String message;
    private String btnSure;
    private String btnCancel;
    /**
     * The values are kept as strings, like ConfirmParam's indexes, so no numeric parsing happens
     * in this bean.
     */
    private String sureValue;
    private String cancelValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBtnSure() {
        return btnSure;
    }

    public void setBtnSure(String btnSure) {
        this.btnSure = btnSure;
    }

    public String getBtnCancel() {
        return btnCancel;
    }

    public void setBtnCancel(String btnCancel) {
        this.btnCancel = btnCancel;
    }

    public String getSureValue() {
        return sureValue;
    }

    public void setSureValue(String sureValue) {
        this.sureValue = sureValue;
    }

    public String getCancelValue() {
        return cancelValue;
    }

    public void setCancelValue(String cancelValue) {
        this.cancelValue = cancelValue;
    }
}
