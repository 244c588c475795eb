/*
 * Holds one media account record as plain mutable fields, added on top of whatever BaseResult3
 * declares, and each field has a getter and a setter that do no checks. Numeric flags such as
 * isCheck or isShare stay raw ints. The only method that interprets one is isVip, which turns
 * isVipAuthentication into a boolean by comparing it with 1. Lists are stored and returned by
 * reference, so a list passed to a setter or taken from a getter stays shared with this object.
 * Unset fields read Java defaults: 0 for ints, false for the boolean and null for references.
 */
package com.zalbera.jjrb.mvp.model.entity.economic;

import com.zalbera.jjrb.mvp.model.entity.entity.MediaChannelData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import java.util.List;

/**
 * Extends BaseResult3, so an instance also carries whatever that type declares; the members below
 * are added on top of it.
 */
public class MediaData extends BaseResult3 {

    /**
     * Each accessor below reads or writes only its own field, except isVip, which reads
     * isVipAuthentication.
     */
    private int answerNum;
    private String backgroundPic;
    private String city;
    private String cityCode;
    /**
     * String fields such as code, id and siteId are stored exactly as given; nothing here trims
     * them, rejects empty text or checks a format.
     */
    private String code;
    /**
     * Counts such as contentCount, followCount and praiseCount are plain ints with no range check,
     * so a setter will accept a negative value.
     */
    private int contentCount;
    private String county;
    private String countyCode;
    private String coverImage;
    private int createWay;
    private String description;
    private String email;
    private int followCount;
    /**
     * groupCodes is a single String kept apart from the groups list; setting either leaves the
     * other unchanged, and nothing here keeps the two in step.
     */
    private String groupCodes;
    private String groupId;
    private String id;
    private String idNumber;
    private String identityFile1;
    private String identityFile2;
    /**
     * A primitive boolean, so it reads false when never set; its accessors are named
     * isAttentionEntry and setAttentionEntry, dropping the is prefix only on the setter.
     */
    private boolean isAttentionEntry;
    /**
     * Flags from isCheck to isSubscribe are raw ints with no allowed range enforced; apart from
     * returning them, this class never looks at their values.
     */
    private int isCheck;
    private int isComment;
    private int isContentPayment;
    private int isEnable;
    private int isPublishable;
    private int isRecommended;
    private int isShare;
    private int isShield;
    private int isSubscribe;
    /**
     * The int behind isVip: only the value 1 makes isVip return true, so 0, 2 or -1 all make it
     * return false.
     */
    private int isVipAuthentication;
    private String job;
    private int level;
    /**
     * Declared as Object, so any value can be stored and the getter gives back the same reference,
     * leaving callers to check its runtime type before casting.
     */
    private Object logo;
    private int mediaSeq;
    private int mediaType;
    private String name;
    private String orgId;
    private String orgName;
    private String personnalSign;
    private String phone;
    private int praiseCount;
    private String province;
    private String provinceCode;
    /**
     * rank is a String while level is an int; neither is computed from the other.
     */
    private String rank;
    private int rdSort;
    private String realName;
    private int sendImmsg;
    private int shareCount;
    private String sign;
    private String siteId;
    /**
     * sort, sortLevel and rdSort are separate ints; nothing in this class orders records by them
     * or keeps them consistent.
     */
    private int sort;
    private int sortLevel;
    private String sourceType;
    private int subscribeCount;
    private String telephone;
    private String visitUrl;
    /**
     * The only list with a concrete element type; the name channelLsit is also used by its getter
     * and setter, so renaming the field means renaming both.
     */
    private List<MediaChannelData> channelLsit;
    /**
     * Wildcard lists, as are serviceList and tmpContentList: elements come back as Object, and
     * through this type nothing but null can be added without a cast.
     */
    private List<?> groups;
    private List<?> serviceList;
    private List<?> tmpContentList;

    public int getAnswerNum() {
        return answerNum;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this object; it is null until a list is set.
     */
    public List<MediaChannelData> getChannelLsit() {
        return channelLsit;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCode() {
        return code;
    }

    public int getContentCount() {
        return contentCount;
    }

    public String getCounty() {
        return county;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getCreateWay() {
        return createWay;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public int getFollowCount() {
        return followCount;
    }

    public String getGroupCodes() {
        return groupCodes;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<?> getGroups() {
        return groups;
    }

    public String getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdentityFile1() {
        return identityFile1;
    }

    public String getIdentityFile2() {
        return identityFile2;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsContentPayment() {
        return isContentPayment;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getIsPublishable() {
        return isPublishable;
    }

    public int getIsRecommended() {
        return isRecommended;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsShield() {
        return isShield;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getIsVipAuthentication() {
        return isVipAuthentication;
    }

    public String getJob() {
        return job;
    }

    public int getLevel() {
        return level;
    }

    public Object getLogo() {
        return logo;
    }

    public int getMediaSeq() {
        return mediaSeq;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPersonnalSign() {
        return personnalSign;
    }

    public String getPhone() {
        return phone;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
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

    public int getSendImmsg() {
        return sendImmsg;
    }

    public List<?> getServiceList() {
        return serviceList;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getSign() {
        return sign;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSort() {
        return sort;
    }

    public int getSortLevel() {
        return sortLevel;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public String getTelephone() {
        return telephone;
    }

    public List<?> getTmpContentList() {
        return tmpContentList;
    }

    /**
     * Reads visitCount, which is declared after isVip further down; where a field sits in the
     * class does not affect this.
     */
    public int getVisitCount() {
        return visitCount;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    /**
     * Returns the stored boolean directly, whereas isVip computes its answer from an int.
     */
    public boolean isAttentionEntry() {
        return isAttentionEntry;
    }

    /**
     * Computed, not stored: after setIsVipAuthentication(1) it returns true; after
     * setIsVipAuthentication(0), or when the field was never set and is 0, it returns false.
     */
    public boolean isVip() {
        return isVipAuthentication == 1;
    }

    /**
     * An ordinary instance field despite sitting among the methods; getVisitCount and
     * setVisitCount are its accessors.
     */
    private int visitCount;

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    /**
     * Assigns without this. because the parameter attentionEntry does not shadow the field
     * isAttentionEntry.
     */
    public void setAttentionEntry(boolean attentionEntry) {
        isAttentionEntry = attentionEntry;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list change this
     * object too; null is accepted and stored.
     */
    public void setChannelLsit(List<MediaChannelData> channelLsit) {
        this.channelLsit = channelLsit;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateWay(int createWay) {
        this.createWay = createWay;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setGroupCodes(String groupCodes) {
        this.groupCodes = groupCodes;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Accepts a list of any element type and, like the other list setters, keeps the reference
     * rather than copying it.
     */
    public void setGroups(List<?> groups) {
        this.groups = groups;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdentityFile1(String identityFile1) {
        this.identityFile1 = identityFile1;
    }

    public void setIdentityFile2(String identityFile2) {
        this.identityFile2 = identityFile2;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsContentPayment(int isContentPayment) {
        this.isContentPayment = isContentPayment;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsPublishable(int isPublishable) {
        this.isPublishable = isPublishable;
    }

    public void setIsRecommended(int isRecommended) {
        this.isRecommended = isRecommended;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * Any int is accepted; the value set here alone decides isVip, which is true only for 1.
     */
    public void setIsVipAuthentication(int isVipAuthentication) {
        this.isVipAuthentication = isVipAuthentication;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * No type is enforced, so any object or null can be stored as the logo.
     */
    public void setLogo(Object logo) {
        this.logo = logo;
    }

    public void setMediaSeq(int mediaSeq) {
        this.mediaSeq = mediaSeq;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPersonnalSign(String personnalSign) {
        this.personnalSign = personnalSign;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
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

    public void setSendImmsg(int sendImmsg) {
        this.sendImmsg = sendImmsg;
    }

    public void setServiceList(List<?> serviceList) {
        this.serviceList = serviceList;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSortLevel(int sortLevel) {
        this.sortLevel = sortLevel;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTmpContentList(List<?> tmpContentList) {
        this.tmpContentList = tmpContentList;
    }

    /**
     * Writes the field declared below isVip; a negative count is stored as is.
     */
    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * Stores the string unchanged; no format check is made, so an empty or malformed value is
     * kept.
     */
    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

}
