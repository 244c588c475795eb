package com.zalbera.jjrb.mvp.model.entity.base;

/**
 * Request of a paged list: the common parameters, the page number (from 1), the page size and an
 * optional search keyword.
 */
public class BaseListParam extends BaseParam2 {
    private int pageNum = 1;
    private int pageSize = 10;
    private String keyword;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
