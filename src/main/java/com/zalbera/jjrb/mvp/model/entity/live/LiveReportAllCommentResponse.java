/*
 * Holds one page of comment results with a status, a message, a page count, a page size and the
 * item list; the setters return this so calls can be chained.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import java.util.List;

public class LiveReportAllCommentResponse {
    /**
     * status and msg are public, so they can also be written directly without going through the
     * chained setters.
     */
    public int status;//请求状态码；200:success
    public String msg;//请求消息

    private int pages;//总页数
    private int pageSize;//每页数量
    private List<LiveCommentItemData> list;//评论数组

    public int getStatus() {
        return status;
    }

    public LiveReportAllCommentResponse setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public LiveReportAllCommentResponse setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getPages() {
        return pages;
    }

    public LiveReportAllCommentResponse setPages(int pages) {
        this.pages = pages;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public LiveReportAllCommentResponse setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public List<LiveCommentItemData> getList() {
        return list;
    }

    public LiveReportAllCommentResponse setList(List<LiveCommentItemData> list) {
        this.list = list;
        return this;
    }

    /**
     * status defaults to 0, so a response whose status was never set reports failure.
     */
    public boolean isSuccess() {
        return status == 200;
    }
}
