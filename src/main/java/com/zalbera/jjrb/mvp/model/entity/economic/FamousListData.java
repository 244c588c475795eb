/*
 * Full author record built on BaseFamousInfoData: identity and organisation fields, profile texts,
 * and counters and flags for content, praise, shares, subscriptions and visits. Every field is a
 * plain value with a getter and setter and no derived logic, so callers read integer flags such as
 * isEnable or isRecommended as raw numbers. FamousDetailData extends it, and FamousItemData holds
 * one as its author record.
 */
package com.zalbera.jjrb.mvp.model.entity.economic;

/**
 * 名人详细数据
 */
public class FamousListData extends BaseFamousInfoData {
    private String code;
    private String coverImage;//专栏背景
    private String description;
    private String groupId;
    /**
     * Stored as a string, so any leading zeros or letters in the number are kept.
     */
    private String idNumber;
    private String orgId;
    /**
     * Declared here rather than in BaseFamousInfoData, so among the author types only the list and
     * detail records carry a phone.
     */
    private String phone;
    /**
     * Rank is text, not a number, so comparing it directly sorts it as text.
     */
    private String rank; //作者等级
    private String realName; //真实姓名
    private String siteId;
    /**
     * Source type is kept as text, unlike mediaType, which is an int.
     */
    private String sourceType;

    /**
     * Counters default to 0 when the response leaves them out, so 0 cannot tell a missing value
     * from an empty one.
     */
    private int contentCount;
    /**
     * Integer flag with no boolean helper like isVip, so callers compare the raw value.
     */
    private int isContentPayment;//是否收费
    private int isEnable;
    private int isHasChannel;
    /**
     * The accessors keep the field's spelling: getIsPubishable and setIsPubishable.
     */
    private int isPubishable;//是否发布文章
    private int isRecommended;//是否推荐
    private int mediaType;//媒体类型
    private int praiseCount; //点赞数
    /**
     * rdSort and sort are separate order keys, and nothing in this class relates one to the other.
     */
    private int rdSort;
    private int shareCount;//转发数
    /**
     * Plain int sort key that compares numerically, unlike rank.
     */
    private int sort;
    private int subscribeCount;//订阅数
    private int visitCount;//访问量


    public String getCode() {
        return code;
    }

    public int getContentCount() {
        return contentCount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getIsContentPayment() {
        return isContentPayment;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getIsHasChannel() {
        return isHasChannel;
    }

    public int getIsPubishable() {
        return isPubishable;
    }

    public int getIsRecommended() {
        return isRecommended;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPhone() {
        return phone;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getRank() {
        return rank;
    }

    public int getRdSort() {
        return rdSort;
    }

    public String getRealName() {
        return realName;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSort() {
        return sort;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIsContentPayment(int isContentPayment) {
        this.isContentPayment = isContentPayment;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsHasChannel(int isHasChannel) {
        this.isHasChannel = isHasChannel;
    }

    public void setIsPubishable(int isPubishable) {
        this.isPubishable = isPubishable;
    }

    public void setIsRecommended(int isRecommended) {
        this.isRecommended = isRecommended;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRdSort(int rdSort) {
        this.rdSort = rdSort;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    /**
     * Like the other setters, it stores the value without a range check, so a negative count is
     * kept as given.
     */
    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }
}
