package com.zalbera.jjrb.mvp.model.entity.subscribe;

/**
 * A type of subscription accounts in the directory (subscribe/typeList). The type with sort 0 is
 * the recommended one; the others list their accounts by id.
 */
public class SubscribeTypeEntity {
    private int id;
    private String name;
    private int sort;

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
