/*
 * Wraps one entry of a live list: an id, a content type, a showType flag and a LiveItemData
 * payload. The payload is held by reference and stays null until setData is called.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

public class LiveListData {

    private String id;
    private int contentType;
    private LiveItemData data;
    /**
     * showType : 1显示头部 2不显示
     */
    private int showType;

    public int getContentType() {
        return contentType;
    }

    public LiveItemData getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public int getShowType() {
        return showType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setData(LiveItemData data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
