/*
 * Request body holding one notification id. The id defaults to 0 until setId runs, and the Context
 * is only passed on to JBaseCommParam.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * lottery/editReadState: the notification to mark read.
 */
public class IsReadStateNotificationParam extends JBaseCommParam {

    private long id;

    public IsReadStateNotificationParam(Context context) {
        super(context);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
