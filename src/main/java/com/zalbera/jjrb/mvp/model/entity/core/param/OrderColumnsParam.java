/*
 * Request parameters for ordering columns: the common parameters from a Context plus an untyped
 * list of channel ids.
 */
package com.zalbera.jjrb.mvp.model.entity.core.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

import java.util.List;

public class OrderColumnsParam extends JBaseCommParam {

    public List channelIds;

    public OrderColumnsParam(Context context) {
        super(context);
    }

    public List getChannelIds() {
        return channelIds;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setChannelIds(List channelIds) {
        this.channelIds = channelIds;
    }
}
