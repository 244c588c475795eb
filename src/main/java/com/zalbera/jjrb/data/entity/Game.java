/*
 * Serializable bean with five String fields and only the default constructor, so every field stays
 * null until its setter runs; being Serializable lets a Game go into a Bundle or Intent extra.
 */
package com.zalbera.jjrb.data.entity;

import java.io.Serializable;

/**
 * 游戏：名称、简介、图标和打开的网页
 */
public class Game implements Serializable {

    private String id;
    private String name;
    private String summary;
    private String icon;
    private String url;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
