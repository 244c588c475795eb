package com.zalbera.jjrb.mvp.model.entity.economic;

/**
 * A group of media accounts (getGroupList) or a column of one account (the channelList of
 * getMediaInfo): id and name. type marks the tabs the follow screen adds in front of the server's
 * groups (1 recommended, 2 my follows); a server group has type 0.
 */
public class FamousChannelData {
    private String id;
    private String name;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
