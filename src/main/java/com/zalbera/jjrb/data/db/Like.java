package com.zalbera.jjrb.data.db;

/**
 * A like this device gave: the liked thing's id ("type-id" for posts, "cmt-id" for comments), its type and when.
 */
public class Like {

    private String id;
    private String type;
    private Long time;

    public Like() {
    }

    public Like(String id, String type, Long time) {
        this.id = id;
        this.type = type;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
