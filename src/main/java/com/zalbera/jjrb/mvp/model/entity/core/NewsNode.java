/*
 * Wraps one NewsData record as an entry for a multi-type list adapter and adds state kept only on
 * the client: a read flag, a group name, a list position, a theme id, a replace flag and a display
 * type. Most getters pass straight through to the wrapped record, so they throw
 * NullPointerException when the node was built with the no-argument constructor. getItemType works
 * out the display type from the record's doctype, first image and showtype, and stores it on the
 * node. The node is Parcelable, and its parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implements MultiItemEntity so the adapter can choose a layout from getItemType, and Parcelable
 * so nodes can be passed in Bundles and Intents.
 */
public class NewsNode implements MultiItemEntity, Parcelable {
    /* 文章文档类型 */
    public static final int T_LIST_ITEM_NEWS_DETAIL = 1001;//图文列表或者轮播图片详情
    public static final int T_LIST_ITEM_TOPIC_DETAIL = 1002;//专题
    public static final int T_LIST_ITEM_TOPIC_DETAIL_1 = 100201;
    public static final int T_LIST_ITEM_PICTURE_DETAIL = 1003;//组图
    public static final int T_LIST_ITEM_LIGHT_APPLICATION = 1004;//轻应用
    public static final int T_LIST_ITEM_AD_OUT = 1007;//站外
    public static final int T_LIST_ITEM_LIVE = 1008;
    public static final int T_LIST_ITEM_AR_VIDEO = 1102;// AR的视频的DOCTYPE为1102


    /* 文章显示类型 */
    public static final int LISTITEM_SINGLE_TEXT = 3001;//图文
    public static final int LISTITEM_IMAGE_TEXT = 3002;//单图
    public static final int LISTITEM_BIG_IMAGE = 3003;//大图
    public static final int LISTITEM_THREE_IMAGE = 3004;//三图
    public static final int LISTITEM_AD_BANNER = 3005;//广告
    public static final int LISTITEM_SCENE = 3006;//实景
    public static final int LISTITEM_SMALL_VIDEO = 3007;//小视频
    public static final int LISTITEM_BIG_VIDEO = 3008;//大视频
    public static final int LISTITEM_TOPIC = 3024;//专题
    public static final int LISTITEM_VISUAL_SENSE_VIDEO = 3029;//微情报
    /**
     * getItemType assigns this value, and LISTITEM_SINGLE_TEXT, itself when doctype is 1; other
     * display values are taken as-is from showtype.
     */
    public static final int LISTITEM_NEWS_PAPER = 3027;//报刊图文
    public static final int LISTITEM_OTHER = 3099;
    public static final int LISTITEM_OTHER_TOPIC = 3025;//其它专题栏目
    public static final int LISTITEM_THREE_ONE_PICTURE = 3026;//三分之一图
    public static final int LISTITEM_SCROLL_THEME = 3028;//轮播头条专题
    public static final int LISTITEM_PAPER_SECTION = 3102;//报纸
    public static final int LISTITEM_AR_VIDEO = 30015;// AR直播列表
    public static final int LISTITEM_RECOMMEND_REFRESH = 4001; // 推荐刷新控制
    public static final int LISTITEM_QUICK_LOOK=3030;//快看（站外）


    /**
     * The record that nearly every getter reads; it is null after the no-argument constructor, and
     * only getItemType checks for that.
     */
    private NewsData data;
    private boolean haveRead    ;// 本地标识： 是否阅读过 ，检查历史
    private String groupName;//分组名
    private int position;//在集合中的位置
    /**
     * Overwritten by every getItemType call while data is non-null, so a value from setDisplayType
     * survives only when data is null.
     */
    private int displayType;//前端显示样式（已对docType,showType 进行了整合， 前端使用displayType而不使用）
    private long themeID;//产品判断所属专题

    private boolean isAlreadyReplace;

    /**
     * The read order here (data, haveRead, groupName, themeID, isAlreadyReplace, position,
     * displayType) must match writeToParcel, or fields after the first mismatch get the wrong
     * values.
     */
    public NewsNode(Parcel in) {
        // Passes NewsData's class loader so the nested Parcelable can be created when it is
        // unmarshalled.
        data = in.readParcelable(NewsData.class.getClassLoader());
        // Booleans travel as one byte, and any non-zero byte reads back as true.
        haveRead = in.readByte() != 0;
        groupName = in.readString();
        themeID = in.readLong();
        isAlreadyReplace = in.readByte() != 0;
        position = in.readInt();
        displayType = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild nodes and arrays of nodes from a
     * Parcel.
     */
    public static final Creator<NewsNode> CREATOR = new Creator<NewsNode>() {
        @Override
        public NewsNode createFromParcel(Parcel in) {
            return new NewsNode(in);
        }

        @Override
        public NewsNode[] newArray(int size) {
            return new NewsNode[size];
        }
    };

    /**
     * 获取-所属栏目名
     */
    public String getColumnname() {
        return data.getColumnname();
    }

    public String getSummary() {
        return data.getSummary();
    }

    /**
     * 获取-栏目id
     */
    public int getColumnid() {
        return data.getColumnid();
    }

    /**
     * 获取-新闻标签名
     */
    public String getNewsTagName() {
        return data.getNewstagName();
    }

    public int getCommentCount() {
        return data.getCommentCount();
    }

    public String getShareurl() {
        return data.getShareurl();
    }

    public String getContent() {
        return data.getContent();
    }

    /**
     * 获取-新闻id
     */
    public String getId() {
        return data.getId();
    }

    public String getTopic() {
        return data.getTopic();
    }

    public String getDate() {
        return data.getReleasedate();
    }

    public String getVideoUrl() {
        return data.getVideourl();
    }

    /**
     * Returns the first image, or null when the list is null or has no entries; getItemType uses
     * this to pick the newspaper layout.
     */
    public String getImageUrl() {
        if(data.getImglist()==null||data.getImglist().length==0)
            return null;
        return data.getImglist()[0];
    }

    public String[] getImageUrlList() {
        return data.getImglist();
    }

    /**
     * Returns the topic, so it gives the same value as getTopic.
     */
    public String getTitle() {
        return data.getTopic();
    }

    public int getNewstype() {
        return data.getNewstype();
    }

    public NewsData getNewsData() {
        return data;
    }

    /**
     * Only a stored value of exactly 1 counts as true; 0, 2 or any other value gives false.
     */
    public boolean isListenNews() {
        return data.getIsListenNews() == 1;
    }

    public boolean isRecommend() {
        return data.getRecommend() == 1;
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setPosition(int pos){this.position = pos;}

    public int getPosition(){return this.position;}

    /**
     * 获取-文档类型
     */
    public int getDocType() {
        return data.getDoctype();
    }
    @Override
    public int getItemType() {
        if(data!=null) {
            if (data.getDoctype() == 1) {
                //报刊图文的item：无图为图文，有图为报刊图文
                if ((TextUtils.isEmpty(getImageUrl()))) {
                    displayType = LISTITEM_SINGLE_TEXT;
                } else {
                    displayType = LISTITEM_NEWS_PAPER;
                }
            } else {
                displayType = data.getShowtype();
            }
        }

        return displayType;
    }

    public boolean isFav() {
        return data.isFav();
    }

    public void setFav(boolean fav) {
        data.setFav(fav);
    }

    /**
     * 获取-点赞数
     */
    public int getSupportNum() {
        return data.getSupportNum();
    }

    public void setSupportNum(int supportNum){
        data.setSupportNum(supportNum);
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public long getThemeID(){
        return themeID;
    }

    public void setThemeID(long id){
        themeID = id;
    }

    public boolean isAlreadyReplace() {
        return isAlreadyReplace;
    }

    public void setAlreadyReplace(boolean alreadyReplace) {
        isAlreadyReplace = alreadyReplace;
    }

    /**
     * 专题包含的新闻列表
     * @return 新闻列表
     */
    public List<NewsData> getThemeNewsList(){
       return data.getThemeNewsList();
    }

    public void setContent(String s){
        data.setContent(s);
    }

    /**
     * 构造函数
     *
     * @param data 新闻数据
     */
    public NewsNode(NewsData data) {
        super();
        this.data = data;
    }

    /**
     * Leaves data null, and the class has no setter for it, so the delegating getters throw
     * NullPointerException on such a node.
     */
    public NewsNode(){

    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, which lets readParcelable rebuild the
        // object; a null record is written as null and read back as null.
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (haveRead ? 1 : 0));
        dest.writeString(groupName);
        dest.writeLong(themeID);
        dest.writeByte((byte) (isAlreadyReplace ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(displayType);
    }




}
