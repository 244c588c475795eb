/*
 * Event carrying one flag that says whether the edit view should be shown; the constructor sets it
 * and setShowEditView can change it later.
 */
package com.zalbera.jjrb.event;

/**
 * <pre>
 *     desc   :收藏编辑状态改变通知
 * </pre>
 */
public class FavEditEvent {

    private boolean isShowEditView;

    public FavEditEvent(boolean isShowEditView) {
        this.isShowEditView = isShowEditView;
    }

    public boolean isShowEditView() {
        return isShowEditView;
    }

    public void setShowEditView(boolean showEditView) {
        isShowEditView = showEditView;
    }
}
