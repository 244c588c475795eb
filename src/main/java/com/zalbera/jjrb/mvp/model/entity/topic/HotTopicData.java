package com.zalbera.jjrb.mvp.model.entity.topic;

/**
 * A hot topic (topic/popular, topic/list): its id, which opens the topic's news list, and its
 * name.
 */
public class HotTopicData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
