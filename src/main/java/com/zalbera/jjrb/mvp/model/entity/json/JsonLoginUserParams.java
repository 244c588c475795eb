package com.zalbera.jjrb.mvp.model.entity.json;

/**
 * Who just logged in, as LoginEvent carries it: id, name and picture.
 */
public class JsonLoginUserParams {

    private long userId;
    private String userName;
    private String headImage;

    public JsonLoginUserParams(long userId, String userName, String headImage) {
        this.userId = userId;
        this.userName = userName;
        this.headImage = headImage;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImage() {
        return headImage;
    }
}
