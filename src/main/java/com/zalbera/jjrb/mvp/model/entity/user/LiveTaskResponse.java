package com.zalbera.jjrb.mvp.model.entity.user;

import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailData;

import java.util.List;

/**
 * A page of lives from the scene server: a reporter's live tasks, or the lives the user booked.
 * Each row carries the live's id and its detail.
 */
public class LiveTaskResponse {

    private static final int SUCCESS = 200;

    public int status;
    public String msg;
    private int pages;
    private int pageSize;
    private List<ItemBean> list;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getPages() {
        return pages;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** Null when the reply had no list. */
    public List<ItemBean> getList() {
        return list;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    public static class ItemBean {
        private String id;
        private LiveNewDetailData data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public LiveNewDetailData getData() {
            return data;
        }

        public void setData(LiveNewDetailData data) {
            this.data = data;
        }
    }
}
