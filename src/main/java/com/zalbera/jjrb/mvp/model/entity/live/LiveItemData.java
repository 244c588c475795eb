/*
 * Holds the data for one live-broadcast entry as a plain mutable bean: titles, cover and share
 * images in full and small sizes, live, playback, reservation and H5 addresses, paths to JSON
 * resources, counters, and int flags for praise, appointment, sign-in, comments and sharing.
 * Fields are private and reached through getters and setters that return or assign the value with
 * no checks or conversion. getRealTitle is the one derived value and chooses between shortTitle
 * and title each time it is called. setLiveStyle returns the instance so calls can be chained.
 * Fields never set keep their Java defaults: null for Strings, 0 for numbers.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import android.text.TextUtils;

public class LiveItemData {

    private int sort;
    private int channelType;
    private int isCheck;
    private String id;
    private String shortTitle;
    private String cover;
    /**
     * Pairs with cover. The same full/small split repeats for the share picture, the four carousel
     * images and mCoverImg. Each of these is an independent String with nothing linking a full
     * image to its small one, so setting one leaves its partner unchanged.
     */
    private String cover_s; //封面小图
    private String title;
    private String description;
    private String keyword;
    private int state;
    private int type;
    private String url;
    private String sourceName;
    private String siteId;
    private String timeStr;//后台返回
    /**
     * Kept as a String even though it carries a millisecond count, so callers must parse it before
     * comparing or doing date arithmetic. A null or non-numeric value makes such parsing fail.
     * Nothing here converts between timeStr, publishTimestamp and publishTime; each holds only
     * what was last set into it.
     */
    private String publishTimestamp;//前台格式化时间戳  给1970年开始的毫秒数
    private String publishTime;
    private String createtime;// 直播建立的时间
    private String begintime;
    private String endtime;// 直播结束或预计结束时间
    private int visitCount;
    private String roomId;  //直播id(聊天必传）
    private String liveAddress; //直播地址
    private String playbackAddress; //回放地址
    private String noticeAddress; //预约地址
    private String h5LiveAddress;//H5直播地址
    private String addressType;//类型
    private String userId;
    private String userName;
    private int commentCount;
    private String activityStartDate;
    /**
     * These JSON-related fields hold raw strings only. This class never parses or validates them,
     * so null simply means the value was not provided.
     */
    private String noLiveAscReportJson;//没有直播地址的按时间排序
    private String noLiveDescReportJson;//没有直播地址的按时间降序
    private String liveReportJson;//有直播地址的
    private String liveActivityJson;//直播活动
    private String liveCommentJson;
    private String detailJsonPath; //直播详情Json 不会改变
    private String m3u8Path;//直播流文件

    /**
     * Has three documented states, not a boolean, so compare against the specific value (1 versus
     * 2) rather than testing for non-zero.
     */
    private int openPraise;//是否开启点赞功能（0：不显示点赞标签，1：直播未开始不显示，2：显示）
    private int isPraise;//0为用户未点赞，1为用户已经点赞 (首页才用得到)
    private int praiseCount;//点赞数量
    private int openPresentReward; //是否打开打赏功能 0--关闭 1--开启

    private int isAppointment;//返回是否预约
    /**
     * Declared long while every other counter here is int, so assigning it to an int needs an
     * explicit narrowing cast.
     */
    private long appointmentCount;//预约数量


    /**
     * The unset default 0 coincides with the first documented state. An entry whose sign state was
     * never filled in therefore reads the same as one where sign-in is not opened.
     */
    private int signState;//签到状态（0-未开启签到，1-开启签到未签到，2-已签到）
    private int liveChannel;//直播频道id
    private String mSharePic;//分享图标
    private String mSharePic_s;//分享图标小图


    //直播室进入
    private int isCollect;//是否直播收藏
    private int showVisitCount;//是否开启直播间人数显示
    private int chatRoomType;
    private String reporterName;//记者

    //直播详情
    //----list顶部轮播--base进入---外脸  //直播详情上面轮播图   同页面点击文稿的图标 顺序对应
    private String mCoverImg1;
    private String mCoverImg2;
    private String mCoverImg3;
    private String mCoverImg4;
    private String mCoverImg1_s;
    private String mCoverImg2_s;
    private String mCoverImg3_s;
    private String mCoverImg4_s;

    //直播广告
    private String liveAdJson;//广告

    /**
     * ------------------------其他实体中定义的变量----------
     */
    //从base bean来
    private String mCoverImg;
    private String mCoverImg_s;//base
    private String mCarouselImg_s;//list头部轮播1
    /**
     * The unset default 0 matches none of the documented patterns 1 to 3, so layout code needs its
     * own case for 0.
     */
    private int mListpattern;  //list item样式 1--内容左文字 右图  2--文字 右图 3--文字  下图




    /**
     * list item样式
     */
    private int liveStyle;
    /**
     * list item 标签
     */
    private int isComment;

    //直播抽奖
    private int culturalactivitySubscribe;// 1 参加 ；0 没参加；-1 活动结束
    //直播室加注
    private int reportSort;//第一次加载的时候获取 0 不是加注 1 是加注
    /**
     * The documented values 0, 1 and 5 are not contiguous, so the value cannot serve as an array
     * index.
     */
    private int reportType;//发布文稿类型:0--普通1--嘉宾5--新闻

    private String coverSource;//起始图url

    private int isSharePoster;//是否开启分享海报 1:开启 0:关闭
    /**
     * Per its own comment, 1 means not blocked and 0 means blocked, the reverse of what the name
     * suggests. Check the value against that comment, not against the name.
     */
    private int isShield;//是否屏幕连麦 1:不屏蔽 0:屏蔽
    private String playUrlHls;


    /**
     * Getters return the stored field directly, with no default substitution. Strings may come
     * back null and numbers 0 for anything never set.
     */
    public String getActivityStartDate() {
        return activityStartDate;
    }

    public String getAddressType() {
        return addressType;
    }

    public long getAppointmentCount() {
        return appointmentCount;
    }

    public String getBegintime() {
        return begintime;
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

    public int getCulturalactivitySubscribe() {
        return culturalactivitySubscribe;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailJsonPath() {
        return detailJsonPath;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getH5LiveAddress() {
        return h5LiveAddress;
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

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsSharePoster() {
        return isSharePoster;
    }

    public int getIsShield() {
        return isShield;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLiveActivityJson() {
        return liveActivityJson;
    }

    public String getLiveAdJson() {
        return liveAdJson;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public int getLiveChannel() {
        return liveChannel;
    }

    public String getLiveCommentJson() {
        return liveCommentJson;
    }

    public String getLiveReportJson() {
        return liveReportJson;
    }

    public int getLiveStyle() {
        return liveStyle;
    }

    public String getM3u8Path() {
        return m3u8Path;
    }

    public String getNoLiveAscReportJson() {
        return noLiveAscReportJson;
    }

    public String getNoLiveDescReportJson() {
        return noLiveDescReportJson;
    }

    public String getNoticeAddress() {
        return noticeAddress;
    }

    public int getOpenPraise() {
        return openPraise;
    }

    public int getOpenPresentReward() {
        return openPresentReward;
    }

    public String getPlayUrlHls() {
        return playUrlHls;
    }

    public String getPlaybackAddress() {
        return playbackAddress;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublishTimestamp() {
        return publishTimestamp;
    }

    /**
     * Prefers shortTitle and falls back to title. TextUtils.isEmpty treats both null and "" as
     * empty. For example, shortTitle "" with title "Morning show" returns "Morning show", while
     * shortTitle "Live" returns "Live" whatever title holds. When shortTitle is empty the result
     * is title as stored, which may itself be null or "", so display code has to handle that.
     */
    public String getRealTitle() {
        if (!TextUtils.isEmpty(shortTitle)) {
            return shortTitle;
        } else {
            return title;
        }
    }

    public int getReportSort() {
        return reportSort;
    }

    public int getReportType() {
        return reportType;
    }

    public String getReporterName() {
        return reporterName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public int getShowVisitCount() {
        return showVisitCount;
    }

    public int getSignState() {
        return signState;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSort() {
        return sort;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getState() {
        return state;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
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

    public int getVisitCount() {
        return visitCount;
    }

    public String getmCarouselImg_s() {
        return mCarouselImg_s;
    }

    public String getmCoverImg() {
        return mCoverImg;
    }

    public String getmCoverImg1() {
        return mCoverImg1;
    }

    public String getmCoverImg1_s() {
        return mCoverImg1_s;
    }

    public String getmCoverImg2() {
        return mCoverImg2;
    }

    public String getmCoverImg2_s() {
        return mCoverImg2_s;
    }

    public String getmCoverImg3() {
        return mCoverImg3;
    }

    public String getmCoverImg3_s() {
        return mCoverImg3_s;
    }

    public String getmCoverImg4() {
        return mCoverImg4;
    }

    public String getmCoverImg4_s() {
        return mCoverImg4_s;
    }

    public String getmCoverImg_s() {
        return mCoverImg_s;
    }

    public int getmListpattern() {
        return mListpattern;
    }

    public String getmSharePic() {
        return mSharePic;
    }

    public String getmSharePic_s() {
        return mSharePic_s;
    }

    /**
     * Setters assign the argument as given, with no null, range or format check. Because
     * getRealTitle reads fields at call time, a later setShortTitle or setTitle changes its result
     * at once.
     */
    public void setActivityStartDate(String activityStartDate) {
        this.activityStartDate = activityStartDate;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAppointmentCount(long appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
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

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverSource(String coverSource) {
        this.coverSource = coverSource;
    }

    public void setCover_s(String cover_s) {
        this.cover_s = cover_s;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCulturalactivitySubscribe(int culturalactivitySubscribe) {
        this.culturalactivitySubscribe = culturalactivitySubscribe;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailJsonPath(String detailJsonPath) {
        this.detailJsonPath = detailJsonPath;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setH5LiveAddress(String h5LiveAddress) {
        this.h5LiveAddress = h5LiveAddress;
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

    public void setIsSharePoster(int isSharePoster) {
        this.isSharePoster = isSharePoster;
    }

    public void setIsShield(int isShield) {
        this.isShield = isShield;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLiveActivityJson(String liveActivityJson) {
        this.liveActivityJson = liveActivityJson;
    }

    public void setLiveAdJson(String liveAdJson) {
        this.liveAdJson = liveAdJson;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public void setLiveChannel(int liveChannel) {
        this.liveChannel = liveChannel;
    }

    public void setLiveCommentJson(String liveCommentJson) {
        this.liveCommentJson = liveCommentJson;
    }

    public void setLiveReportJson(String liveReportJson) {
        this.liveReportJson = liveReportJson;
    }

    /**
     * The only setter in this class that returns the instance instead of void. It allows chaining
     * such as item.setLiveStyle(2).getLiveStyle() or building and styling an item in one
     * expression.
     */
    public LiveItemData setLiveStyle(int liveStyle) {
        this.liveStyle = liveStyle;
        return this;
    }

    public void setM3u8Path(String m3u8Path) {
        this.m3u8Path = m3u8Path;
    }

    public void setNoLiveAscReportJson(String noLiveAscReportJson) {
        this.noLiveAscReportJson = noLiveAscReportJson;
    }

    public void setNoLiveDescReportJson(String noLiveDescReportJson) {
        this.noLiveDescReportJson = noLiveDescReportJson;
    }

    public void setNoticeAddress(String noticeAddress) {
        this.noticeAddress = noticeAddress;
    }

    public void setOpenPraise(int openPraise) {
        this.openPraise = openPraise;
    }

    public void setOpenPresentReward(int openPresentReward) {
        this.openPresentReward = openPresentReward;
    }

    public void setPlayUrlHls(String playUrlHls) {
        this.playUrlHls = playUrlHls;
    }

    public void setPlaybackAddress(String playbackAddress) {
        this.playbackAddress = playbackAddress;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Accepts any string; nothing checks that it holds a numeric millisecond value.
     */
    public void setPublishTimestamp(String publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    public void setReportSort(int reportSort) {
        this.reportSort = reportSort;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setShowVisitCount(int showVisitCount) {
        this.showVisitCount = showVisitCount;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public void setmCarouselImg_s(String mCarouselImg_s) {
        this.mCarouselImg_s = mCarouselImg_s;
    }

    public void setmCoverImg(String mCoverImg) {
        this.mCoverImg = mCoverImg;
    }

    public void setmCoverImg1(String mCoverImg1) {
        this.mCoverImg1 = mCoverImg1;
    }

    public void setmCoverImg1_s(String mCoverImg1_s) {
        this.mCoverImg1_s = mCoverImg1_s;
    }

    public void setmCoverImg2(String mCoverImg2) {
        this.mCoverImg2 = mCoverImg2;
    }

    public void setmCoverImg2_s(String mCoverImg2_s) {
        this.mCoverImg2_s = mCoverImg2_s;
    }

    public void setmCoverImg3(String mCoverImg3) {
        this.mCoverImg3 = mCoverImg3;
    }

    public void setmCoverImg3_s(String mCoverImg3_s) {
        this.mCoverImg3_s = mCoverImg3_s;
    }

    public void setmCoverImg4(String mCoverImg4) {
        this.mCoverImg4 = mCoverImg4;
    }

    public void setmCoverImg4_s(String mCoverImg4_s) {
        this.mCoverImg4_s = mCoverImg4_s;
    }

    public void setmCoverImg_s(String mCoverImg_s) {
        this.mCoverImg_s = mCoverImg_s;
    }

    /**
     * Any int is stored unchanged, including values outside the documented patterns 1 to 3.
     */
    public void setmListpattern(int mListpattern) {
        this.mListpattern = mListpattern;
    }

    public void setmSharePic(String mSharePic) {
        this.mSharePic = mSharePic;
    }

    public void setmSharePic_s(String mSharePic_s) {
        this.mSharePic_s = mSharePic_s;
    }
}
