/*
 * Describes one entry in a live report feed and implements MultiItemEntity, so a multi-type list
 * adapter asks getItemType() which row layout to use. Most fields are plain stored values. Only
 * getItemType and getPlaybackUrl compute anything. getItemType reads reportType and, when
 * reportType is 3, imgType. getPlaybackUrl chooses between m3u8Path and playbackAddress. timeStr
 * and isSelect sit alongside the other fields with their own accessors and feed neither computed
 * method.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReportListData implements MultiItemEntity {

    private String id;
    private String liveId;
    private int reportType;
    private int auditState;
    private String headImg;
    private String content;
    private String videoPath;
    private int imgType;
    private String createtime;
    private String begintime;
    private String reportImg1;
    private String reportImg2;
    private String reportImg3;
    private String reportImg4;
    private String videoCover;
    private String siteId;
    /**
     * Each report image and the video cover have a second field with an _s suffix; the two are
     * stored independently, and nothing here derives one from the other or falls back between
     * them.
     */
    private String reportImg1_s;
    private String reportImg2_s;
    private String reportImg3_s;
    private String reportImg4_s;
    private String videoCover_s;
    private String reporterId;
    private String reporterName;
    private String userId;
    private String userName;
    //直播视频封面
    private String liveCover;
    private String liveCover_s;

    /**
     * isLiveCover is an int rather than a boolean, and no method here reads it, so any value is
     * kept as given.
     */
    private int isLiveCover;
    private String pushUrl;
    private int liveStyle;
    private int liveType;
    /**
     * playbackAddress is what getPlaybackUrl returns whenever m3u8Path is null or empty.
     */
    private String playbackAddress;
    private String title;
    private String h5LiveAddress;
    /**
     * m3u8Path takes priority in getPlaybackUrl; playUrlHls, liveAddress and h5LiveAddress are
     * only stored and never consulted there.
     */
    private String m3u8Path;
    private String playUrlHls;
    private String liveAddress;


    private String timeStr;
    /**
     * isSelect is read and written only through isSelect and setSelect and plays no part in
     * getItemType, so changing it never changes the row type.
     */
    private boolean isSelect;

    /**
     * Sets only the id; every other field stays null or 0, so getItemType on such an object
     * returns 0 because reportType is 0.
     */
    public ReportListData(String id) {
        this.id = id;
    }

    /**
     * Leaves every field at its default, so an object built this way must be filled through the
     * setters before its values mean anything.
     */
    public ReportListData() {

    }

    public int getAuditState() {
        return auditState;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getH5LiveAddress() {
        return h5LiveAddress;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public int getImgType() {
        return imgType;
    }

    public int getIsLiveCover() {
        return isLiveCover;
    }

    /**
     * Maps reportType to a view-type number: 1 gives 0, 2 gives 1, 4 or 6 gives 5, and 5 gives 6.
     * For type 3 the result depends on imgType. The value 4 is never returned. Any change here
     * must match the layouts the list adapter registers for these numbers.
     */
    @Override
    public int getItemType() {
        if (reportType == 1) {
            // 现场消息
            return 0;
        } else if (reportType == 2) {
            // 记者报道
            return 1;
        } else if (reportType == 3) {
            // For reportType 3, imgType 1 gives 1, 5 gives 2 and 6 gives 3; any other imgType, for
            // example 2, leaves this branch without returning and drops to the final return 0.
            if (imgType == 1) {
                // 记者报道
                return 1;
            } else if (imgType == 5) {
                // 口播
                return 2;
            } else if (imgType == 6) {
                // 突发
                return 3;
            }
        } else if (reportType == 4 || reportType == 6) {
            // 直播开始
            return 5;
        } else if (reportType == 5) {
            // 直播结束
            return 6;
        }
        // Reached for any reportType not handled above, such as 0 or 7, and for reportType 3 with
        // an unmatched imgType, so those items share the row type of reportType 1.
        return 0;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getLiveCover_s() {
        return liveCover_s;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getLiveStyle() {
        return liveStyle;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getM3u8Path() {
        return m3u8Path;
    }

    public String getPlayUrlHls() {
        return playUrlHls;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    /**
     * Picks the address to play a recording from: m3u8Path when it has text, otherwise
     * playbackAddress.
     */
    public String getPlaybackUrl() {
        // TextUtils.isEmpty treats null and "" alike, so an m3u8Path of "" also returns
        // playbackAddress; if both fields are unset the result is null, which callers must handle.
        if (!TextUtils.isEmpty(m3u8Path)) {
            return getM3u8Path();
        } else {
            return getPlaybackAddress();
        }
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getReportImg1() {
        return reportImg1;
    }

    public String getReportImg1_s() {
        return reportImg1_s;
    }

    public String getReportImg2() {
        return reportImg2;
    }

    public String getReportImg2_s() {
        return reportImg2_s;
    }

    public String getReportImg3() {
        return reportImg3;
    }

    public String getReportImg3_s() {
        return reportImg3_s;
    }

    public String getReportImg4() {
        return reportImg4;
    }

    public String getReportImg4_s() {
        return reportImg4_s;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReporterId() {
        return reporterId;
    }

    public String getReporterName() {
        return reporterName;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoCover_s() {
        return videoCover_s;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setH5LiveAddress(String h5LiveAddress) {
        this.h5LiveAddress = h5LiveAddress;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setIsLiveCover(int isLiveCover) {
        this.isLiveCover = isLiveCover;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setLiveCover_s(String liveCover_s) {
        this.liveCover_s = liveCover_s;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setM3u8Path(String m3u8Path) {
        this.m3u8Path = m3u8Path;
    }

    public void setPlayUrlHls(String playUrlHls) {
        this.playUrlHls = playUrlHls;
    }

    public void setPlaybackAddress(String playbackAddress) {
        this.playbackAddress = playbackAddress;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setReportImg1(String reportImg1) {
        this.reportImg1 = reportImg1;
    }

    public void setReportImg1_s(String reportImg1_s) {
        this.reportImg1_s = reportImg1_s;
    }

    public void setReportImg2(String reportImg2) {
        this.reportImg2 = reportImg2;
    }

    public void setReportImg2_s(String reportImg2_s) {
        this.reportImg2_s = reportImg2_s;
    }

    public void setReportImg3(String reportImg3) {
        this.reportImg3 = reportImg3;
    }

    public void setReportImg3_s(String reportImg3_s) {
        this.reportImg3_s = reportImg3_s;
    }

    public void setReportImg4(String reportImg4) {
        this.reportImg4 = reportImg4;
    }

    public void setReportImg4_s(String reportImg4_s) {
        this.reportImg4_s = reportImg4_s;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoCover_s(String videoCover_s) {
        this.videoCover_s = videoCover_s;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
