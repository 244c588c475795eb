package com.zalbera.jjrb.mvp.model.entity.topic;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * Request of one page of topics (topic/list): the page (from 1) and an optional name to search
 * for.
 */
public class TopicListParam extends JBaseCommParam {
    private int current;
    private String name;

    public TopicListParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
