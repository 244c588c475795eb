/*
 * Request parameters that name one subscription target by a string id and an integer type, added
 * to JBaseCommParam's fields.
 */
package com.zalbera.jjrb.mvp.model.entity.subscribe;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class SubscribeParam extends JBaseCommParam {
    /**
     * Held as a String here, unlike the long subscribeId in SubscribeNewsListParam.
     */
    private String subscribeId;
    private int type;

    public SubscribeParam(Context context) {
        super(context);
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public int getType() {
        return type;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
