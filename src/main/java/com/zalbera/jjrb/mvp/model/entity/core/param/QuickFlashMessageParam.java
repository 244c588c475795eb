/*
 * Request parameters for the flash message home list: the common parameters from a Context plus a
 * current page value.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * @describe：分分秒秒首页请求列表请求参数
 */

public class QuickFlashMessageParam extends JBaseCommParam {

    /**
     * Defaults to 0 until setCurrent is called.
     */
    private int current;

    public QuickFlashMessageParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
