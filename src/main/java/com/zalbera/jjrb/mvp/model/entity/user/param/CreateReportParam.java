/*
 * Carries the fields of a report being created, extending BaseParam2 through plain getters and
 * setters. These are title, text, user name, up to four image references with an image layout
 * type, an optional video with a cover and a transcoding flag, and the live and live reporter ids.
 * Nothing here validates or links the fields; the caller fills only those its report type needs.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;

public class CreateReportParam extends BaseParam2 {
    private String content;
    /**
     * Plain int. ReportImageType in the report package defines 1, 5 and 6, but any int is accepted
     * here.
     */
    private int imgType;
    private String liveId;
    private String liveReporterId;
    /**
     * Four fixed slots rather than a list; slots that are never set stay null.
     */
    private String reportImg1;
    private String reportImg2;
    private String reportImg3;
    private String reportImg4;
    /**
     * Plain int. The ReportType enum uses codes 1, 2, 3, 4 and 6, and ReportType.match maps such a
     * code back to an entry, giving null for any other code.
     */
    private int reportType;
    private String title, userName;
    /**
     * Starts at 1 rather than Java's default 0, so a new instance reports isEdit as 1 unless
     * setIsEdit changes it.
     */
    private int isEdit = 1;
    private String videoCover;
    /**
     * videoPath and videoCover are independent strings; nothing here requires them to be set
     * together or ties them to reportType.
     */
    private String videoPath;
    private int transCodeFlag;//视频使用转码:0:否;1:是

    public String getContent() {
        return content;
    }

    public int getImgType() {
        return imgType;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveReporterId() {
        return liveReporterId;
    }

    public String getReportImg1() {
        return reportImg1;
    }

    public String getReportImg2() {
        return reportImg2;
    }

    public String getReportImg3() {
        return reportImg3;
    }

    public String getReportImg4() {
        return reportImg4;
    }

    public int getReportType() {
        return reportType;
    }

    public String getTitle() {
        return title;
    }

    public int getTransCodeFlag() {
        return transCodeFlag;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveReporterId(String liveReporterId) {
        this.liveReporterId = liveReporterId;
    }

    public void setReportImg1(String reportImg1) {
        this.reportImg1 = reportImg1;
    }

    public void setReportImg2(String reportImg2) {
        this.reportImg2 = reportImg2;
    }

    public void setReportImg3(String reportImg3) {
        this.reportImg3 = reportImg3;
    }

    public void setReportImg4(String reportImg4) {
        this.reportImg4 = reportImg4;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransCodeFlag(int transCodeFlag) {
        this.transCodeFlag = transCodeFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
