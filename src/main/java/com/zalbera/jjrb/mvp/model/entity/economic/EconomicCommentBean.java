/*
 * Holds one comment: author, text, time, site, review and shield flags, reply target, praise
 * count, and the id of the main comment it belongs to. Second-level replies are the same type
 * nested in list, so one class builds the whole comment tree. childNum is a separate count field
 * and is not derived from the list here. Two fields, mListpattern and isExpand, hold local display
 * state: the reply type and whether the replies are shown expanded.
 */
package com.zalbera.jjrb.mvp.model.entity.economic;

import java.util.List;

public class EconomicCommentBean {
    private String commentTemplate;//外链跳转模版
    private String contentId;
    private String content;//评论内容
    private int contentType;//评论类型
    private String createTime;//评论时间
    /**
     * Nested replies of the same type; the field is null until setList is called or a response
     * fills it.
     */
    private List<EconomicCommentBean> list;//二级评论列表
    /**
     * Kept apart from list; nothing in this class keeps it equal to list.size().
     */
    private int childNum;//二级评论数量
    private String userId;
    private String username;//用户昵称
    private String headImg;//头像
    private String siteId;
    private String phone;
    /**
     * Integer flag like isFromOtherSite and isPraise; the class offers no boolean helper, so
     * callers compare the raw value.
     */
    private int isShield; //是否屏蔽
    private String otherSiteName;//其他站点名称
    private int isFromOtherSite;//是否是其他站点评论
    /**
     * Review state kept as a raw int; its codes are not defined in this class.
     */
    private int state; //审核状态
    /**
     * Ids, including this one and replyId, are strings, so compare them with equals rather than
     * ==.
     */
    private String firstCommentId;//主评论id
    private String replyId;
    private String replyUserId;
    private String replyUsername;//被回复用户昵称
    private String replyHeadImg;//被回复用户头像

    private int isPraise;//是否点赞
    private String id;//评论id
    /**
     * Floor number of the comment, which is 0 when the response does not set it.
     */
    private int floorNum;
    // 回复类型(自定义)
    private int mListpattern;
    /**
     * 点赞数量
     */
    private int praiseNum;

    /**
     * A second text field alongside content; the two are stored independently, and neither setter
     * touches the other.
     */
    private String txt;//评论内容
    private String originalTitle;//评论的原始标题
    // 是否展开
    private boolean isExpand;

    public int getChildNum() {
        return childNum;
    }

    public String getCommentTemplate() {
        return commentTemplate;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFirstCommentId() {
        return firstCommentId;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public int getIsFromOtherSite() {
        return isFromOtherSite;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsShield() {
        return isShield;
    }

    public List<EconomicCommentBean> getList() {
        return list;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getOtherSiteName() {
        return otherSiteName;
    }

    public String getPhone() {
        return phone;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getReplyHeadImg() {
        return replyHeadImg;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getState() {
        return state;
    }

    public String getTxt() {
        return txt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The getter and setter keep the lower-case m prefix of the field name.
     */
    public int getmListpattern() {
        return mListpattern;
    }

    /**
     * The isExpand/setExpand pair follows JavaBean boolean naming, so the property reads as
     * expand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void setCommentTemplate(String commentTemplate) {
        this.commentTemplate = commentTemplate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Writes isExpand only; it changes neither list nor childNum.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFirstCommentId(String firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFromOtherSite(int isFromOtherSite) {
        this.isFromOtherSite = isFromOtherSite;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    /**
     * Stores the given list itself, so later edits to that list show up through getList.
     */
    public void setList(List<EconomicCommentBean> list) {
        this.list = list;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setOtherSiteName(String otherSiteName) {
        this.otherSiteName = otherSiteName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Only stores the count; setting isPraise does not adjust it, so a praise toggle needs both
     * setters.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setReplyHeadImg(String replyHeadImg) {
        this.replyHeadImg = replyHeadImg;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setmListpattern(int mListpattern) {
        this.mListpattern = mListpattern;
    }
}
