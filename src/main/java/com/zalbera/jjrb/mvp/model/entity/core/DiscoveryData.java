package com.zalbera.jjrb.mvp.model.entity.core;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One entry of the discovery page: a group (with child items) or a service. type is the list
 * row type: 2 is a content ("JING句") entry, 1 a group of services shown as a grid.
 */
public class DiscoveryData implements MultiItemEntity {
    public static final int TYPE_SERVICE = 1;
    public static final int TYPE_CONTENT = 2;

    private String id;
    private String name;
    private String icon;
    private String url;
    private String remark;
    private int type;
    private List<DiscoveryData> items;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DiscoveryData> getItems() {
        return items;
    }

    public void setItems(List<DiscoveryData> items) {
        this.items = items;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
