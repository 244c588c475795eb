/*
 * Wraps one live detail reply: a status string, a message, a timestamp, an optional content type,
 * the LiveNewDetailData record and a menu list, all set and read through plain accessors.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import java.util.List;

public class LiveNewDetailResponse {
    private Integer contentType;
    private LiveNewDetailData data;
    private String dataType;
    private List<MenuListData> menuList;
    private String msg;
    private String status;
    private long timeStamp;

    /**
     * Returns the boxed Integer, which is null until set, so unboxing it to an int can throw.
     */
    public Integer getContentType() {
        return contentType;
    }

    public LiveNewDetailData getData() {
        return data;
    }

    public String getDataType() {
        return dataType;
    }

    public List<MenuListData> getMenuList() {
        return menuList;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Succeeds only when status is exactly the string "200"; a null status, or one with spaces
     * such as " 200", yields false.
     */
    public boolean isSuccess() {
        return "200".equals(status);
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setData(LiveNewDetailData data) {
        this.data = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setMenuList(List<MenuListData> menuList) {
        this.menuList = menuList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
