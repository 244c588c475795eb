/*
 * Holds one news feed item as a mutable Android Parcelable: plain setters fill it, and the getters
 * ending in W implement INoahNewsEntity for the code that shows items. A few getters work out a
 * value instead of returning a field. Highlight and summary HTML get their blue colour rewritten
 * on every read, and showType is narrowed to a supported item type with a fallback. The image
 * ratio string is parsed defensively, and cover and poster images fall back to the first entry of
 * an image list. Items of this same type nest in lists to form card groups and flash lists, and
 * writeToParcel, the Parcel constructor and readFromParcel share one fixed field order that must
 * be kept in step.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.listener.AppFunctionItemType;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;

import java.util.List;
import java.util.Objects;

/**
 * Implements INoahNewsEntity, whose methods mostly end in W, and Parcelable, so the same instance
 * can be shown in lists and passed between Android components; equals and hashCode are value-based
 * over the raw fields.
 */
public class NoahNewsEntity implements INoahNewsEntity, Parcelable {

    /**
     * Values for newCardStyle, in the order its field comment gives: a lone card, then the first,
     * middle and last card of a group. Nothing in this class reads them, so callers compare
     * getNewCardStyle() against them.
     */
    public static final int CARD_STYLE_STANDALONE = 0;
    public static final int CARD_STYLE_START = 1;
    public static final int CARD_STYLE_MIDDLE = 2;
    public static final int CARD_STYLE_END = 3;

    private String id;
    private String title;
    private String highlightTitle;
    private String highlightAuthor;
    /**
     * Compared with NewsSkipUtils.NEWS_TYPE_VIDEO in isVideoNews and isNormalVideo.
     */
    private int newsType;
    /**
     * Raw layout code as received; getShowTypeW returns it unchanged, while getItemTypeW maps
     * codes outside its list to the 101 layout.
     */
    private int showType;
    private int openType;
    private String tag;
    private String publishTime;
    private String publishTimestamp;
    private String summary;
    private String videoUrl;
    /**
     * isNormalVideo rejects a value of 2; every other value passes its test.
     */
    private int videoType;
    private String carouselImg;
    private String linkUrl;
    private int voicebroadcast;
    private String entryId;
    private int entryType;
    /**
     * Public, so it can be assigned directly as well as through setShareType; getShareTypeW reads
     * the same field.
     */
    public int shareType;
    /**
     * Kept as the raw string; getImgRatioW parses it on every call and gives 0 for anything it
     * cannot use.
     */
    private String imgRatio;
    private int canComment;
    private String content;
    private int commentNum;
    private int atlasNum;
    private int likeNum;
    private String detailUrl;
    private String shareUrl;
    private int docType;
    private String traceId;
    /**
     * Any non-zero value reads as collected; setCollected() with no argument flips it between 0
     * and 1.
     */
    private int collected;
    private String shareImg;
    /**
     * Filled lazily by getSharePosterImg from the image lists when empty, and once filled that
     * stored value is what writeToParcel sends.
     */
    private String sharePosterImg;
    private int showLabel;
    private String numberArea;
    private String numberExplain;
    private String symbol;
    private String subscribeId;
    /**
     * isSubscribe reads its enable value; a null subscribeVo counts as not subscribed.
     */
    private SubscribeDetailEntity subscribeVo;
    private int titleTextCount;
    private String videoLength;
    private int isLike;
    private String flashTitle;
    private int supportType;
    private int jumpType;
    private int showStyle;
    private String image;
    private String cornerImg;
    private String popUpWindowId;
    private int showMethod;
    private long credits;
    private int contentType;
    private int state;
    private LiveRelationEntity liveRelationVo;
    private LotteryInfoEntity lotteryInfo;
    private String txt;
    private int isSubScribe;
    private String mpId;
    private int isRecommendVideo;
    private long videoPv;
    private String source;
    private String videoImage;
    private int sourceType;
    private int isSharePoster;
    private String posterContent;
    private String specialTitle;
    private String cardColor;
    /**
     * isAdData() treats exactly 1 as an ad; getIsAdData returns the raw int.
     */
    private int isAdData;
    private long localChannelId;// 本地频道Id
    private int localChannelType;// 本地频道类型
    private String author;
    private String originality;
    private String specialTopicName;
    private int newCardStyle; // 卡片组样式：0=单卡片样式，1=卡片组第一个，2=卡片组中间，3=卡片组最后一个
    /**
     * Nested items of this same type; writeToParcel writes them with writeTypedList and the
     * readers rebuild them through CREATOR, so a whole group is parcelled together with its
     * parent.
     */
    private List<NoahNewsEntity> specialNewsList;
    private List<NoahNewsEntity> flashNewsList;
    private List<SubscribeEntity> subscribeListVoList;
    private List<String> summaryList;
    private List<NoahThemeCollectionEntity> themeCollectionList;
    /**
     * Has no setter here and is not part of the parcel layout, so an instance rebuilt from a
     * parcel has it null.
     */
    private List<MediaData> economyList;//多媒体集合
    /**
     * Its first entry is the default picture for getPic1, getVideoCover and, as a second choice,
     * getSharePosterImg.
     */
    private List<String> listImgs;
    /**
     * getSharePosterImg checks this list before listImgs; when it is non-null, listImgs is not
     * consulted even if this one is empty.
     */
    private List<String> listImageList;
    /**
     * Like economyList, left out of the parcel layout; setEntryNewsList is the only way it is
     * filled here.
     */
    private List<NoahNewsEntity> entryNewsList;

    /**
     * Colour that replaceHighlightBlueColor writes in place of the quoted word blue.
     */
    private static final String HIGHLIGHT_BLUE_COLOR = "#237CD9";

    /**
     * 将 HTML 中的 color='blue' / color="blue" 替换为深蓝色 #237CD9。
     */
    private String replaceHighlightBlueColor(String html) {
        // Null and empty input comes back unchanged, so callers get null, not an empty string,
        // when no highlight was sent.
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        // String.replace is literal and case-sensitive, so only the exact forms color='blue' and
        // color="blue" match; color=blue without quotes or Color='Blue' stays as sent. For example
        // <font color='blue'>GDP</font> becomes <font color='#237CD9'>GDP</font>.
        return html.replace("color='blue'", "color='" + HIGHLIGHT_BLUE_COLOR + "'").replace("color=\"blue\"", "color=\"" + HIGHLIGHT_BLUE_COLOR + "\"");
    }

    public NoahNewsEntity() {
    }

    public long getLocalChannelId() {
        return localChannelId;
    }

    public void setLocalChannelId(long localChannelId) {
        this.localChannelId = localChannelId;
    }

    public int getLocalChannelType() {
        return localChannelType;
    }

    public void setLocalChannelType(int localChannelType) {
        this.localChannelType = localChannelType;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same field as getId; this form is the one INoahNewsEntity declares.
     */
    @Override
    public String getIdW() {
        return id;
    }

    @Override
    public String getTitleW() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getHighLightTitleW() {
        // Rewrites on each call and never changes the field, so setHighlightTitle, the parcel,
        // toString and equals all keep the HTML exactly as it was set.
        return replaceHighlightBlueColor(highlightTitle);
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    @Override
    public String getHighlightAuthorW() {
        // Same colour rewrite as the title; a null author highlight stays null.
        return replaceHighlightBlueColor(highlightAuthor);
    }

    public void setHighlightAuthor(String highlightAuthor) {
        this.highlightAuthor = highlightAuthor;
    }

    @Override
    public int getNewsTypeW() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    /**
     * Returns the raw int despite the is prefix; showLabelW returns the same value.
     */
    public int isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(int showLabel) {
        this.showLabel = showLabel;
    }

    @Override
    public boolean isSubscribe() {
        // Only an enable value of exactly 1 counts as subscribed; when subscribeVo is null the
        // first test fails and getEnable is never called.
        return getSubscribeVoW() != null && getSubscribeVoW().getEnable() == 1;
    }

    public boolean isVideoNews() {
        // Either test alone is enough: the vertical video news layout, or the video news type,
        // with any videoType.
        return this.showType == NoahLayoutShowType.NOAH_138_VERTICAL_VIDEO_NEWS || this.newsType == NewsSkipUtils.NEWS_TYPE_VIDEO;
    }

    public boolean isNormalVideo() {
        // Same two tests as isVideoNews plus one more: videoType must not be 2. A video news item
        // with videoType 2 is therefore a video for isVideoNews but not for this method.
        return this.videoType != 2 && (this.showType == NoahLayoutShowType.NOAH_138_VERTICAL_VIDEO_NEWS || this.newsType == NewsSkipUtils.NEWS_TYPE_VIDEO);
    }

    public String getPic1() {
        // Never returns null for a missing or empty list: both give the empty string. Otherwise
        // the first element is returned, which can still be null if the list holds a null.
        if (getListImgsW() != null && !getListImgsW().isEmpty()) {
            return getListImgsW().get(0);
        } else {
            return "";
        }
    }

    @Override
    public List<String> getListImgsW() {
        return listImgs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsLike() {
        return isLike;
    }

    @Override
    public int isLikeW() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public long getVideoPv() {
        return videoPv;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getOriginality() {
        return originality;
    }

    public void setOriginality(String originality) {
        this.originality = originality;
    }

    public String getSpecialTopicName() {
        return specialTopicName;
    }

    public void setSpecialTopicName(String specialTopicName) {
        this.specialTopicName = specialTopicName;
    }

    public int getNewCardStyle() {
        return newCardStyle;
    }

    public void setNewCardStyle(int newCardStyle) {
        this.newCardStyle = newCardStyle;
    }

    public int getIsSubScribe() {
        return isSubScribe;
    }

    @Override
    public String getMpIdW() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public void setIsSubScribe(int isSubScribe) {
        this.isSubScribe = isSubScribe;
    }


    @Override
    public int getShowTypeW() {
        return showType;
    }

    @Override
    public int getItemTypeW() {
        // Starts from the raw showType and keeps it only if it matches one of the cases below. The
        // fallback is itself a listed code, so callers only ever receive a value from this set.
        int viewType = showType;
        switch (viewType) {
            case NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT:
            case NoahLayoutShowType.NOAH_102_LEFT_TEXT_RIGHT_IMAGE:
            case NoahLayoutShowType.NOAH_103_TOP_BOTTOM_TEXT_MIDDLE_IMAGE:
            case NoahLayoutShowType.NOAH_104_TOP_IMAGE_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE:
            case NoahLayoutShowType.NOAH_106_TOP_IMAGE_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_107_TOP_TEXT_BOTTOM_IMAGE:
            case NoahLayoutShowType.NOAH_108_TOP_TEXT_LEFT_RIGHT_IMAGES:
            case NoahLayoutShowType.NOAH_109_TOP_TEXT_LEFT_RIGHT_IMAGES:
            case NoahLayoutShowType.NOAH_110_TOP_LEFT_RIGHT_IMAGES_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES:
            case NoahLayoutShowType.NOAH_112_ALL_TEXT:
            case NoahLayoutShowType.NOAH_113_ADVERTISEMENT:
            case NoahLayoutShowType.NOAH_114_ALL_TEXT_BOTTOM_SUB_TITLE:
            case NoahLayoutShowType.NOAH_115_HORIZATIONAL_NEWS:
            case NoahLayoutShowType.NOAH_116_HORIZATIONAL_NEWS:
            case NoahLayoutShowType.NOAH_119_TOP_VIDEO_MIDDLE_TITLE:
            case NoahLayoutShowType.NOAH_129_QUICK_NEWS:
            // The list mixes NoahLayoutShowType layouts with AppFunctionItemType codes, so items
            // carrying those function codes also keep their own type.
            case AppFunctionItemType.LISTITEM_SUBSCRIBE:
            case NoahLayoutShowType.NOAH_132_VIDEO_SELECTED:
            case NoahLayoutShowType.NOAH_133_VERTICAL_VIDEO:
            case NoahLayoutShowType.NOAH_134_DEEP_SURVEY:
            case NoahLayoutShowType.NOAH_135_TIMELINE_NEWS:
            case NoahLayoutShowType.NOAH_136_FOCUS_NEWS:
            case NoahLayoutShowType.NOAH_137_ECONOMIC_MEDIA:
            case NoahLayoutShowType.NOAH_138_VERTICAL_VIDEO_NEWS:
            case NoahLayoutShowType.NOAH_158_QUICK_TOP_TITLE:
            case NoahLayoutShowType.NOAH_159_LEFT_VIDEO_RIGHT_TEXT:
            case NoahLayoutShowType.NOAH_160_LEFT_TEXT_RIGHT_VIDEO:
            case NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO:
            case NoahLayoutShowType.NOAH_300_TOP_IMAGE_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_301_TOP_TEXT_BOTTOM_IMAGE:
            case NoahLayoutShowType.NOAH_302_TOP_BOTTOM_TEXT_MIDDLE_IMAGE:
            case NoahLayoutShowType.NOAH_303_BACKGROUND_IMAGE_BOTTOM_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_304_BACKGROUND_IMAGE_TOP_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_305_TOP_IMAGE_BOTTOM_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_306_TOP_VIDEO_BOTTOM_TEXT:
            case NoahLayoutShowType.NOAH_307_TOP_TEXT_BOTTOM_VIDEO:
            case NoahLayoutShowType.NOAH_308_TOP_BOTTTOM_TEXT_MIDDLE_VIDEO:
            case NoahLayoutShowType.NOAH_309_BACKGROUND_VIDEO_BOTTOM_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_310_BACKGROUND_VIDEO_TOP_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_311_BACKGROUND_VIDEO_BOTTOM_TEXT_SHADOW:
            case NoahLayoutShowType.NOAH_901_ECONOMIC_DATA:
            case NoahLayoutShowType.NOAH_902_DIGITAL_NEWS:
            case NoahLayoutShowType.NOAH_1000_TOP_COLLECTION:
            case AppFunctionItemType.LISTITEM_THEME_SECTION:
            case AppFunctionItemType.LISTITEM_PAPER_SECTION:
            case AppFunctionItemType.LISTITEM_THEME_MORE:
            case AppFunctionItemType.LISTITEM_RECOMMEND_REFRESH:
                // A matching code falls through all the stacked cases to here and is returned
                // unchanged.
                break;
            default:
                // 不支持的展示样式按 101 处理
                viewType = NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT;
                break;
        }
        // Example: a showType that matches no case comes back as the 101 layout, and isCardType
        // then reports the item as a card.
        return viewType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public int getOpenTypeW() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    @Override
    public String getTagW() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getPublishTimeW() {
        // Returned as stored; neither this string nor publishTimestamp is parsed anywhere in this
        // class.
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public String getPublishTimestamp() {
        return publishTimestamp;
    }

    public void setPublishTimestamp(String publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    @Override
    public String getSummaryW() {
        // The summary goes through the same colour rewrite as the highlight fields. So whenever
        // the text contains a quoted blue colour, the value returned here differs from what was
        // passed to setSummary.
        return replaceHighlightBlueColor(summary);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String getVideoUrlW() {
        return videoUrl;
    }

    @Override
    public int getVideoTypeW() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public String getCarouselImgW() {
        return carouselImg;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    @Override
    public String getLinkUrlW() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setListImgs(List<String> listImgs) {
        this.listImgs = listImgs;
    }

    @Override
    public int getVoiceBroadcastW() {
        return voicebroadcast;
    }

    public void setVoiceBroadcast(int voicebroadcast) {
        this.voicebroadcast = voicebroadcast;
    }

    @Override
    public String getEntryIdW() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    @Override
    public int getShareTypeW() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public double getImgRatioW() {
        // Null, blank, non-numeric, zero, negative, NaN and infinite values all collapse to 0, so
        // callers can treat 0 as no usable ratio.
        if (imgRatio == null) {
            return 0;
        }
        String trimmed = imgRatio.trim();
        if (trimmed.isEmpty()) {
            return 0;
        }
        try {
            // Double.parseDouble also accepts forms such as 1e0 and the words NaN and Infinity,
            // which is why the range check follows. Trace: " 0.75 " trims to 0.75 and is returned;
            // "-1" parses but fails the ratio <= 0 test and gives 0; "abc" throws and gives 0.
            double ratio = Double.parseDouble(trimmed);
            if (ratio <= 0 || Double.isNaN(ratio) || Double.isInfinite(ratio)) {
                return 0;
            }
            return ratio;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setImgRatio(String imgRatio) {
        this.imgRatio = imgRatio;
    }

    @Override
    public int getCanCommentW() {
        return canComment;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    @Override
    public String getContentW() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getCommentNumW() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    @Override
    public int getAtlasNumW() {
        return atlasNum;
    }

    public void setAtlasNum(int atlasNum) {
        this.atlasNum = atlasNum;
    }

    @Override
    public int getLikeNumW() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    @Override
    public String getDetailUrlW() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    @Override
    public String getShareUrlW() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int getDocTypeW() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public boolean isCollectedW() {
        // Any non-zero value counts, so 1 and 2 both read as collected.
        return collected != 0;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    /**
     * Toggle without an argument: only an exact 1 becomes 0, and 0 or any other value becomes 1.
     * Trace: starting from 1, two calls give 0 and then 1 again.
     */
    public void setCollected() {
        if (this.collected == 1) {
            this.collected = 0;
        } else {
            this.collected = 1;
        }
    }

    @Override
    public String getShareImgW() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getNumberArea() {
        return numberArea;
    }

    /**
     * This plain getter and its W form return the same field; the W versions here satisfy
     * INoahNewsEntity, and the same pairing holds for numberExplain, symbol, subscribeId,
     * videoLength and flashTitle.
     */
    @Override
    public String getNumberAreaW() {
        return numberArea;
    }

    public void setNumberArea(String numberArea) {
        this.numberArea = numberArea;
    }

    public String getNumberExplain() {
        return numberExplain;
    }

    @Override
    public String getNumberExplainW() {
        return numberExplain;
    }

    public void setNumberExplain(String numberExplain) {
        this.numberExplain = numberExplain;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getSymbolW() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    @Override
    public String getSubscribeIdW() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    @Override
    public SubscribeDetailEntity getSubscribeVoW() {
        return subscribeVo;
    }

    public void setSubscribeVo(SubscribeDetailEntity subscribeVo) {
        this.subscribeVo = subscribeVo;
    }

    public int getTitleTextCount() {
        return titleTextCount;
    }

    public void setTitleTextCount(int titleTextCount) {
        this.titleTextCount = titleTextCount;
    }

    public String getVideoLength() {
        return videoLength;
    }

    @Override
    public String getVideoLengthW() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getFlashTitle() {
        return flashTitle;
    }

    @Override
    public String getFlashTitleW() {
        return flashTitle;
    }

    public void setFlashTitle(String flashTitle) {
        this.flashTitle = flashTitle;
    }

    public int getSupportType() {
        return supportType;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }

    @Override
    public int getSupportTypeW() {
        return supportType;
    }

    public int getJumpType() {
        return jumpType;
    }

    @Override
    public int getJumpTypeW() {
        return jumpType;
    }

    public int getShowStyle() {
        return showStyle;
    }

    @Override
    public int getShowStyleW() {
        return showStyle;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getImageW() {
        return image;
    }

    @Override
    public String getCornerImageW() {
        return cornerImg;
    }

    public String getCornerImg() {
        return cornerImg;
    }

    public String getPopUpWindowId() {
        return popUpWindowId;
    }

    public int getShowMethod() {
        return showMethod;
    }

    @Override
    public int getShowMethodW() {
        return showMethod;
    }

    public long getCredits() {
        return credits;
    }

    @Override
    public long getCreditsW() {
        return credits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public LiveRelationEntity getLiveRelationVo() {
        return liveRelationVo;
    }

    @Override
    public LotteryInfoEntity getLotteryInfoVo() {
        return lotteryInfo;
    }

    public void setLotteryInfo(LotteryInfoEntity lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    @Override
    public boolean isCardType() {
        // Goes through getItemTypeW, not the raw showType, so an unsupported showType mapped to
        // the 101 layout also counts as a card. getItemTypeW is called up to three times, and
        // since it only reads showType every call gives the same answer.
        return getItemTypeW() == NoahLayoutShowType.NOAH_101_LEFT_IMAGE_RIGHT_TEXT || getItemTypeW() == NoahLayoutShowType.NOAH_102_LEFT_TEXT_RIGHT_IMAGE || getItemTypeW() == NoahLayoutShowType.NOAH_112_ALL_TEXT;
    }

    @Override
    public int showLabelW() {
        return showLabel;
    }

    @Override
    public String getTxtW() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    @Override
    public boolean isAdData() {
        // Exactly 1 marks an ad; any other value, including the default 0, does not.
        return isAdData == 1;
    }

    public void setIsAdData(int isAdData) {
        this.isAdData = isAdData;
    }

    @Override
    public List<NoahNewsEntity> getSpecialNewsListW() {
        return specialNewsList;
    }

    public void setSpecialNewsList(List<NoahNewsEntity> specialNewsList) {
        this.specialNewsList = specialNewsList;
    }

    public List<NoahNewsEntity> getFlashNewsList() {
        return flashNewsList;
    }

    @Override
    public List<NoahNewsEntity> getFlashNewsListW() {
        return flashNewsList;
    }

    public void setFlashNewsList(List<NoahNewsEntity> flashNewsList) {
        this.flashNewsList = flashNewsList;
    }

    public List<SubscribeEntity> getSubscribeListVoList() {
        return subscribeListVoList;
    }

    @Override
    public List<SubscribeEntity> getSubscribeListVoListW() {
        return subscribeListVoList;
    }

    public void setSubscribeListVoList(List<SubscribeEntity> subscribeListVoList) {
        this.subscribeListVoList = subscribeListVoList;
    }

    @Override
    public List<String> getSummaryListW() {
        return summaryList;
    }

    public void setSummaryList(List<String> summaryList) {
        this.summaryList = summaryList;
    }

    @Override
    public List<NoahThemeCollectionEntity> getThemeCollectionListW() {
        return themeCollectionList;
    }

    public void setThemeCollectionList(List<NoahThemeCollectionEntity> themeCollectionList) {
        this.themeCollectionList = themeCollectionList;
    }

    @Override
    public List<MediaData> getEconomyList() {
        return economyList;
    }

    @Override
    public List<NoahNewsEntity> getEntryNewsList() {
        return entryNewsList;
    }

    public void setEntryNewsList(List<NoahNewsEntity> entryNewsList) {
        this.entryNewsList = entryNewsList;
    }

    @Override
    public int getEntryTypeW() {
        return entryType;
    }

    public List<String> getListImageList() {
        return listImageList;
    }

    public void setListImageList(List<String> listImageList) {
        this.listImageList = listImageList;
    }

    /*获取封面*/
    public String getVideoCover() {
        // Prefers videoImage; when it is null or empty, the first entry of listImgs is used, and
        // if that list is missing or empty the result is the empty string.
        if (!TextUtils.isEmpty(videoImage)) {
            return videoImage;
        }
        return getPic1();
    }

    public String getVideoImage() {
        return this.videoImage;
    }

    public String getSource() {
        return source;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public boolean isSharePoster() {
        // Only an exact 1 enables the share poster; getIsSharePoster exposes the raw int.
        return this.getIsSharePoster() == 1;
    }

    public int getIsSharePoster() {
        return isSharePoster;
    }

    public void setIsSharePoster(int isSharePoster) {
        this.isSharePoster = isSharePoster;
    }

    @Override
    public String getSharePosterImg() {
        // When no poster image was set, the first entry of listImageList is used, or of listImgs
        // when listImageList is null. That value is stored in the field, so later calls reuse it.
        if (TextUtils.isEmpty(sharePosterImg)) {
            List<String> imgs = getListImageList();
            // Only a null listImageList moves the search on to listImgs. An empty listImageList
            // ends the search, and the method returns the original null or empty value.
            if (imgs == null) {
                imgs = getListImgsW();
            }
            if (imgs != null && imgs.size() > 0) {
                // Trace: sharePosterImg empty, listImageList null, listImgs holding a and b; the
                // field becomes a, and a is returned from then on even if the lists change
                // afterwards.
                sharePosterImg = imgs.get(0);
            }
        }
        return sharePosterImg;
    }

    public void setSharePosterImg(String sharePosterImg) {
        this.sharePosterImg = sharePosterImg;
    }

    @Override
    public String getPosterContent() {
        return posterContent;
    }

    public void setPosterContent(String posterContent) {
        this.posterContent = posterContent;
    }

    @Override
    public String getSpecialTitle() {
        return specialTitle;
    }

    public String getCardColor() {
        return cardColor;
    }

    public boolean isRecommendVideo() {
        // Only an exact 1 marks a recommended video.
        return isRecommendVideo == 1;
    }

    public void setIsRecommendVideo(int isRecommendVideo) {
        this.isRecommendVideo = isRecommendVideo;
    }

    public int getIsAdData() {
        return isAdData;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor; the content is strings, numbers, lists and
        // other Parcelables.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the parcel format, and the Parcel constructor and
        // readFromParcel read the same fields in exactly this order. A Parcel carries no field
        // names, so inserting, removing or reordering a field in one of the three without the
        // others shifts every later value.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.newsType);
        dest.writeInt(this.showType);
        dest.writeInt(this.openType);
        dest.writeString(this.tag);
        dest.writeString(this.publishTime);
        dest.writeString(this.publishTimestamp);
        dest.writeString(this.summary);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.videoType);
        // writeStringList also encodes a null list, which createStringArrayList reads back as
        // null, so a null list and an empty list stay distinct across the round trip.
        dest.writeStringList(this.listImgs);
        dest.writeString(this.carouselImg);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.voicebroadcast);
        dest.writeString(this.entryId);
        dest.writeInt(this.entryType);
        dest.writeInt(this.shareType);
        // Each nested item is written by this same method, so a card group parcels all of its
        // children in full; the readers rebuild them through NoahNewsEntity.CREATOR.
        dest.writeTypedList(this.specialNewsList);
        dest.writeString(this.imgRatio);
        dest.writeInt(this.canComment);
        dest.writeString(this.content);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.atlasNum);
        dest.writeInt(this.likeNum);
        dest.writeString(this.detailUrl);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.docType);
        dest.writeString(this.traceId);
        dest.writeInt(this.collected);
        dest.writeString(this.shareImg);
        // Writes the field directly, not through getSharePosterImg, so the image-list fallback is
        // included only if that getter already ran.
        dest.writeString(this.sharePosterImg);
        dest.writeTypedList(this.flashNewsList);
        dest.writeInt(this.showLabel);
        dest.writeTypedList(this.subscribeListVoList);
        dest.writeStringList(this.summaryList);
        dest.writeString(this.numberArea);
        dest.writeString(this.numberExplain);
        dest.writeString(this.symbol);
        dest.writeString(this.subscribeId);
        // writeParcelable stores the object's class name before its content and writes a null
        // marker for null, so the reader must pass a class loader that can find
        // SubscribeDetailEntity.
        dest.writeParcelable(this.subscribeVo, flags);
        dest.writeTypedList(this.themeCollectionList);
        dest.writeInt(this.titleTextCount);
        dest.writeString(this.videoLength);
        dest.writeInt(this.isLike);
        dest.writeString(this.flashTitle);
        dest.writeInt(this.supportType);
        dest.writeInt(this.jumpType);
        dest.writeInt(this.showStyle);
        dest.writeString(this.image);
        dest.writeString(this.cornerImg);
        dest.writeString(this.popUpWindowId);
        dest.writeInt(this.showMethod);
        dest.writeLong(this.credits);
        dest.writeInt(this.contentType);
        dest.writeInt(this.state);
        dest.writeParcelable(this.liveRelationVo, flags);
        dest.writeParcelable(this.lotteryInfo, flags);
        dest.writeString(this.txt);
        dest.writeInt(this.isSubScribe);
        dest.writeString(this.mpId);
        dest.writeInt(this.isRecommendVideo);
        dest.writeLong(this.videoPv);
        dest.writeString(this.source);
        dest.writeString(this.videoImage);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.isSharePoster);
        dest.writeString(this.posterContent);
        dest.writeString(this.specialTitle);
        dest.writeString(this.cardColor);
        // The highlight fields are written raw, before any colour rewrite; the getters apply the
        // rewrite again on the receiving side.
        dest.writeString(this.highlightTitle);
        dest.writeString(this.highlightAuthor);
        dest.writeStringList(this.listImageList);
        dest.writeInt(this.isAdData);
        dest.writeLong(this.localChannelId);
        dest.writeInt(this.localChannelType);
        dest.writeString(this.author);
        dest.writeString(this.originality);
        dest.writeString(this.specialTopicName);
        // Last field of the layout; a new field belongs after this line and after the newCardStyle
        // read in both readers.
        dest.writeInt(this.newCardStyle);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; CREATOR uses it for top-level items
     * and for every nested item in the typed lists.
     */
    protected NoahNewsEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.newsType = in.readInt();
        this.showType = in.readInt();
        this.openType = in.readInt();
        this.tag = in.readString();
        this.publishTime = in.readString();
        this.publishTimestamp = in.readString();
        this.summary = in.readString();
        this.videoUrl = in.readString();
        this.videoType = in.readInt();
        this.listImgs = in.createStringArrayList();
        this.carouselImg = in.readString();
        this.linkUrl = in.readString();
        this.voicebroadcast = in.readInt();
        this.entryId = in.readString();
        this.entryType = in.readInt();
        this.shareType = in.readInt();
        // Reading nested items calls CREATOR recursively, so each child's whole block of fields is
        // consumed before the parent goes on with imgRatio.
        this.specialNewsList = in.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.imgRatio = in.readString();
        this.canComment = in.readInt();
        this.content = in.readString();
        this.commentNum = in.readInt();
        this.atlasNum = in.readInt();
        this.likeNum = in.readInt();
        this.detailUrl = in.readString();
        this.shareUrl = in.readString();
        this.docType = in.readInt();
        this.traceId = in.readString();
        this.collected = in.readInt();
        this.shareImg = in.readString();
        this.sharePosterImg = in.readString();
        this.flashNewsList = in.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.showLabel = in.readInt();
        this.subscribeListVoList = in.createTypedArrayList(SubscribeEntity.CREATOR);
        this.summaryList = in.createStringArrayList();
        this.numberArea = in.readString();
        this.numberExplain = in.readString();
        this.symbol = in.readString();
        this.subscribeId = in.readString();
        // Passes the class loader of the declared type so that the class name stored by
        // writeParcelable can be resolved.
        this.subscribeVo = in.readParcelable(SubscribeDetailEntity.class.getClassLoader());
        this.themeCollectionList = in.createTypedArrayList(NoahThemeCollectionEntity.CREATOR);
        this.titleTextCount = in.readInt();
        this.videoLength = in.readString();
        this.isLike = in.readInt();
        this.flashTitle = in.readString();
        this.supportType = in.readInt();
        this.jumpType = in.readInt();
        this.showStyle = in.readInt();
        this.image = in.readString();
        this.cornerImg = in.readString();
        this.popUpWindowId = in.readString();
        this.showMethod = in.readInt();
        this.credits = in.readLong();
        this.contentType = in.readInt();
        this.state = in.readInt();
        this.liveRelationVo = in.readParcelable(LiveRelationEntity.class.getClassLoader());
        this.lotteryInfo = in.readParcelable(LotteryInfoEntity.class.getClassLoader());
        this.txt = in.readString();
        this.isSubScribe = in.readInt();
        this.mpId = in.readString();
        this.isRecommendVideo = in.readInt();
        this.videoPv = in.readLong();
        this.source = in.readString();
        this.videoImage = in.readString();
        this.sourceType = in.readInt();
        this.isSharePoster = in.readInt();
        this.posterContent = in.readString();
        this.specialTitle = in.readString();
        this.cardColor = in.readString();
        this.highlightTitle = in.readString();
        this.highlightAuthor = in.readString();
        this.listImageList = in.createStringArrayList();
        this.isAdData = in.readInt();
        this.localChannelId = in.readLong();
        this.localChannelType = in.readInt();
        this.author = in.readString();
        this.originality = in.readString();
        this.specialTopicName = in.readString();
        this.newCardStyle = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel; newArray lets callers create typed arrays of this class.
     */
    public static final Creator<NoahNewsEntity> CREATOR = new Creator<NoahNewsEntity>() {
        @Override
        public NoahNewsEntity createFromParcel(Parcel source) {
            return new NoahNewsEntity(source);
        }

        @Override
        public NoahNewsEntity[] newArray(int size) {
            return new NoahNewsEntity[size];
        }
    };

    /**
     * Refills an existing instance instead of making a new one, with a read sequence identical to
     * the Parcel constructor's, and it must change together with that constructor and
     * writeToParcel. Fields outside the parcel layout, such as economyList and entryNewsList, keep
     * their previous values.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.newsType = in.readInt();
        this.showType = in.readInt();
        this.openType = in.readInt();
        this.tag = in.readString();
        this.publishTime = in.readString();
        this.publishTimestamp = in.readString();
        this.summary = in.readString();
        this.videoUrl = in.readString();
        this.videoType = in.readInt();
        this.listImgs = in.createStringArrayList();
        this.carouselImg = in.readString();
        this.linkUrl = in.readString();
        this.voicebroadcast = in.readInt();
        this.entryId = in.readString();
        this.entryType = in.readInt();
        this.shareType = in.readInt();
        this.specialNewsList = in.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.imgRatio = in.readString();
        this.canComment = in.readInt();
        this.content = in.readString();
        this.commentNum = in.readInt();
        this.atlasNum = in.readInt();
        this.likeNum = in.readInt();
        this.detailUrl = in.readString();
        this.shareUrl = in.readString();
        this.docType = in.readInt();
        this.traceId = in.readString();
        this.collected = in.readInt();
        this.shareImg = in.readString();
        this.sharePosterImg = in.readString();
        this.flashNewsList = in.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.showLabel = in.readInt();
        this.subscribeListVoList = in.createTypedArrayList(SubscribeEntity.CREATOR);
        this.summaryList = in.createStringArrayList();
        this.numberArea = in.readString();
        this.numberExplain = in.readString();
        this.symbol = in.readString();
        this.subscribeId = in.readString();
        this.subscribeVo = in.readParcelable(SubscribeDetailEntity.class.getClassLoader());
        this.themeCollectionList = in.createTypedArrayList(NoahThemeCollectionEntity.CREATOR);
        this.titleTextCount = in.readInt();
        this.videoLength = in.readString();
        this.isLike = in.readInt();
        this.flashTitle = in.readString();
        this.supportType = in.readInt();
        this.jumpType = in.readInt();
        this.showStyle = in.readInt();
        this.image = in.readString();
        this.cornerImg = in.readString();
        this.popUpWindowId = in.readString();
        this.showMethod = in.readInt();
        this.credits = in.readLong();
        this.contentType = in.readInt();
        this.state = in.readInt();
        this.liveRelationVo = in.readParcelable(LiveRelationEntity.class.getClassLoader());
        this.lotteryInfo = in.readParcelable(LotteryInfoEntity.class.getClassLoader());
        this.txt = in.readString();
        this.isSubScribe = in.readInt();
        this.mpId = in.readString();
        this.isRecommendVideo = in.readInt();
        this.videoPv = in.readLong();
        this.source = in.readString();
        this.videoImage = in.readString();
        this.sourceType = in.readInt();
        this.isSharePoster = in.readInt();
        this.posterContent = in.readString();
        this.specialTitle = in.readString();
        this.cardColor = in.readString();
        this.highlightTitle = in.readString();
        this.highlightAuthor = in.readString();
        this.listImageList = in.createStringArrayList();
        this.isAdData = in.readInt();
        this.localChannelId = in.readLong();
        this.localChannelType = in.readInt();
        this.author = in.readString();
        this.originality = in.readString();
        this.specialTopicName = in.readString();
        this.newCardStyle = in.readInt();
    }

    @Override
    public String toString() {
        // Built from raw field values, not getter results, so highlight HTML appears with
        // color='blue' unchanged. Nested lists print through their elements' own toString, so an
        // item with a card group includes every child's text.
        return "NoahNewsEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", highlightTitle='" + highlightTitle + '\'' +
                ", highlightAuthor='" + highlightAuthor + '\'' +
                ", newsType=" + newsType +
                ", showType=" + showType +
                ", openType=" + openType +
                ", tag='" + tag + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", summary='" + summary + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoType=" + videoType +
                ", listImgs=" + listImgs +
                ", carouselImg='" + carouselImg + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", voicebroadcast=" + voicebroadcast +
                ", entryId='" + entryId + '\'' +
                ", entryType=" + entryType +
                ", shareType=" + shareType +
                ", specialNewsList=" + specialNewsList +
                ", imgRatio='" + imgRatio + '\'' +
                ", canComment=" + canComment +
                ", content='" + content + '\'' +
                ", commentNum=" + commentNum +
                ", atlasNum=" + atlasNum +
                ", likeNum=" + likeNum +
                ", detailUrl='" + detailUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", docType=" + docType +
                ", traceId='" + traceId + '\'' +
                ", collected=" + collected +
                ", shareImg='" + shareImg + '\'' +
                ", flashNewsList=" + flashNewsList +
                ", showLabel=" + showLabel +
                ", subscribeListVoList=" + subscribeListVoList +
                ", summaryList=" + summaryList +
                ", numberArea='" + numberArea + '\'' +
                ", numberExplain='" + numberExplain + '\'' +
                ", symbol='" + symbol + '\'' +
                ", subscribeId='" + subscribeId + '\'' +
                ", subscribeVo=" + subscribeVo +
                ", themeCollectionList=" + themeCollectionList +
                ", titleTextCount=" + titleTextCount +
                ", videoLength='" + videoLength + '\'' +
                ", isLike=" + isLike +
                ", flashTitle='" + flashTitle + '\'' +
                ", supportType=" + supportType +
                ", jumpType=" + jumpType +
                ", showStyle=" + showStyle +
                ", image='" + image + '\'' +
                ", cornerImg='" + cornerImg + '\'' +
                ", popUpWindowId='" + popUpWindowId + '\'' +
                ", showMethod=" + showMethod +
                ", credits=" + credits +
                ", contentType=" + contentType +
                ", state=" + state +
                ", liveRelationVo=" + liveRelationVo +
                ", lotteryInfo=" + lotteryInfo +
                ", txt='" + txt + '\'' +
                ", isSubScribe=" + isSubScribe +
                ", mpId='" + mpId + '\'' +
                ", isRecommendVideo=" + isRecommendVideo +
                ", videoPv=" + videoPv +
                ", source='" + source + '\'' +
                ", sourceType=" + sourceType +
                ", videoImage='" + videoImage + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain NoahNewsEntity, and the reverse holds too.
        if (o == null || getClass() != o.getClass()) return false;
        NoahNewsEntity that = (NoahNewsEntity) o;
        // Compares raw field values, not getter results, and nested lists compare element by
        // element with this same equals, so two card groups are equal only if all their children
        // are. Counters such as likeNum and commentNum and the collected flag take part, so an
        // item whose like count changes no longer equals its earlier copy.
        return newsType == that.newsType &&
                showType == that.showType &&
                openType == that.openType &&
                videoType == that.videoType &&
                voicebroadcast == that.voicebroadcast &&
                entryType == that.entryType &&
                shareType == that.shareType &&
                canComment == that.canComment &&
                commentNum == that.commentNum &&
                atlasNum == that.atlasNum &&
                likeNum == that.likeNum &&
                docType == that.docType &&
                collected == that.collected &&
                showLabel == that.showLabel &&
                titleTextCount == that.titleTextCount &&
                isLike == that.isLike &&
                supportType == that.supportType &&
                jumpType == that.jumpType &&
                showStyle == that.showStyle &&
                showMethod == that.showMethod &&
                credits == that.credits &&
                contentType == that.contentType &&
                state == that.state &&
                isSubScribe == that.isSubScribe &&
                isRecommendVideo == that.isRecommendVideo &&
                videoPv == that.videoPv &&
                sourceType == that.sourceType &&
                Objects.equals(id, that.id) &&
                Objects.equals(title, that.title) &&
                Objects.equals(highlightTitle, that.highlightTitle) &&
                Objects.equals(highlightAuthor, that.highlightAuthor) &&
                Objects.equals(tag, that.tag) &&
                Objects.equals(publishTime, that.publishTime) &&
                Objects.equals(summary, that.summary) &&
                Objects.equals(videoUrl, that.videoUrl) &&
                Objects.equals(listImgs, that.listImgs) &&
                Objects.equals(carouselImg, that.carouselImg) &&
                Objects.equals(linkUrl, that.linkUrl) &&
                Objects.equals(entryId, that.entryId) &&
                Objects.equals(specialNewsList, that.specialNewsList) &&
                Objects.equals(imgRatio, that.imgRatio) &&
                Objects.equals(content, that.content) &&
                Objects.equals(detailUrl, that.detailUrl) &&
                Objects.equals(shareUrl, that.shareUrl) &&
                Objects.equals(traceId, that.traceId) &&
                Objects.equals(shareImg, that.shareImg) &&
                Objects.equals(flashNewsList, that.flashNewsList) &&
                Objects.equals(subscribeListVoList, that.subscribeListVoList) &&
                Objects.equals(summaryList, that.summaryList) &&
                Objects.equals(numberArea, that.numberArea) &&
                Objects.equals(numberExplain, that.numberExplain) &&
                Objects.equals(symbol, that.symbol) &&
                Objects.equals(subscribeId, that.subscribeId) &&
                Objects.equals(subscribeVo, that.subscribeVo) &&
                Objects.equals(themeCollectionList, that.themeCollectionList) &&
                Objects.equals(videoLength, that.videoLength) &&
                Objects.equals(flashTitle, that.flashTitle) &&
                Objects.equals(image, that.image) &&
                Objects.equals(cornerImg, that.cornerImg) &&
                Objects.equals(popUpWindowId, that.popUpWindowId) &&
                Objects.equals(liveRelationVo, that.liveRelationVo) &&
                Objects.equals(lotteryInfo, that.lotteryInfo) &&
                Objects.equals(txt, that.txt) &&
                Objects.equals(mpId, that.mpId) &&
                Objects.equals(source, that.source) &&
                Objects.equals(videoImage, that.videoImage);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items hash alike. Setters such
        // as setLikeNum and setCollected change the hash, so an instance must not be modified
        // while it is a key in a hash-based collection.
        return Objects.hash(id, title, highlightTitle, highlightAuthor, newsType, showType, openType, tag, publishTime, summary, videoUrl, videoType, listImgs, carouselImg, linkUrl, voicebroadcast, entryId, entryType, shareType, specialNewsList, imgRatio, canComment, content, commentNum, atlasNum, likeNum, detailUrl, shareUrl, docType, traceId, collected, shareImg, flashNewsList, showLabel, subscribeListVoList, summaryList, numberArea, numberExplain, symbol, subscribeId, subscribeVo, themeCollectionList, titleTextCount, videoLength, isLike, flashTitle, supportType, jumpType, showStyle, image, cornerImg, popUpWindowId, showMethod, credits, contentType, state, liveRelationVo, lotteryInfo, txt, isSubScribe, mpId, isRecommendVideo, videoPv, source, sourceType, videoImage);
    }
}
