package com.zalbera.jjrb.mvp.model.entity.base;

import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import java.util.List;

/**
 * Paged list reply of the economic (media account) endpoints:
 * {"status":"200","msg":"...","list":[...],"pages":3}. pages is the number of pages there are,
 * so a page number below it means more can be loaded.
 */
public class BaseListResult<T> extends BaseResult3 {
    private List<T> list;
    private int pages;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
