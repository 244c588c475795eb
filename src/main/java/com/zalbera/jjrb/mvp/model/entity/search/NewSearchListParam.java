package com.zalbera.jjrb.mvp.model.entity.search;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;

/**
 * News search (content/search): keyword and page from BaseListParam, the kind of content
 * ("" all, "picText", "video", "newspaper", "theme") and, for a solicit search, the theme to search
 * in.
 */
public class NewSearchListParam extends BaseListParam {
    private String searchType;
    private String themeId;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
