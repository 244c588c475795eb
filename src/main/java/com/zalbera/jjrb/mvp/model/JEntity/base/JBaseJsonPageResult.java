/*
 * Generic paging envelope holding the page number, page size, total count, current count, item
 * list, a has-next flag and the URL for the next load. Every setter returns this, so a result can
 * be built in one chain, for example new
 * JBaseJsonPageResult<T>().setPageNum(1).setPageSize(20).setHasNext(true).
 */
package com.zalbera.jjrb.mvp.model.JEntity.base;

import java.util.List;

public class JBaseJsonPageResult<T> {

    // 分页页码
    private int pageNum;

    // 分页条数
    private int pageSize;

    // 总条数
    private int total;

    // 当前条数
    private int currentSize;

    // 数据
    private List<T> data;

    // 是否还有数据
    private boolean hasNext;

    // 加载更多数据的url地址
    private String nextJsonUrl;

    /**
     * Leaves all counts at 0, hasNext false, and data and nextJsonUrl null until they are set.
     */
    public JBaseJsonPageResult() {

    }

    public int getCurrentSize() {
        return currentSize;
    }

    /**
     * May return null, and nothing ties the list's size to currentSize or total.
     */
    public List<T> getData() {
        return data;
    }

    public String getNextJsonUrl() {
        return nextJsonUrl;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public JBaseJsonPageResult<T> setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
        return this;
    }

    public JBaseJsonPageResult<T> setData(List<T> data) {
        this.data = data;
        return this;
    }

    public JBaseJsonPageResult<T> setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        return this;
    }

    public JBaseJsonPageResult<T> setNextJsonUrl(String nextJsonUrl) {
        this.nextJsonUrl = nextJsonUrl;
        return this;
    }

    public JBaseJsonPageResult<T> setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public JBaseJsonPageResult<T> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public JBaseJsonPageResult<T> setTotal(int total) {
        this.total = total;
        return this;
    }
}
