package com.zalbera.jjrb.mvp.model.JEntity.base;

import java.util.List;

/**
 * A page of a paged list: the items (records), the total count, the page size, the page number
 * (from 1) and the number of pages.
 */
public class JPage<T> {
    private List<T> records;
    private long total;
    private int size;
    private int current;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
