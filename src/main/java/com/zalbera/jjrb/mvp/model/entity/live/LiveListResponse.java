/*
 * Holds one page of a live-list reply: a main list and a notice list of LiveListData, page counts,
 * hasLiving/hasReplay flags, a status code with its message, and an id StringBuilder. isSuccess
 * decides success only by status being exactly 200. Any other code, including the default 0 of a
 * response whose status was never set, counts as failure.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import java.util.List;

public class LiveListResponse {

    private boolean hasLiving;
    private boolean hasReplay;

    /**
     * Both lists stay null until set, so callers must check for null before iterating over them.
     */
    private List<LiveListData> list;
    private List<LiveListData> noticeList;
    /**
     * msg and status are public, so they can be written directly as well as through their setters.
     * isSuccess reads the field either way.
     */
    public String msg;

    private int pages;
    private int pageSize;
    public int status;
    /**
     * A mutable StringBuilder handed out by reference, so appending to the object returned by
     * getmIds changes the content held here.
     */
    private StringBuilder mIds;

    public List<LiveListData> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public List<LiveListData> getNoticeList() {
        return noticeList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getStatus() {
        return status;
    }

    public StringBuilder getmIds() {
        return mIds;
    }

    public boolean isHasLiving() {
        return hasLiving;
    }

    public boolean isHasReplay() {
        return hasReplay;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    public void setHasLiving(boolean hasLiving) {
        this.hasLiving = hasLiving;
    }

    public void setHasReplay(boolean hasReplay) {
        this.hasReplay = hasReplay;
    }

    public void setList(List<LiveListData> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoticeList(List<LiveListData> noticeList) {
        this.noticeList = noticeList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setmIds(StringBuilder mIds) {
        this.mIds = mIds;
    }
}
