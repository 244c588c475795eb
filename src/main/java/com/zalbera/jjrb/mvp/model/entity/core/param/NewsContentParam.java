package com.zalbera.jjrb.mvp.model.entity.core.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * The body of news/getNewsContent: one news item's id and docType, whose text (HTML) the server
 * answers.
 */
public class NewsContentParam extends BaseParam2 {
    private String id;
    private int docType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = String.valueOf(id);
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }
}
