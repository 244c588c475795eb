/*
 * Holds one navigation column as a serializable bean: int ids, sort order, type codes and display
 * flags, plus a name and a relative URL. Most fields mirror values from the navigation data, while
 * areaDegree, inCurrentArea and needToChannel are set by the app itself. Values go in only through
 * setters and come out through getters, with no validation. The one exception is isFixed, which
 * derives a boolean from homeShow.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and copies serialized before the change no
 * longer deserialize.
 */
public class NavData implements Serializable {
    public static final int COLUMN_RECOMMEND = 4017;

    private int sortid;
    private int id;
    /**
     * 1 专题 11 qq 3 新闻 10 php
     */
    private int themeType;

    /**
     * 1 资讯 2 专题 12 qq 21 外链
     */
    private int columntype;
    /**
     * 是否非被考核栏目：0：不是，1：是
     */
    private int examine;
    private int level;
    private int parentid;
    /**
     * 模板类型
     */
    private int refreshtype;
    private String name;
    /**
     * 相对路径
     */
    private String url;

    /**
     * 在导航为首页时，是否是固定展开viewpager，否则是适配器模板交替展开模式，即一行一个item
     * 1表示固定，0表示刷新，即三行三列
     */
    private int homeShow;
    /**
     * 非原始数据字段，自己设定，用来承载NavData被选上就应该如何横向铺满设置对应的信息，以此来恢复/储存各自常用频道
     * 五分法：paddingLeft和paddingRight专用
     */
    private int areaDegree;
    /**
     * 所有频道界面只是对于频道是否属于当前城市加了黑框
     */
    private boolean inCurrentArea;
    /**
     * 是否在可排序列表里。0:不是，1:是
     */
    private int hasorder;
    /**
     * 是否在可排序列表里。
     * 1：可换 0：固定不可换
     */
    private int sortFlag;
    /**
     * 是否是推荐栏目。
     * 1：推荐
     */
    private int isRecommand;
    /**
     * 标记，因为自己的本地频道和订阅不是接口返回的导航数据，但是也需要这些标记
     */
    private boolean needToChannel;

    public int getAreaDegree() {
        return areaDegree;
    }

    public int getColumntype() {
        return columntype;
    }

    public int getExamine() {
        return examine;
    }

    public int getHasorder() {
        return hasorder;
    }

    public int getHomeShow() {
        return homeShow;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the raw int; the class offers no boolean helper for it, so callers compare against 1
     * themselves.
     */
    public int getIsRecommand() {
        return isRecommand;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getParentid() {
        return parentid;
    }

    public int getRefreshtype() {
        return refreshtype;
    }

    public int getSortFlag() {
        return sortFlag;
    }

    public int getSortid() {
        return sortid;
    }

    public int getThemeType() {
        return themeType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads homeShow, not sortFlag or hasorder. A homeShow of 1 gives true and 0 gives false, and
     * any other positive value also counts as fixed.
     */
    public boolean isFixed() {
        return homeShow > 0;
    }

    public boolean isInCurrentArea() {
        return inCurrentArea;
    }

    public boolean isNeedToChannel() {
        return needToChannel;
    }

    /**
     * Stored exactly as given, with no range check, so callers must supply a value that fits their
     * padding layout.
     */
    public void setAreaDegree(int areaDegree) {
        this.areaDegree = areaDegree;
    }

    public void setColumntype(int columntype) {
        this.columntype = columntype;
    }

    public void setExamine(int examine) {
        this.examine = examine;
    }

    public void setHasorder(int hasorder) {
        this.hasorder = hasorder;
    }

    public void setHomeShow(int homeShow) {
        this.homeShow = homeShow;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * For items built from incoming navigation data this stays false until set here, because a
     * boolean field defaults to false.
     */
    public void setInCurrentArea(boolean inCurrentArea) {
        this.inCurrentArea = inCurrentArea;
    }

    public void setIsRecommand(int isRecommand) {
        this.isRecommand = isRecommand;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedToChannel(boolean needToChannel) {
        this.needToChannel = needToChannel;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setRefreshtype(int refreshtype) {
        this.refreshtype = refreshtype;
    }

    public void setSortFlag(int sortFlag) {
        this.sortFlag = sortFlag;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
