/*
 * Request parameters that add only a page counter, current, to JBaseCommParam; the Context goes
 * straight to the parent constructor, and current stays 0 until set.
 */
package com.zalbera.jjrb.mvp.model.entity.subscribe;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class MySubscribeParam extends JBaseCommParam {
    private int current;

    public MySubscribeParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
