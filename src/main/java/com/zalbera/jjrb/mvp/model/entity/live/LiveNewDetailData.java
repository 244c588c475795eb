/*
 * Holds the detail record of one live item as plain fields, with getters and setters that store
 * and return values unchanged. The only derived value is getVideoCover, which picks a cover image
 * URL from several stored image fields based on state, addressType, noticeCover, cover_s and
 * mListpattern. Nested payloads such as comments, reports and ads are kept as raw JSON strings and
 * are not parsed here. No setter validates its input, so unset int fields read as 0 and unset
 * String fields read as null.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import android.text.TextUtils;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field at its
 * Java default until a setter runs.
 */
public class LiveNewDetailData {

    /**
     * 地址类型
     */
    private String addressType;

    /**
     * These int fields start at 0 and keep any int a setter receives; the class never checks them
     * against a range or a fixed set of values.
     */
    private int appPub;
    private int backupLoop;
    private int backupStatus;
    private String backupVideo;
    /**
     * begintime, createtime and endtime are Strings stored as received; no date parsing or
     * ordering check between them happens in this class.
     */
    private String begintime;
    private String casterId;
    private int channelType;
    private int chatRoomType;
    private int commentCount;
    private int contentType;

    /**
     * cover_s is one of the inputs to getVideoCover and is used only when state is 1; cover and
     * coverSource are only returned by their own getters.
     */
    private String cover;
    private String coverSource;
    private String cover_s;
    private String createtime;

    private String detailJsonPath;

    private String endtime;
    private String headImg;
    private String id;
    private int isAppointment;
    private int isCheck;
    private int isCollect;
    private int isComment;
    private int isMutiScene;
    private int isPraise;
    private int isPush;
    private int isReward;
    private int isSharePoster;
    private int isShield;
    /**
     * isVr is a String, unlike the int is* fields around it, so callers must compare it with
     * string equality rather than numbers.
     */
    private String isVr;
    private int isWatermark;
    private int liveChannel;
    private int liveStyle;
    private String publishTime;
    /**
     * publishTimestamp is kept as a String next to publishTime; neither value is parsed or
     * converted here.
     */
    private String publishTimestamp;
    private int sort;
    private int state;
    private int streamType;
    private int type;
    private String url;
    private String userId;
    private String userName;
    private String verticalCover;
    private int watermarkPosition;
    private String watermarkUrl;

    /**
     * Each *Json field holds unparsed JSON text; callers must decode it themselves, and null means
     * it was never set.
     */
    private String qukanLiveJson;
    private String liveCommentJson;
    private String liveReportJson;
    private String noLiveDescReportJson;
    private String noLiveAscReportJson;
    private String unAuditReportJson;
    private String liveAttJson;
    private String liveActivityJson;
    private String liveAdJson;
    private String timeStr;
    private String reporterIds;
    private String h5LiveAddress;

    /**
     * The playback URL variants are stored side by side; no method here chooses among them, so
     * that choice is left to the caller.
     */
    private String playUrlRtmp;
    private String playUrlFlv;
    private String playUrlHls;
    private String playUrlHlsLhd;
    private String playUrlHlsLsd;
    private String playUrlHlsLld;
    private String playUrlHlsLud;

    private String liveMediaIntroduceJson;

    /**
     * description, title and the address fields are plain Strings with no default, so each reads
     * as null until its setter runs.
     */
    private String description;
    private String title;
    private String tally;
    private String pushUrl;
    private String pullUrl;
    private String liveAddress;
    private String playbackAddress;

    private String siteId;

    /**
     * mCoverImg and mCoverImg_s are the pair getVideoCover reads when mListpattern is neither 5
     * nor 6; the _s value wins whenever it is non-empty.
     */
    private String mCoverImg;
    private String mCoverImg_s;
    private String mCoverImg1_s;
    private String mCoverImg2_s;
    private String mCoverImg3_s;
    private String mCoverImg4_s;

    /**
     * mCoverImg1 and mCoverImg1_s are the pair getVideoCover reads when mListpattern is 5 or 6;
     * the images numbered 2 to 4 are only returned by their getters.
     */
    private String mCoverImg1;
    private String mCoverImg2;
    private String mCoverImg3;
    private String mCoverImg4;
    private String mSharePic;

    private String mSharePic_s;
    private String mCarouselImg;
    private String mCarouselImg_s;
    /**
     * mListpattern decides which cover pair getVideoCover uses: 5 and 6 select the pair numbered
     * 1, and any other value, including the default 0, selects the unnumbered pair.
     */
    private int mListpattern;

    //预告地址
    private String noticeAddress;
    //预告封面地址
    private String noticeCover;
    //预告地址oss地址
    private String noticeOsspath;
    //回放地址oss地址
    private String playbackOsspath;
    //是否显示浏览量
    private int showVisitCount;
    /**
     * visitCount is stored apart from showVisitCount; getVisitCount returns the count whatever
     * showVisitCount holds.
     */
    private int visitCount;
    //是否是重点报道
    private int reportSort;
    private int signState;
    //是否开启送礼
    private int openPresentReward;
    private int openPraise;
    private int openVisitRule;
    //回放开始时间
    private String replayStartTime;
    //回放结束时间
    private String replayEndTime;

    /**
     * shortTitle and shorttitle are two distinct fields differing only in case; setting one leaves
     * the other untouched, so a reader must use the one that was filled.
     */
    private String shortTitle;
    private String shorttitle;
    /**
     * praiseCount is a long, while commentCount and visitCount are int, so only it can hold counts
     * above Integer.MAX_VALUE (2147483647).
     */
    private long praiseCount;

    private String outerId;
    private int outerType;
    private String lastPublishTime;
    private String keyword;
    private String reporterName;
    private String transcodeTemplate;

    /**
     * Field getters return the stored value directly with no fallback, so any String getter can
     * return null.
     */
    public String getAddressType() {
        return addressType;
    }

    public int getAppPub() {
        return appPub;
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

    public int getChannelType() {
        return channelType;
    }

    public int getChatRoomType() {
        return chatRoomType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverSource() {
        return coverSource;
    }

    public String getCover_s() {
        return cover_s;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public int getIsAppointment() {
        return isAppointment;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsComment() {
        return isComment;
    }

    public int getIsMutiScene() {
        return isMutiScene;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsPush() {
        return isPush;
    }

    public int getIsReward() {
        return isReward;
    }

    public int getIsSharePoster() {
        return isSharePoster;
    }

    public int getIsShield() {
        return isShield;
    }

    public String getIsVr() {
        return isVr;
    }

    public int getIsWatermark() {
        return isWatermark;
    }

    public int getLiveChannel() {
        return liveChannel;
    }

    public int getLiveStyle() {
        return liveStyle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublishTimestamp() {
        return publishTimestamp;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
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

    public int getWatermarkPosition() {
        return watermarkPosition;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public String getQukanLiveJson() {
        return qukanLiveJson;
    }

    public String getLiveCommentJson() {
        return liveCommentJson;
    }

    public String getLiveReportJson() {
        return liveReportJson;
    }

    public String getNoLiveDescReportJson() {
        return noLiveDescReportJson;
    }

    public String getNoLiveAscReportJson() {
        return noLiveAscReportJson;
    }

    public String getUnAuditReportJson() {
        return unAuditReportJson;
    }

    public String getLiveAttJson() {
        return liveAttJson;
    }

    public String getLiveActivityJson() {
        return liveActivityJson;
    }

    public String getLiveAdJson() {
        return liveAdJson;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getReporterIds() {
        return reporterIds;
    }

    public String getH5LiveAddress() {
        return h5LiveAddress;
    }

    public String getPlayUrlRtmp() {
        return playUrlRtmp;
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

    public String getPlayUrlHlsLsd() {
        return playUrlHlsLsd;
    }

    public String getPlayUrlHlsLld() {
        return playUrlHlsLld;
    }

    public String getPlayUrlHlsLud() {
        return playUrlHlsLud;
    }

    public String getLiveMediaIntroduceJson() {
        return liveMediaIntroduceJson;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getTally() {
        return tally;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getmCoverImg() {
        return mCoverImg;
    }

    public String getmCoverImg_s() {
        return mCoverImg_s;
    }

    public String getmCoverImg1_s() {
        return mCoverImg1_s;
    }

    public String getmCoverImg2_s() {
        return mCoverImg2_s;
    }

    public String getmCoverImg3_s() {
        return mCoverImg3_s;
    }

    public String getmCoverImg4_s() {
        return mCoverImg4_s;
    }

    public String getmCoverImg1() {
        return mCoverImg1;
    }

    public String getmCoverImg2() {
        return mCoverImg2;
    }

    public String getmCoverImg3() {
        return mCoverImg3;
    }

    public String getmCoverImg4() {
        return mCoverImg4;
    }

    public String getmSharePic() {
        return mSharePic;
    }

    public String getmSharePic_s() {
        return mSharePic_s;
    }

    public String getmCarouselImg() {
        return mCarouselImg;
    }

    public String getmCarouselImg_s() {
        return mCarouselImg_s;
    }

    /**
     * Returns 0 until set, which getVideoCover treats the same as any value other than 5 or 6.
     */
    public int getmListpattern() {
        return mListpattern;
    }

    public String getNoticeAddress() {
        return noticeAddress;
    }

    public String getNoticeCover() {
        return noticeCover;
    }

    public String getNoticeOsspath() {
        return noticeOsspath;
    }

    public String getPlaybackOsspath() {
        return playbackOsspath;
    }

    public String getReplayStartTime() {
        return replayStartTime;
    }

    public String getReplayEndTime() {
        return replayEndTime;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public String getOuterId() {
        return outerId;
    }

    public int getOuterType() {
        return outerType;
    }

    public String getLastPublishTime() {
        return lastPublishTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getReporterName() {
        return reporterName;
    }

    public String getTranscodeTemplate() {
        return transcodeTemplate;
    }

    public int getShowVisitCount() {
        return showVisitCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getReportSort() {
        return reportSort;
    }

    public int getSignState() {
        return signState;
    }

    public int getOpenPresentReward() {
        return openPresentReward;
    }

    public int getOpenPraise() {
        return openPraise;
    }

    public int getOpenVisitRule() {
        return openVisitRule;
    }

    /**
     * Picks the cover URL to show: when state is 1 it tries noticeCover, then cover_s, then the
     * list-pattern pair; for any other state it goes straight to the list-pattern pair. In each
     * pair the _s field is preferred and the other one is the fallback, returned even if null or
     * empty, so the result can be null. Example: state 1, addressType "1", noticeCover empty,
     * cover_s "a.jpg" returns "a.jpg"; state 0, mListpattern 6, mCoverImg1_s null, mCoverImg1
     * "b.jpg" returns "b.jpg".
     */
    public String getVideoCover() {
        // Every state other than 1, including the default 0, skips noticeCover and cover_s
        // entirely.
        if (state != 1) {
            // TextUtils.isEmpty treats null and "" alike, so an empty _s value falls through to
            // the unsuffixed field.
            return mListpattern != 5 && mListpattern != 6 ?
                    (TextUtils.isEmpty(mCoverImg_s) ? mCoverImg : mCoverImg_s)
                    : (TextUtils.isEmpty(mCoverImg1_s) ? mCoverImg1 : mCoverImg1_s);
        } else {
            //地址类型不为"0" 并且 预告封面不为空
            if(!TextUtils.equals(getAddressType(),"0") && !TextUtils.isEmpty(noticeCover)){
                // TextUtils.equals is null-safe, so a null addressType counts as not equal to "0"
                // and lets a non-empty noticeCover win; only an addressType of exactly "0" skips
                // this step.
                return noticeCover;
            }
            // cover_s is consulted only for state 1, and only after the noticeCover check has
            // failed.
            if (!TextUtils.isEmpty(cover_s)) {
                return cover_s;
            }
            // This is the same fallback as the branch for other states, so a state-1 record
            // without a usable noticeCover or cover_s shows the same image it would in any other
            // state.
            return mListpattern != 5 && mListpattern != 6 ?
                    (TextUtils.isEmpty(mCoverImg_s) ? mCoverImg : mCoverImg_s)
                    : (TextUtils.isEmpty(mCoverImg1_s) ? mCoverImg1 : mCoverImg1_s);
        }
    }

    /**
     * Setters assign the argument as given, with no trimming, null check or range check;
     * setAddressType therefore directly decides whether getVideoCover may return noticeCover.
     */
    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAppPub(int appPub) {
        this.appPub = appPub;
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

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setChatRoomType(int chatRoomType) {
        this.chatRoomType = chatRoomType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverSource(String coverSource) {
        this.coverSource = coverSource;
    }

    /**
     * An empty or null cover_s makes getVideoCover fall through to the list-pattern images for
     * state 1.
     */
    public void setCover_s(String cover_s) {
        this.cover_s = cover_s;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetailJsonPath(String detailJsonPath) {
        this.detailJsonPath = detailJsonPath;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAppointment(int isAppointment) {
        this.isAppointment = isAppointment;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public void setIsSharePoster(int isSharePoster) {
        this.isSharePoster = isSharePoster;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public void setIsVr(String isVr) {
        this.isVr = isVr;
    }

    public void setIsWatermark(int isWatermark) {
        this.isWatermark = isWatermark;
    }

    public void setLiveChannel(int liveChannel) {
        this.liveChannel = liveChannel;
    }

    public void setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
    }

    /**
     * visitCount and showVisitCount are set independently; neither setter changes the other.
     */
    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public void setShowVisitCount(int showVisitCount) {
        this.showVisitCount = showVisitCount;
    }

    public void setReportSort(int reportSort) {
        this.reportSort = reportSort;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public void setOpenPresentReward(int openPresentReward) {
        this.openPresentReward = openPresentReward;
    }

    public void setOpenPraise(int openPraise) {
        this.openPraise = openPraise;
    }

    public void setOpenVisitRule(int openVisitRule) {
        this.openVisitRule = openVisitRule;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    //时间戳
    public void setPublishTimestamp(String publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Changing state switches getVideoCover between its two branches on the next call, since
     * nothing is cached.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public void setWatermarkPosition(int watermarkPosition) {
        this.watermarkPosition = watermarkPosition;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public void setQukanLiveJson(String qukanLiveJson) {
        this.qukanLiveJson = qukanLiveJson;
    }

    public void setLiveCommentJson(String liveCommentJson) {
        this.liveCommentJson = liveCommentJson;
    }

    public void setLiveReportJson(String liveReportJson) {
        this.liveReportJson = liveReportJson;
    }

    public void setNoLiveDescReportJson(String noLiveDescReportJson) {
        this.noLiveDescReportJson = noLiveDescReportJson;
    }

    public void setNoLiveAscReportJson(String noLiveAscReportJson) {
        this.noLiveAscReportJson = noLiveAscReportJson;
    }

    public void setUnAuditReportJson(String unAuditReportJson) {
        this.unAuditReportJson = unAuditReportJson;
    }

    public void setLiveAttJson(String liveAttJson) {
        this.liveAttJson = liveAttJson;
    }

    public void setLiveActivityJson(String liveActivityJson) {
        this.liveActivityJson = liveActivityJson;
    }

    public void setLiveAdJson(String liveAdJson) {
        this.liveAdJson = liveAdJson;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setReporterIds(String reporterIds) {
        this.reporterIds = reporterIds;
    }

    public void setH5LiveAddress(String h5LiveAddress) {
        this.h5LiveAddress = h5LiveAddress;
    }

    public void setPlayUrlRtmp(String playUrlRtmp) {
        this.playUrlRtmp = playUrlRtmp;
    }

    public void setPlayUrlFlv(String playUrlFlv) {
        this.playUrlFlv = playUrlFlv;
    }

    public void setPlayUrlHls(String playUrlHls) {
        this.playUrlHls = playUrlHls;
    }

    public void setPlayUrlHlsLhd(String playUrlHlsLhd) {
        this.playUrlHlsLhd = playUrlHlsLhd;
    }

    public void setPlayUrlHlsLsd(String playUrlHlsLsd) {
        this.playUrlHlsLsd = playUrlHlsLsd;
    }

    public void setPlayUrlHlsLld(String playUrlHlsLld) {
        this.playUrlHlsLld = playUrlHlsLld;
    }

    public void setPlayUrlHlsLud(String playUrlHlsLud) {
        this.playUrlHlsLud = playUrlHlsLud;
    }

    public void setLiveMediaIntroduceJson(String liveMediaIntroduceJson) {
        this.liveMediaIntroduceJson = liveMediaIntroduceJson;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTally(String tally) {
        this.tally = tally;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public void setPlaybackAddress(String playbackAddress) {
        this.playbackAddress = playbackAddress;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setmCoverImg(String mCoverImg) {
        this.mCoverImg = mCoverImg;
    }

    public void setmCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    public void setmCoverImg1_s(String mCoverImg1_s) {
        this.mCoverImg1_s = mCoverImg1_s;
    }

    public void setmCoverImg2_s(String mCoverImg2_s) {
        this.mCoverImg2_s = mCoverImg2_s;
    }

    public void setmCoverImg3_s(String mCoverImg3_s) {
        this.mCoverImg3_s = mCoverImg3_s;
    }

    public void setmCoverImg4_s(String mCoverImg4_s) {
        this.mCoverImg4_s = mCoverImg4_s;
    }

    public void setmCoverImg1(String mCoverImg1) {
        this.mCoverImg1 = mCoverImg1;
    }

    public void setmCoverImg2(String mCoverImg2) {
        this.mCoverImg2 = mCoverImg2;
    }

    public void setmCoverImg3(String mCoverImg3) {
        this.mCoverImg3 = mCoverImg3;
    }

    public void setmCoverImg4(String mCoverImg4) {
        this.mCoverImg4 = mCoverImg4;
    }

    public void setmSharePic(String mSharePic) {
        this.mSharePic = mSharePic;
    }

    public void setmSharePic_s(String mSharePic_s) {
        this.mSharePic_s = mSharePic_s;
    }

    public void setmCarouselImg(String mCarouselImg) {
        this.mCarouselImg = mCarouselImg;
    }

    public void setmCarouselImg_s(String mCarouselImg_s) {
        this.mCarouselImg_s = mCarouselImg_s;
    }

    /**
     * Only the values 5 and 6 change which cover pair getVideoCover reads.
     */
    public void setmListpattern(int mListpattern) {
        this.mListpattern = mListpattern;
    }

    public void setNoticeAddress(String noticeAddress) {
        this.noticeAddress = noticeAddress;
    }

    /**
     * noticeCover affects getVideoCover only when state is 1 and addressType is not "0".
     */
    public void setNoticeCover(String noticeCover) {
        this.noticeCover = noticeCover;
    }

    public void setNoticeOsspath(String noticeOsspath) {
        this.noticeOsspath = noticeOsspath;
    }

    public void setPlaybackOsspath(String playbackOsspath) {
        this.playbackOsspath = playbackOsspath;
    }

    public void setReplayStartTime(String replayStartTime) {
        this.replayStartTime = replayStartTime;
    }

    public void setReplayEndTime(String replayEndTime) {
        this.replayEndTime = replayEndTime;
    }

    /**
     * Writes shortTitle only; shorttitle is a separate field with its own setter.
     */
    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    /**
     * Takes a long to match the field; negative values are stored without any check.
     */
    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public void setOuterType(int outerType) {
        this.outerType = outerType;
    }

    public void setLastPublishTime(String lastPublishTime) {
        this.lastPublishTime = lastPublishTime;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setTranscodeTemplate(String transcodeTemplate) {
        this.transcodeTemplate = transcodeTemplate;
    }
}
