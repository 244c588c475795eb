package com.zalbera.jjrb.mvp.model.entity.entity;

/**
 * One channel (tab) of a media account, as listed under the key channelLsit of MediaData.
 */
public class MediaChannelData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
