package com.prirovel.push.mvp.model.entity;

import java.util.List;

/**
 * A page of push-streaming records.
 */
public class PushRecordsResponse extends BaseResponse {
    private int pages;
    private int pageSize;
    private List<PushRecordListData> list;

    public int getPages() {
        return pages;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** Null when the reply had no list. */
    public List<PushRecordListData> getList() {
        return list;
    }

    public void setList(List<PushRecordListData> list) {
        this.list = list;
    }
}
