/*
 * Fixed request parameters: recommend true, subscribeType 2 and current 1 are set when the object
 * is built, and no method here changes them.
 */
package com.zalbera.jjrb.mvp.model.entity.subscribe;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class SuggestSubscribeListParam extends JBaseCommParam {
    private Boolean recommend =true;
    private int subscribeType = 2;
    private int current = 1;

    public SuggestSubscribeListParam(Context context) {
        super(context);
    }
}
