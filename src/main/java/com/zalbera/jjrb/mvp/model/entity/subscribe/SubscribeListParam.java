/*
 * Request parameters for a subscription list: a page counter, a subscribe type and a recommend
 * flag that follows from the type.
 */
package com.zalbera.jjrb.mvp.model.entity.subscribe;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class SubscribeListParam extends JBaseCommParam {
    private int current;
    private boolean recommend;
    private int subscribeType;

    public SubscribeListParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    /**
     * Also overwrites recommend: -1 sets it true and any other value sets it false, so
     * setSubscribeType(-1) gives true and setSubscribeType(2) gives false. A later setRecommend
     * call is the only way to make the two disagree.
     */
    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
        if (this.subscribeType==-1){
            this.setRecommend(true);
        }else {
            this.setRecommend(false);
        }
    }
}
