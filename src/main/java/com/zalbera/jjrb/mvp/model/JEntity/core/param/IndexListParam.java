package com.zalbera.jjrb.mvp.model.JEntity.core.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * One page of a channel's news (news/list): channel id and type, page number (from 1) and the
 * currentTime the server returned with the first page, so later pages continue the same list.
 */
public class IndexListParam extends JBaseCommParam {
    private long channelId;
    private int channelType;
    private int current;
    private int size = 20;
    private String currentTime;

    public IndexListParam(Context context) {
        super(context);
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
