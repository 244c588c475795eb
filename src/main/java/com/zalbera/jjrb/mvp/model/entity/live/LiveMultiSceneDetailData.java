/*
 * Holds the details of one live-broadcast entry as a mutable bean, with a private field, a public
 * getter and a public setter for each value. No method reads or changes any field other than its
 * own, and no value is checked, parsed or derived. A new instance has every String field null,
 * every int field 0 and `playing` false until the setters run. Three of the setters return the
 * instance so calls can be chained, while all the others return nothing. Callers can call the
 * setters in any order, and calling one again simply overwrites the earlier value.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

/**
 * Has no constructor of its own, so the implicit no-argument constructor is the only way to create
 * one. Fields are filled afterwards through the setters, either one at a time or partly chained.
 * The class overrides no equals, hashCode or toString, so two instances holding the same values
 * still compare as different objects.
 */
public class LiveMultiSceneDetailData {
    /**
     * Kept as free text with no fixed set of allowed values. Any String, including null or an
     * empty string, is stored exactly as it is given.
     */
    private String addressType;
    /**
     * The int status fields start at 0 when no setter has been called. A reader therefore cannot
     * tell an explicitly set 0 from a value that was never set.
     */
    private int auditState;
    private int backupLoop;
    private int backupStatus;
    private String backupVideo;
    /**
     * All the time values, `begintime`, `createtime`, `endTime`, `replayStartTime`,
     * `replayEndTime` and `timeStr`, are plain Strings. The class never parses or compares them,
     * so an end value earlier than its start value is stored without any complaint.
     */
    private String begintime;
    private String casterId;
    private String content;
    private String createtime;
    private String endTime;
    private String fileName;
    private String h5LiveAddress;
    private String headImg;
    private String id;
    private int imgType;
    private int isCheck;
    private int isComment;
    private int isLiveCover;
    private int isShield;
    private int isTop;
    /**
     * Unlike the other is-prefixed fields, which are ints, this one is a String. Callers must
     * compare it as text, and it is null rather than 0 when unset.
     */
    private String isVr;
    private String liveAddress;
    private String liveCover;
    /**
     * Each field with the `_s` suffix is independent of its counterpart without the suffix.
     * Setting one never sets, copies or clears the other, so the pair can differ or be only half
     * filled.
     */
    private String liveCover_s;
    private String liveId;
    private int liveStyle;
    private int liveType;
    /**
     * Each play address below lives in its own field. Setting one never falls back to, overwrites
     * or clears another, so any mix of null and non-null values can exist together.
     */
    private String m3u8Path;
    private String md5;
    private String playUrlFlv;
    private String playUrlHls;
    private String playUrlHlsLhd;
    private String playUrlHlsLld;
    private String playUrlHlsLsd;
    private String playUrlHlsLud;
    private String playUrlRtmp;
    private String playbackAddress;
    private String playbackOsspath;
    private String pullUrl;
    private String pushUrl;
    private String replayEndTime;
    private String replayStartTime;
    /**
     * The report images sit in four fixed numbered slots, each paired with a suffixed variant.
     * Nothing counts or compacts them, so slot 3 can be set while slot 1 stays null.
     */
    private String reportImg1;
    private String reportImg1_s;
    private String reportImg2;
    private String reportImg2_s;
    private String reportImg3;
    private String reportImg3_s;
    private String reportImg4;
    private String reportImg4_s;
    private int reportType;
    private String reporterName;
    private String siteId;
    private int streamType;
    private String timeStr;
    private String title;
    private int transCodeStatus;
    private int transM3u8Status;
    private String transcodeTemplate;
    private String userId;
    private String userName;
    private String verticalCover;
    private String videoCover;
    private String videoCover_s;
    private String videoOsspath;
    private String videoPath;
    /**
     * The only boolean field. It is set solely through `setPlaying` and is never linked to the
     * status or address fields.
     */
    private boolean playing;

    /**
     * Every getter returns the stored value directly with no default or fallback. A String field
     * that was never set therefore comes back as null.
     */
    public String getAddressType() {
        return addressType;
    }

    public int getAuditState() {
        return auditState;
    }

    public int getBackupLoop() {
        return backupLoop;
    }

    public int getBackupStatus() {
        return backupStatus;
    }

    public String getBackupVideo() {
        return backupVideo;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getCasterId() {
        return casterId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFileName() {
        return fileName;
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

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsLiveCover() {
        return isLiveCover;
    }

    public int getIsShield() {
        return isShield;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getIsVr() {
        return isVr;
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

    public String getMd5() {
        return md5;
    }

    public String getPlayUrlFlv() {
        return playUrlFlv;
    }

    public String getPlayUrlHls() {
        return playUrlHls;
    }

    public String getPlayUrlHlsLhd() {
        return playUrlHlsLhd;
    }

    public String getPlayUrlHlsLld() {
        return playUrlHlsLld;
    }

    public String getPlayUrlHlsLsd() {
        return playUrlHlsLsd;
    }

    public String getPlayUrlHlsLud() {
        return playUrlHlsLud;
    }

    public String getPlayUrlRtmp() {
        return playUrlRtmp;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    public String getPlaybackOsspath() {
        return playbackOsspath;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getReplayEndTime() {
        return replayEndTime;
    }

    public String getReplayStartTime() {
        return replayStartTime;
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

    public String getReporterName() {
        return reporterName;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public int getTransCodeStatus() {
        return transCodeStatus;
    }

    public int getTransM3u8Status() {
        return transM3u8Status;
    }

    public String getTranscodeTemplate() {
        return transcodeTemplate;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerticalCover() {
        return verticalCover;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoCover_s() {
        return videoCover_s;
    }

    public String getVideoOsspath() {
        return videoOsspath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Uses the boolean `is` prefix rather than `get`. It returns false for a fresh instance until
     * `setPlaying(true)` is called.
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Setters assign the argument as given with no null or range check. A second call replaces the
     * first value, so the last write wins.
     */
    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public void setBackupLoop(int backupLoop) {
        this.backupLoop = backupLoop;
    }

    public void setBackupStatus(int backupStatus) {
        this.backupStatus = backupStatus;
    }

    public void setBackupVideo(String backupVideo) {
        this.backupVideo = backupVideo;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setCasterId(String casterId) {
        this.casterId = casterId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    /**
     * Accepts any int. Nothing limits these flags to 0 and 1, so a value like 2 is kept and
     * returned unchanged by `getIsCheck`.
     */
    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsLiveCover(int isLiveCover) {
        this.isLiveCover = isLiveCover;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIsVr(String isVr) {
        this.isVr = isVr;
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

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPlayUrlFlv(String playUrlFlv) {
        this.playUrlFlv = playUrlFlv;
    }

    public void setPlayUrlHls(String playUrlHls) {
        this.playUrlHls = playUrlHls;
    }

    /**
     * Returns this instance after storing the value, so it can start a chain. For example,
     * `setPlayUrlHlsLhd(a).setPlayUrlHlsLsd(b)` sets both fields on the same object.
     */
    public LiveMultiSceneDetailData setPlayUrlHlsLhd(String playUrlHlsLhd) {
        this.playUrlHlsLhd = playUrlHlsLhd;
        return this;
    }

    /**
     * Returns void, unlike its Lhd, Lsd and Lud neighbours. A chain must therefore end at this
     * call, or it has to be made as a separate statement.
     */
    public void setPlayUrlHlsLld(String playUrlHlsLld) {
        this.playUrlHlsLld = playUrlHlsLld;
    }

    /**
     * Chainable like `setPlayUrlHlsLhd`, so it can sit in the middle of a chain. For example,
     * `setPlayUrlHlsLsd(b).setPlayUrlHlsLud(c)` sets both fields on the same object.
     */
    public LiveMultiSceneDetailData setPlayUrlHlsLsd(String playUrlHlsLsd) {
        this.playUrlHlsLsd = playUrlHlsLsd;
        return this;
    }

    /**
     * Also returns this, so `setPlayUrlHlsLhd(a).setPlayUrlHlsLsd(b).setPlayUrlHlsLud(c)` sets all
     * three fields on the same object in one expression.
     */
    public LiveMultiSceneDetailData setPlayUrlHlsLud(String playUrlHlsLud) {
        this.playUrlHlsLud = playUrlHlsLud;
        return this;
    }

    public void setPlayUrlRtmp(String playUrlRtmp) {
        this.playUrlRtmp = playUrlRtmp;
    }

    public void setPlaybackAddress(String playbackAddress) {
        this.playbackAddress = playbackAddress;
    }

    public void setPlaybackOsspath(String playbackOsspath) {
        this.playbackOsspath = playbackOsspath;
    }

    /**
     * The only way to change `playing`. Because none of the other setters touch it, a caller that
     * switches the current entry must reset this flag on the previous instance itself.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setReplayEndTime(String replayEndTime) {
        this.replayEndTime = replayEndTime;
    }

    public void setReplayStartTime(String replayStartTime) {
        this.replayStartTime = replayStartTime;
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

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Accepts any int with no mapping to named kinds. A caller that gives special meaning to
     * particular numbers must treat unknown values, including the default 0, on its own.
     */
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransCodeStatus(int transCodeStatus) {
        this.transCodeStatus = transCodeStatus;
    }

    /**
     * Stored on its own, apart from `transCodeStatus`. Updating one status leaves the other
     * unchanged, so the two can disagree.
     */
    public void setTransM3u8Status(int transM3u8Status) {
        this.transM3u8Status = transM3u8Status;
    }

    public void setTranscodeTemplate(String transcodeTemplate) {
        this.transcodeTemplate = transcodeTemplate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerticalCover(String verticalCover) {
        this.verticalCover = verticalCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoCover_s(String videoCover_s) {
        this.videoCover_s = videoCover_s;
    }

    public void setVideoOsspath(String videoOsspath) {
        this.videoOsspath = videoOsspath;
    }

    /**
     * The final setter, it stores the value as given, like the rest. Reading it back with
     * `getVideoPath` returns the same reference, or null if nothing was set.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
