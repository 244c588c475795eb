package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * duiba/genurl's answer: the points-mall address with the user's login in it.
 */
public class DuibaEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
