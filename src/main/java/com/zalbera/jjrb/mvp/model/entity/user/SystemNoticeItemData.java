/*
 * Holds one notice entry: title, body text, creation time, an int id, and two ways of describing a
 * target, a raw jumpData string with an int jumpType and a typed LiveNoticeJumpData object.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class SystemNoticeItemData {
    /**
     * content and contentData are set independently, and nothing here derives one from the other.
     * A caller that fills only the string leaves contentData null.
     */
    private String content;
    private LiveNoticeContentData contentData;
    private String createTime;
    private int id;
    /**
     * Likewise, this class does not keep jumpData and noticeJumpData in sync; whichever one the
     * caller reads must have been set.
     */
    private String jumpData;
    private int jumpType;
    private LiveNoticeJumpData noticeJumpData;
    private String title;

    public String getContent() {
        return content;
    }

    public LiveNoticeContentData getContentData() {
        return contentData;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getJumpData() {
        return jumpData;
    }

    public int getJumpType() {
        return jumpType;
    }

    public LiveNoticeJumpData getNoticeJumpData() {
        return noticeJumpData;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentData(LiveNoticeContentData contentData) {
        this.contentData = contentData;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setNoticeJumpData(LiveNoticeJumpData noticeJumpData) {
        this.noticeJumpData = noticeJumpData;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
