/*
 * Adds one int, isGroup, to BaseParam2; it stays 0 until setIsGroup stores another value.
 */
package com.zalbera.jjrb.mvp.model.entity.economic.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

public class GetRecommendMediaListParam extends BaseParam2 {
    private int isGroup;

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }
}
