/*
 * Request for one page of a topic's news. It holds the topic id and the page number, plus whatever
 * the context-built JBaseCommParam adds.
 */
package com.zalbera.jjrb.mvp.model.entity.topic;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

/**
 * One page (from 1) of the news of a topic (topic/news/list).
 */
public class TopicNewsParam extends JBaseCommParam {
    /**
     * The page number; it stays 0 until setCurrent is called.
     */
    private int current;
    private int id;

    public TopicNewsParam(Context context) {
        super(context);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
