/*
 * Request body for adding or removing a favourite. The Context only goes to JBaseCommParam's
 * constructor, and the caller sets the three fields afterwards.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * news/collect: the article, its type, and 1 to collect or 0 to remove it.
 */
public class CollectionNewsParam extends JBaseCommParam {

    private String id;
    private int docType;
    /**
     * Defaults to 0, so a param whose setOperateType is never called asks for removal.
     */
    private int operateType;

    public CollectionNewsParam(Context context) {
        super(context);
    }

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

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
