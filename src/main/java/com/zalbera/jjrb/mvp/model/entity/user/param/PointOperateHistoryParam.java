/*
 * Adds an int current value to the Context-built JBaseCommParam for a point operation history
 * request.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class PointOperateHistoryParam extends JBaseCommParam {

    /**
     * Defaults to 0 until setCurrent is called; no range is enforced.
     */
    private int current;

    public PointOperateHistoryParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
