/*
 * Holds one comment entry of a live session: author details, text, audit and shield flags, timing
 * strings, and gift and activity data kept as plain strings. Setters return this so calls can
 * chain, as in new LiveCommentItemData().setId(id).setContent(text).setType(1). The class parses
 * nothing: each value is returned exactly as it was given.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

public class LiveCommentItemData {

    /**
     * An int code that is stored and read back as given, with no range check.
     */
    private int auditState;
    private String auditTime;
    private String content;
    /**
     * createtime, auditTime and timeStr are all strings, so any ordering or formatting of times is
     * left to callers.
     */
    private String createtime;
    private String id;
    private String liveId;
    private String reportId;
    private String timeStr;
    /**
     * No enum or check applies here, so any int that is set is returned unchanged.
     */
    private int type;
    private String userHead;
    private String userId;
    private String userName;
    private String userTel;
    private String dftName;
    /**
     * Held as an int rather than a boolean; setIsShield stores the given number as it is.
     */
    private int isShield;
    /**
     * Stored unparsed, so reading its parts needs parsing outside this class.
     */
    private String activityInfoJson;
    /**
     * The gift id and the gift record are independent fields; nothing here ties one to the other
     * or requires both to be set.
     */
    private String giftRecordId; // 礼物打赏
    private String giftRecordJson; // 礼物打赏
    /**
     * Kept apart from userName and dftName, and the class does not choose among the three names.
     */
    private String newUserName; //现场互动昵称
    private String siteId;

    public int getAuditState() {
        return auditState;
    }

    /**
     * Unlike the other setters this returns void, so it ends a chain: x.setId(a).setAuditTime(t)
     * compiles, but nothing can follow it.
     */
    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getType() {
        return type;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    /**
     * Returns this so that several setters can be chained in one expression.
     */
    public LiveCommentItemData setContent(String content) {
        this.content = content;
        return this;
    }

    public LiveCommentItemData setId(String id) {
        this.id = id;
        return this;
    }

    public LiveCommentItemData setSiteId(String siteId) {
        this.siteId = siteId;
        return this;
    }

    public LiveCommentItemData setTimeStr(String timeStr) {
        this.timeStr = timeStr;
        return this;
    }

    public LiveCommentItemData setType(int type) {
        this.type = type;
        return this;
    }

    public LiveCommentItemData setUserHead(String userHead) {
        this.userHead = userHead;
        return this;
    }

    public LiveCommentItemData setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public LiveCommentItemData setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public LiveCommentItemData setUserTel(String userTel) {
        this.userTel = userTel;
        return this;
    }

    public LiveCommentItemData setAuditState(int auditState) {
        this.auditState = auditState;
        return this;
    }

    public LiveCommentItemData setCreatetime(String createtime) {
        this.createtime = createtime;
        return this;
    }

    public LiveCommentItemData setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }

    public LiveCommentItemData setReportId(String reportId) {
        this.reportId = reportId;
        return this;
    }

    public LiveCommentItemData setIsShield(int shield) {
        isShield = shield;
        return this;
    }

    public int getIsShield() {
        return isShield;
    }

    public String getDftName() {
        return dftName;
    }

    public LiveCommentItemData setDftName(String dftName) {
        this.dftName = dftName;
        return this;
    }

    public LiveCommentItemData setActivityInfoJson(String activityInfoJson) {
        this.activityInfoJson = activityInfoJson;
        return this;
    }

    public String getActivityInfoJson() {
        return activityInfoJson;
    }

    public String getGiftRecordId() {
        return giftRecordId;
    }

    public LiveCommentItemData setGiftRecordId(String giftRecordId) {
        this.giftRecordId = giftRecordId;
        return this;
    }

    public LiveCommentItemData setGiftRecordJson(String giftRecordJson) {
        this.giftRecordJson = giftRecordJson;
        return this;
    }

    public String getGiftRecordJson() {
        return giftRecordJson;
    }

    public String getNewUserName() {
        return newUserName;
    }

    public LiveCommentItemData setNewUserName(String newUserName) {
        this.newUserName = newUserName;
        return this;
    }
}
