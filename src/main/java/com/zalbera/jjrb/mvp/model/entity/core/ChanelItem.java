/*
 * Models one navigation channel as a serializable bean. It holds an id, a display name, an int
 * channelType that callers compare against the CHANNEL_TYPE constants, child channels of the same
 * class, and int flags for editing and initial display. Fields are filled only through the no-arg
 * constructor and the setters, and the getters hand back the stored values and references
 * unchanged. Two methods derive an answer instead of returning a field: hasSubChannelIdList treats
 * null and empty the same, and isFixed turns the int flag into a boolean.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import java.io.Serializable;
import java.util.List;

public class ChanelItem implements Serializable {
    /**
     * 经济观点 频道id
     */
    public static final int CHANNEL_ID_ECONOMIC_VIEW_POINT = 801;

    /** channelType type: 2,快讯快报 */
    public static final int CHANNEL_TYPE_QUICK_TELEGRAPH = 2;
    /** channelType type: 3,新闻 */
    public static final int CHANNEL_TYPE_NEWS = 3;
    /** channelType type: 4,推荐 */
    public static final int CHANNEL_TYPE_RECOMMEND = 4;
    /** channelType type: 5,升级为专题 */
    public static final int CHANNEL_TYPE_UPDATE_TO_SPECIAL = 5;
    /** channelType type: 8： 本地 */
    public static final int CHANNEL_TYPE_LOCAL = 8;
    /** channelType type: 1： 专题 */
    public static final int CHANNEL_TYPE_SPECIAL = 1;
    /** channelType type: 7： 代表往期/订阅 */
    public static final int CHANNEL_TYPE_SUBSCRIBE = 7;
    /** channelType type: 21： 代表导航里边外链接 */
    public static final int CHANNEL_TYPE_EXTERNAL_LINK = 21;
    /** channelType type: 23： 代表精选 */
    public static final int CHANNEL_TYPE_SELECTED = 23;
    /** channelType type: 24： 代表视频 */
    public static final int CHANNEL_TYPE_VIDEO = 24;
    /** 专题 */
    public static final int CHANNEL_TYPE_TOPIC = 99;

    /**
     * Leaves every field at its Java default until the setters run, so getChannelType returns 0,
     * which matches none of the CHANNEL_TYPE constants, and getSubChannelIdList returns null.
     */
    public ChanelItem() {
    }

    /**
     * Kept fixed so serialized instances still load after compatible edits; changing it makes
     * existing serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6568381076426409346L;
    /**
     * 该频道的id
     */
    private long channelId;

    /**
     * 该频道的名字
     */
    private String name;

    /**
     * 该频道对应的动作
     * channelType=1：专题
     * channelType=2：快讯快报
     * channelType=3 ：新闻
     */
    private int channelType;

    /**
     * 该频道所有的子分类。
     * 只有在频道有子分类时，才有意义。
     */
    List<ChanelItem> subChannelIdList;

    private long relationId;

    /**
     * isFixed： 是否可以编辑：0：可编辑 1.不可编辑
     */
    private int isFixed;

    /**
     * initShow： 是否初始显示：0：初始不显示 1.初始显示
     */
    private int initShow;

    private String logo;
    private int homepageForm;
    private String  externalUrl;

    public long getChannelId() {
        return channelId;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public int getHomepageForm() {
        return homepageForm;
    }

    public int getInitShow() {
        return initShow;
    }

    public int getIsFixed() {
        return isFixed;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public long getRelationId() {
        return relationId;
    }

    public List<ChanelItem> getSubChannelIdList() {
        return subChannelIdList;
    }

    /**
     * Returns true only for a non-null list with at least one element, so both null and an empty
     * list give false. Callers can therefore test this before iterating getSubChannelIdList
     * without a separate null check.
     */
    public boolean hasSubChannelIdList(){
        return subChannelIdList != null && subChannelIdList.size() != 0;
    }

    /**
     * Any positive isFixed counts as not editable, so the documented 1 gives true and 0 gives
     * false; getIsFixed still returns the raw int.
     */
    public boolean isFixed() {
        return isFixed > 0;
    }



    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setHomepageForm(int homepageForm) {
        this.homepageForm = homepageForm;
    }

    public void setInitShow(int initShow) {
        this.initShow = initShow;
    }

    public void setIsFixed(int isFixed) {
        this.isFixed = isFixed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getSubChannelIdList and hasSubChannelIdList.
     */
    public void setSubChannelIdList(List<ChanelItem> subChannelIdList) {
        this.subChannelIdList = subChannelIdList;
    }
}
