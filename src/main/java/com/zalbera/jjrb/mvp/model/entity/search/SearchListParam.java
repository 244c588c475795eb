/*
 * Request parameters for a search list: a page counter and the search text, added to the common
 * fields of JBaseCommParam, whose constructor is handed the Context.
 */
package com.zalbera.jjrb.mvp.model.entity.search;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class SearchListParam extends JBaseCommParam {
    /**
     * Page counter; it stays 0 until setCurrent is called, since no initializer sets it.
     */
    private int current;
    private String searchContent;

    public SearchListParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
