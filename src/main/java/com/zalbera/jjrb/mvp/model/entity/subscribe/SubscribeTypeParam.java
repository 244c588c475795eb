/*
 * Request parameters that add only a page counter, current, to JBaseCommParam; it is 0 until
 * setCurrent is called.
 */
package com.zalbera.jjrb.mvp.model.entity.subscribe;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class SubscribeTypeParam extends JBaseCommParam {
    private int current;

    public SubscribeTypeParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
