/*
 * Extends the Context-built BaseCommParam with a single headimage string for a user head image
 * update request.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.entity.base.BaseCommParam;

public class UpdateUserHeadParam extends BaseCommParam {
    /**
     * Null until setHeadimage is called; the value is stored as given.
     */
    private String headimage;

    public UpdateUserHeadParam(Context context) {
        super(context);
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }
}
