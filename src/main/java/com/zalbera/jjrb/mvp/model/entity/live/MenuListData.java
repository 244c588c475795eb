/*
 * Holds one menu entry as plain fields, each with a getter and a setter, and has no logic of its
 * own. String fields start as null and int fields start at 0. No method here checks, converts or
 * combines a value, so whatever a setter receives is what the matching getter returns.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

public class MenuListData {

    private String txtDesc;
    private String menuUrl;
    /**
     * isShow is an int, not a boolean, so any number supplied is kept as it is; nothing in this
     * class turns it into a flag.
     */
    private int isShow;
    private int contentAttachType;
    /**
     * attChannelId and attChannelName are stored separately, with no check that they describe the
     * same channel.
     */
    private String attChannelId;
    private int menuType;
    private String liveId;
    private String id;
    private String attChannelName;
    private String name;
    /**
     * sort is only stored; this class neither compares entries nor orders a list by it, so
     * ordering is up to whoever reads the value.
     */
    private int sort;
    private String siteId;

    public String getAttChannelId() {
        return attChannelId;
    }

    public String getAttChannelName() {
        return attChannelName;
    }

    public int getContentAttachType() {
        return contentAttachType;
    }

    public String getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getMenuType() {
        return menuType;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getName() {
        return name;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSort() {
        return sort;
    }

    public String getTxtDesc() {
        return txtDesc;
    }

    public void setAttChannelId(String attChannelId) {
        this.attChannelId = attChannelId;
    }

    public void setAttChannelName(String attChannelName) {
        this.attChannelName = attChannelName;
    }

    public void setContentAttachType(int contentAttachType) {
        this.contentAttachType = contentAttachType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTxtDesc(String txtDesc) {
        this.txtDesc = txtDesc;
    }
}
