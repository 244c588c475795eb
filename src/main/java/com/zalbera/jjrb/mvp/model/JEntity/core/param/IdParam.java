package com.zalbera.jjrb.mvp.model.JEntity.core.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

/**
 * The id of one news item (news/detail, news/newsInfo, news/atlas, news/click, ...), with its
 * docType where the server needs it.
 */
public class IdParam extends BaseParam2 {
    private String id;
    private int docType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }
}
