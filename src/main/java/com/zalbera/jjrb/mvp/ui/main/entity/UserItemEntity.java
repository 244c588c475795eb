package com.zalbera.jjrb.mvp.ui.main.entity;

/**
 * One row of the user-centre list: its name and its icon resource.
 */
public class UserItemEntity {
    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
