/*
 * Holds the text of a confirmation prompt (a title, a message, two button labels and a value for
 * each button) as a mutable bean with one getter and one setter per field and no checks on any
 * value.
 */
package com.zalbera.jjrb.mvp.model.entity.json;

public class JsonConfirmInfo {
    private String btnCancel;
    private String btnSure;
    /**
     * cancelValue and sureValue are kept apart from the labels btnCancel and btnSure, so the text
     * shown on a button and the value tied to it can differ.
     */
    private String cancelValue;
    private String message;
    private String sureValue;
    private String title;

    public String getBtnCancel() {
        return this.btnCancel;
    }

    public String getBtnSure() {
        return this.btnSure;
    }

    public String getCancelValue() {
        return this.cancelValue;
    }

    public String getMessage() {
        return this.message;
    }

    public String getSureValue() {
        return this.sureValue;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBtnCancel(String btnCancel) {
        this.btnCancel = btnCancel;
    }

    public void setBtnSure(String btnSure) {
        this.btnSure = btnSure;
    }

    public void setCancelValue(String cancelValue) {
        this.cancelValue = cancelValue;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSureValue(String sureValue) {
        this.sureValue = sureValue;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
