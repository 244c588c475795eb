/*
 * List parameters extended with a string id and an int childSize.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;

public class GetCommentParam extends BaseListParam {
    /**
     * Defaults to 2 when never set; setChildSize stores any int, zero or negative included,
     * without a check.
     */
    private int childSize=2;
    private String id;

    public int getChildSize() {
        return childSize;
    }

    public String getId() {
        return id;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public void setId(String id) {
        this.id = id;
    }
}
