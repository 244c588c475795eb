/*
 * One notification entry for a multi-type list adapter: general fields, lottery and prize details,
 * and a linked news id and title. getItemType maps the raw type to one of two view types. isRead
 * and isReceivePrize turn readState and status into booleans. Every other member stores or returns
 * a value unchanged.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NotificaitonItemData implements MultiItemEntity {

    /**
     * The two view types that getItemType can return; any other type value falls back to
     * ITEM_TYPE_COMMON.
     */
    public static final int ITEM_TYPE_COMMON = 1;
    public static final int ITEM_TYPE_WINNING_RESULT = 2;

    private String createTime;
    private int id;
    private String image;
    private int lotteryId;
    private String lotteryName;
    private int prizeId;
    private String prizeName;
    private String publishTime;
    /**
     * Raw read state; isRead interprets it.
     */
    private int readState;
    private int status;
    private int type;

    /**
     * A long, while the other ids here are int.
     */
    private long newsId;
    private String newsTitle;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int getItemType() {
        // Keeps the adapter on known layouts: type 2 returns 2, type 1 returns 1, and 0, 3 or -1
        // all return 1. getType still returns the raw value.
        if (type != ITEM_TYPE_COMMON && type != ITEM_TYPE_WINNING_RESULT) {
            return ITEM_TYPE_COMMON;
        } else {
            return type;
        }
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public long getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReadState() {
        return readState;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Only readState 1 counts as read; 0, 2 or any other value returns false.
     */
    public boolean isRead() {
        return this.readState == 1;
    }

    /**
     * Only status 1 counts as received; every other status returns false.
     */
    public boolean isReceivePrize() {
        return this.status == 1;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // Lists every field, with string fields in single quotes; a null string prints as null.
        return "NotificaitonItemData{" +
                "createTime='" + createTime + '\'' +
                ", id=" + id +
                ", image='" + image + '\'' +
                ", lotteryId=" + lotteryId +
                ", lotteryName='" + lotteryName + '\'' +
                ", prizeId=" + prizeId +
                ", prizeName='" + prizeName + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", readState=" + readState +
                ", status=" + status +
                ", type=" + type +
                ", newsId=" + newsId +
                ", newsTitle='" + newsTitle + '\'' +
                '}';
    }
}
