/*
 * Holds one news item for a feed: text, media links, counters, integer flags and nested lists of
 * further items of the same type. The W-suffixed getters required by INoahNewsEntity and the plain
 * getters read the same fields, so callers get the same result from either name. Values come in
 * through the no-argument constructor and the setters, or from an Android Parcel through CREATOR,
 * which calls the protected Parcel constructor; readFromParcel refills an existing instance
 * instead. writeToParcel, the Parcel constructor and readFromParcel all list the fields in one
 * identical order, because a Parcel is read back by position. A few getters derive values: flags
 * compared against 1, an image ratio parsed from text, and a poster image that is filled from the
 * image lists on first use and then kept in its field.
 */
package com.ixbero.noah.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixbero.noah.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.LiveRelationEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.LotteryInfoEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import java.util.List;
import java.util.Objects;

/**
 * Implements the app's news interface for UI code and Parcelable so an instance can be flattened
 * into a Parcel and rebuilt from it; every field listed below is carried through the Parcel.
 */
public class NoahNewsEntity implements INoahNewsEntity, Parcelable {
    private String id;
    private String title;
    /**
     * Integer codes such as newsType, showType and openType are stored exactly as set or read;
     * nothing in this class checks their range, and one that is never set stays 0.
     */
    private int newsType;
    private int showType;
    private int openType;
    private String tag;
    private String publishTime;
    /**
     * Kept apart from publishTime and carried through the Parcel, but left out of equals, hashCode
     * and toString, so two items that differ only here compare equal.
     */
    private String publishTimestamp;
    private String summary;
    private String videoUrl;
    private int videoType;
    /**
     * getPic1 reads its first entry, and getSharePosterImg falls back to it when listImageList is
     * null; null and empty lists are both accepted.
     */
    private List<String> listImgs;
    private String carouselImg;
    private String linkUrl;
    private int voicebroadcast;
    private String entryId;
    private int entryType;
    /**
     * The only public field, so other code can write it directly instead of calling setShareType;
     * it still takes part in equals and hashCode either way.
     */
    public int shareType;
    /**
     * Nested items of this same class; writeTypedList and createTypedArrayList handle them through
     * this class's own Parcel methods, so each nested item brings its own nested lists along
     * recursively.
     */
    private List<NoahNewsEntity> specialNewsList;
    /**
     * Kept as text and parsed again on every getImgRatioW call rather than stored as a number.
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
     * Used as a flag: isCollectedW treats any nonzero value as collected, and the no-argument
     * setCollected switches it between 0 and 1.
     */
    private int collected;
    private String shareImg;
    /**
     * May start null or empty and be filled in by getSharePosterImg; it is parcelled but kept out
     * of equals, hashCode and toString, so that late fill never changes equality or the hash.
     */
    private String sharePosterImg;
    private List<NoahNewsEntity> flashNewsList;
    private int showLabel;
    private List<SubscribeEntity> subscribeListVoList;
    private List<String> summaryList;
    private String numberArea;
    private String numberExplain;
    private String symbol;
    private String subscribeId;
    /**
     * Decides isSubscribe through its enable value; the separate isSubScribe int field is not
     * consulted by that method.
     */
    private SubscribeDetailEntity subscribeVo;
    private List<NoahThemeCollectionEntity> themeCollectionList;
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
    /**
     * credits and videoPv are longs and are written and read with writeLong and readLong, unlike
     * the int fields around them.
     */
    private long credits;
    private int contentType;
    private int state;
    private LiveRelationEntity liveRelationVo;
    private LotteryInfoEntity lotteryInfo;
    private String txt;
    private int isSubScribe;
    private String mpId; //公众号id
    private int isRecommendVideo;
    private long videoPv;
    private String source;
    private int sourceType;
    private int isSharePoster;
    /**
     * posterContent, listImageList, isSharePoster and isAdData, like publishTimestamp and
     * sharePosterImg, are parcelled but neither compared in equals nor hashed in hashCode.
     */
    private String posterContent;
    /**
     * Takes precedence over listImgs as the poster image source in getSharePosterImg whenever it
     * is non-null, even when it is empty.
     */
    private List<String> listImageList;
    /**
     * isAdData() turns this into a boolean that is true only for exactly 1.
     */
    private int isAdData;

    /**
     * Leaves every reference field null and every number 0 until the setters fill them.
     */
    public NoahNewsEntity() {

    }

    /**
     * Compares scalars with == and references through Objects.equals, where two nulls count as
     * equal; lists compare element by element, and nested NoahNewsEntity elements use this same
     * method recursively. publishTimestamp, sharePosterImg, posterContent, listImageList,
     * isSharePoster and isAdData are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same runtime class rather than instanceof, so an instance of a
        // subclass never equals an instance of this class, and neither does null.
        if (obj == null || getClass() != obj.getClass())
            return false;
        NoahNewsEntity entity = (NoahNewsEntity) obj;
        return newsType == entity.newsType
                && showType == entity.showType
                && openType == entity.openType
                && videoType == entity.videoType
                && voicebroadcast == entity.voicebroadcast
                && entryType == entity.entryType
                && shareType == entity.shareType
                && canComment == entity.canComment
                && commentNum == entity.commentNum
                && atlasNum == entity.atlasNum
                && likeNum == entity.likeNum
                && docType == entity.docType
                && collected == entity.collected
                && showLabel == entity.showLabel
                && titleTextCount == entity.titleTextCount
                && isLike == entity.isLike
                && supportType == entity.supportType
                && jumpType == entity.jumpType
                && showStyle == entity.showStyle
                && showMethod == entity.showMethod
                && credits == entity.credits
                && contentType == entity.contentType
                && state == entity.state
                && isSubScribe == entity.isSubScribe
                && isRecommendVideo == entity.isRecommendVideo
                && videoPv == entity.videoPv
                && sourceType == entity.sourceType
                && Objects.equals(id, entity.id)
                && Objects.equals(title, entity.title)
                && Objects.equals(tag, entity.tag)
                && Objects.equals(publishTime, entity.publishTime)
                && Objects.equals(summary, entity.summary)
                && Objects.equals(videoUrl, entity.videoUrl)
                && Objects.equals(listImgs, entity.listImgs)
                && Objects.equals(carouselImg, entity.carouselImg)
                && Objects.equals(linkUrl, entity.linkUrl)
                && Objects.equals(entryId, entity.entryId)
                && Objects.equals(specialNewsList, entity.specialNewsList)
                && Objects.equals(imgRatio, entity.imgRatio)
                && Objects.equals(content, entity.content)
                && Objects.equals(detailUrl, entity.detailUrl)
                && Objects.equals(shareUrl, entity.shareUrl)
                && Objects.equals(traceId, entity.traceId)
                && Objects.equals(shareImg, entity.shareImg)
                && Objects.equals(flashNewsList, entity.flashNewsList)
                && Objects.equals(subscribeListVoList, entity.subscribeListVoList)
                && Objects.equals(summaryList, entity.summaryList)
                && Objects.equals(numberArea, entity.numberArea)
                && Objects.equals(numberExplain, entity.numberExplain)
                && Objects.equals(symbol, entity.symbol)
                && Objects.equals(subscribeId, entity.subscribeId)
                && Objects.equals(subscribeVo, entity.subscribeVo)
                && Objects.equals(themeCollectionList, entity.themeCollectionList)
                && Objects.equals(videoLength, entity.videoLength)
                && Objects.equals(flashTitle, entity.flashTitle)
                && Objects.equals(image, entity.image)
                && Objects.equals(cornerImg, entity.cornerImg)
                && Objects.equals(popUpWindowId, entity.popUpWindowId)
                && Objects.equals(liveRelationVo, entity.liveRelationVo)
                && Objects.equals(lotteryInfo, entity.lotteryInfo)
                && Objects.equals(txt, entity.txt)
                && Objects.equals(mpId, entity.mpId)
                && Objects.equals(source, entity.source);
    }

    /**
     * Each setter stores the given value unchanged, with no validation or conversion.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * The list reference is stored without copying, so later changes the caller makes to that list
     * also show through this entity and its equals and hashCode.
     */
    public void setListImgs(List<String> listImgs) {
        this.listImgs = listImgs;
    }

    public void setCarouselImg(String carouselImg) {
        this.carouselImg = carouselImg;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Stores into voicebroadcast, whose all-lowercase name differs in case from this setter and
     * from getVoiceBroadcastW.
     */
    public void setVoiceBroadcast(int voicebroadcast) {
        this.voicebroadcast = voicebroadcast;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    /**
     * Same effect as assigning the public shareType field directly.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSpecialNewsList(List<NoahNewsEntity> specialNewsList) {
        this.specialNewsList = specialNewsList;
    }

    public void setImgRatio(String imgRatio) {
        this.imgRatio = imgRatio;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setAtlasNum(int atlasNum) {
        this.atlasNum = atlasNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Stores any int as given; isCollectedW still reads only zero versus nonzero, so 2 reports
     * collected just like 1.
     */
    public void setCollected(int collected) {
        this.collected = collected;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setSharePosterImg(String sharePosterImg) {
        this.sharePosterImg = sharePosterImg;
    }

    public void setFlashNewsList(List<NoahNewsEntity> flashNewsList) {
        this.flashNewsList = flashNewsList;
    }

    public void setShowLabel(int showLabel) {
        this.showLabel = showLabel;
    }

    public void setSubscribeListVoList(List<SubscribeEntity> subscribeListVoList) {
        this.subscribeListVoList = subscribeListVoList;
    }

    public void setSummaryList(List<String> summaryList) {
        this.summaryList = summaryList;
    }

    public void setNumberArea(String numberArea) {
        this.numberArea = numberArea;
    }

    public void setNumberExplain(String numberExplain) {
        this.numberExplain = numberExplain;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setSubscribeVo(SubscribeDetailEntity subscribeVo) {
        this.subscribeVo = subscribeVo;
    }

    public void setThemeCollectionList(List<NoahThemeCollectionEntity> themeCollectionList) {
        this.themeCollectionList = themeCollectionList;
    }

    public void setTitleTextCount(int titleTextCount) {
        this.titleTextCount = titleTextCount;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setFlashTitle(String flashTitle) {
        this.flashTitle = flashTitle;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLotteryInfo(LotteryInfoEntity lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setIsSubScribe(int isSubScribe) {
        this.isSubScribe = isSubScribe;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public void setIsRecommendVideo(int isRecommendVideo) {
        this.isRecommendVideo = isRecommendVideo;
    }

    public void setIsSharePoster(int isSharePoster) {
        this.isSharePoster = isSharePoster;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setPublishTimestamp(String publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    public void setPosterContent(String posterContent) {
        this.posterContent = posterContent;
    }

    public void setListImageList(List<String> listImageList) {
        this.listImageList = listImageList;
    }

    /**
     * W-suffixed getters implement the interface; several have a plain twin further down that
     * returns the same field, so both names give identical results.
     */
    @Override
    public String getIdW() {
        return id;
    }

    @Override
    public String getTxtW() {
        return txt;
    }

    @Override
    public String getTitleW() {
        return title;
    }

    @Override
    public String getSummaryW() {
        return summary;
    }

    @Override
    public List<String> getSummaryListW() {
        return summaryList;
    }

    @Override
    public int getNewsTypeW() {
        return newsType;
    }

    @Override
    public String getPublishTimeW() {
        return publishTime;
    }

    @Override
    public String getTagW() {
        return tag;
    }

    @Override
    public String getContentW() {
        return content;
    }

    @Override
    public String getVideoUrlW() {
        return videoUrl;
    }

    @Override
    public int getVideoTypeW() {
        return videoType;
    }

    @Override
    public int getShowTypeW() {
        return showType;
    }

    @Override
    public int getOpenTypeW() {
        return openType;
    }

    @Override
    public String getLinkUrlW() {
        return linkUrl;
    }

    @Override
    public List<String> getListImgsW() {
        return listImgs;
    }

    @Override
    public String getImageW() {
        return image;
    }

    @Override
    public String getCarouselImgW() {
        return carouselImg;
    }

    @Override
    public List<NoahNewsEntity> getSpecialNewsListW() {
        return specialNewsList;
    }

    /**
     * Returns 0 when imgRatio is null and otherwise parses it, so "1.5" gives 1.5 and "0.75" gives
     * 0.75. A non-null value has to be numeric text, because Double.parseDouble throws
     * NumberFormatException on anything it cannot parse, and the parse is repeated on every call.
     */
    @Override
    public double getImgRatioW() {
        return imgRatio == null ? 0 : Double.parseDouble(imgRatio);
    }

    /**
     * Plain twin of getSubscribeIdW; both return the same field.
     */
    public String getSubscribeId() {
        return subscribeId;
    }

    @Override
    public String getSubscribeIdW() {
        return subscribeId;
    }

    @Override
    public SubscribeDetailEntity getSubscribeVoW() {
        return subscribeVo;
    }

    @Override
    public List<NoahThemeCollectionEntity> getThemeCollectionListW() {
        return themeCollectionList;
    }

    @Override
    public String getVideoLengthW() {
        return videoLength;
    }

    @Override
    public String getFlashTitleW() {
        return flashTitle;
    }

    /**
     * True only when isAdData is exactly 1; 0, 2 and -1 all give false.
     */
    @Override
    public boolean isAdData() {
        return isAdData == 1;
    }

    @Override
    public String getMpIdW() {
        return mpId;
    }

    /**
     * Derived from subscribeVo, not from the isSubScribe field: a null subscribeVo gives false,
     * and otherwise only an enable value of exactly 1 gives true.
     */
    @Override
    public boolean isSubscribe() {
        return getSubscribeVoW() != null && getSubscribeVoW().getEnable() == 1;
    }

    @Override
    public int getStateW() {
        return state;
    }

    @Override
    public int getCommentNumW() {
        return commentNum;
    }

    /**
     * Returns the first entry of listImgs, or an empty string when the list is null or empty; for
     * example ["a", "b"] gives "a". It returns null only if that first entry is itself null.
     */
    public String getPic1() {
        if (getListImgsW() != null && getListImgsW().size() > 0) {
            return getListImgsW().get(0);
        }

        return "";
    }

    /**
     * Zero means not collected and any other value means collected, so 0 gives false while 1 and 2
     * both give true.
     */
    @Override
    public boolean isCollectedW() {
        return collected != 0;
    }

    @Override
    public String getCornerImageW() {
        return cornerImg;
    }

    @Override
    public int getCanCommentW() {
        return canComment;
    }

    @Override
    public int getAtlasNumW() {
        return atlasNum;
    }

    @Override
    public String getShareUrlW() {
        return shareUrl;
    }

    @Override
    public String getShareImgW() {
        return shareImg;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public String getPublishTimestamp() {
        return publishTimestamp;
    }

    @Override
    public String getPosterContent() {
        return posterContent;
    }

    /**
     * Reads through getIsSharePoster and is true only for exactly 1.
     */
    @Override
    public boolean isSharePoster() {
        return getIsSharePoster() == 1;
    }

    /**
     * Returns the raw showLabel int, the same value as showLabelW, despite the boolean-style name.
     */
    public int isShowLabel() {
        return showLabel;
    }

    @Override
    public int showLabelW() {
        return showLabel;
    }

    /**
     * Returns the raw isLike int rather than a boolean; getIsLike returns the same value.
     */
    @Override
    public int isLikeW() {
        return isLike;
    }

    @Override
    public int getLikeNumW() {
        return likeNum;
    }

    public int getSupportType() {
        return supportType;
    }

    @Override
    public int getSupportTypeW() {
        return supportType;
    }

    @Override
    public int getEntryTypeW() {
        return entryType;
    }

    @Override
    public String getEntryIdW() {
        return entryId;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getSymbolW() {
        return symbol;
    }

    public String getNumberArea() {
        return numberArea;
    }

    @Override
    public String getNumberAreaW() {
        return numberArea;
    }

    public String getNumberExplain() {
        return numberExplain;
    }

    @Override
    public String getNumberExplainW() {
        return numberExplain;
    }

    @Override
    public List<NoahNewsEntity> getFlashNewsListW() {
        return flashNewsList;
    }

    public List<NoahNewsEntity> getFlashNewsList() {
        return flashNewsList;
    }

    public List<SubscribeEntity> getSubscribeListVoList() {
        return subscribeListVoList;
    }

    @Override
    public List<SubscribeEntity> getSubscribeListVoListW() {
        return subscribeListVoList;
    }

    public String getCornerImg() {
        return cornerImg;
    }

    public String getPopUpWindowId() {
        return popUpWindowId;
    }

    @Override
    public String getPopUpWindowIdW() {
        return popUpWindowId;
    }

    @Override
    public int getShowMethodW() {
        return showMethod;
    }

    @Override
    public long getCreditsW() {
        return credits;
    }

    public long getCredits() {
        return credits;
    }

    @Override
    public int getDocTypeW() {
        return docType;
    }

    @Override
    public String getDetailUrlW() {
        return detailUrl;
    }

    @Override
    public int getVoiceBroadcastW() {
        return voicebroadcast;
    }

    public int getContentType() {
        return contentType;
    }

    @Override
    public int getContentTypeW() {
        return contentType;
    }

    public int getState() {
        return state;
    }

    @Override
    public String getTraceIdW() {
        return traceId;
    }

    @Override
    public int getShareTypeW() {
        return shareType;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    public int getIsSubScribe() {
        return isSubScribe;
    }

    public int getIsSharePoster() {
        return isSharePoster;
    }

    @Override
    public int getJumpTypeW() {
        return jumpType;
    }

    public int getJumpType() {
        return jumpType;
    }

    /**
     * Interface method without the W suffix; returns the live relation object as stored, possibly
     * null.
     */
    @Override
    public LiveRelationEntity getLiveRelationVo() {
        return liveRelationVo;
    }

    public String getFlashTitle() {
        return flashTitle;
    }

    /**
     * Fills sharePosterImg lazily when it is null or empty, then returns the field. Example:
     * sharePosterImg null, listImageList null and listImgs ["p", "q"] gives "p"; with
     * listImageList ["x"] instead it gives "x"; when the chosen list is null or empty the field
     * stays as it was.
     */
    @Override
    public String getSharePosterImg() {
        if (TextUtils.isEmpty(sharePosterImg)) {
            List<String> slist = getListImageList();
            // The fallback to listImgs applies only when listImageList is null; an empty but
            // non-null listImageList is kept, so nothing is picked and the result stays null or
            // empty.
            if (slist == null)
                slist = getListImgsW();

            if (slist != null && slist.size() > 0) {
                // Writing the pick back means later calls return it without a lookup and
                // writeToParcel includes it; since equals and hashCode ignore this field, the
                // write changes neither of them.
                sharePosterImg = slist.get(0);
            }
        }

        return sharePosterImg;
    }

    public List<String> getListImageList() {
        return listImageList;
    }

    @Override
    public int getShowStyleW() {
        return showStyle;
    }

    public int getShowMethod() {
        return showMethod;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public String getSource() {
        return source;
    }

    /**
     * True only when isRecommendVideo is exactly 1.
     */
    public boolean isRecommendVideo() {
        return isRecommendVideo == 1;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public long getVideoPv() {
        return videoPv;
    }

    public int getTitleTextCount() {
        return titleTextCount;
    }

    @Override
    public LotteryInfoEntity getLotteryInfoVo() {
        return lotteryInfo;
    }

    /**
     * Any int is stored; only exactly 1 makes isAdData() report true.
     */
    public void setIsAdData(int isAdData) {
        this.isAdData = isAdData;
    }

    public int getIsAdData() {
        return isAdData;
    }

    /**
     * Toggles collected: 1 becomes 0 and every other value becomes 1, so 0 gives 1 and 2 also
     * gives 1. collected is part of hashCode, so toggling an entity already held in a HashSet or
     * used as a HashMap key changes its hash and that collection will no longer find it.
     */
    public void setCollected() {
        if (this.collected == 1) {
            this.collected = 0;
        } else {
            this.collected = 1;
        }
    }

    /**
     * Builds a text dump of most fields for logging; publishTimestamp, sharePosterImg,
     * posterContent, listImageList, isSharePoster and isAdData are left out. Nested lists and
     * entities print through their own toString, so an item with many nested entries yields a long
     * string.
     */
    @Override
    public String toString() {
        return "NoahNewsEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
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
                '}';
    }

    /**
     * Hashes exactly the fields equals compares, so two equal entities always get equal hashes;
     * nested lists hash their elements recursively, and every int and long is boxed on each call.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, newsType, showType, openType, tag, publishTime, summary, videoUrl, videoType,
                listImgs, carouselImg, linkUrl, voicebroadcast, entryId, entryType, shareType, specialNewsList, imgRatio, canComment,
                content, commentNum, atlasNum, likeNum, detailUrl, shareUrl, docType, traceId, collected, shareImg, flashNewsList, showLabel,
                subscribeListVoList, summaryList, numberArea, numberExplain, symbol, subscribeId, subscribeVo, themeCollectionList,
                titleTextCount, videoLength, isLike, flashTitle, supportType, jumpType, showStyle, image, cornerImg, popUpWindowId,
                showMethod, credits, contentType, state, liveRelationVo, lotteryInfo, txt, isSubScribe, mpId, isRecommendVideo,
                videoPv, source, sourceType);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances;
     * readFromParcel and the Parcel constructor also pass it to createTypedArrayList for the
     * nested specialNewsList and flashNewsList.
     */
    public static final Parcelable.Creator<NoahNewsEntity> CREATOR = new Parcelable.Creator<NoahNewsEntity>() {
        @Override
        public NoahNewsEntity createFromParcel(Parcel source) {
            return new NoahNewsEntity(source);
        }

        @Override
        public NoahNewsEntity[] newArray(int size) {
            // Returns an array of the requested length holding only nulls.
            return new NoahNewsEntity[size];
        }
    };

    /**
     * Writes every field, including those that equals ignores, in a fixed order that the Parcel
     * constructor and readFromParcel read back one to one. Adding, removing or reordering a line
     * here without the same change in both readers shifts every later value and rebuilds a
     * corrupted entity. Null strings, string lists, typed lists and parcelables are recorded as
     * null and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Pairs with createStringArrayList in both readers; a null list round-trips as null rather
        // than as an empty list.
        dest.writeStringList(this.listImgs);
        dest.writeString(this.carouselImg);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.voicebroadcast);
        dest.writeString(this.entryId);
        dest.writeInt(this.entryType);
        dest.writeInt(this.shareType);
        // Each nested entity is written through its own writeToParcel, so a deep chain of
        // specialNewsList or flashNewsList entries is written recursively in full.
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
        // Writes the field as it currently stands; a value that only getSharePosterImg computes is
        // included only if that getter ran before this call.
        dest.writeString(this.sharePosterImg);
        dest.writeTypedList(this.flashNewsList);
        dest.writeInt(this.showLabel);
        dest.writeTypedList(this.subscribeListVoList);
        dest.writeStringList(this.summaryList);
        dest.writeString(this.numberArea);
        dest.writeString(this.numberExplain);
        dest.writeString(this.symbol);
        dest.writeString(this.subscribeId);
        // writeParcelable records the object's class name ahead of its data, which is why the
        // readers pass a class loader to readParcelable.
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
        // A long slot; reading it back with readInt instead of readLong would misalign every field
        // after it.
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
        dest.writeInt(this.sourceType);
        // The last four writes must stay the last four reads in both readers, in this same order.
        dest.writeInt(this.isSharePoster);
        dest.writeString(this.posterContent);
        dest.writeStringList(this.listImageList);
        dest.writeInt(this.isAdData);
    }

    /**
     * Overwrites every field of an existing instance from the Parcel's current read position, in
     * writeToParcel's order; the Parcel has to be positioned at the start of data that
     * writeToParcel produced, or every value will be read from the wrong slot.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.title = source.readString();
        this.newsType = source.readInt();
        this.showType = source.readInt();
        this.openType = source.readInt();
        this.tag = source.readString();
        this.publishTime = source.readString();
        this.publishTimestamp = source.readString();
        this.summary = source.readString();
        this.videoUrl = source.readString();
        this.videoType = source.readInt();
        // Creates a fresh ArrayList, replacing whatever list this instance held before, or null
        // when null was written.
        this.listImgs = source.createStringArrayList();
        this.carouselImg = source.readString();
        this.linkUrl = source.readString();
        this.voicebroadcast = source.readInt();
        this.entryId = source.readString();
        this.entryType = source.readInt();
        this.shareType = source.readInt();
        // Each nested entry is rebuilt through CREATOR, which re-enters the Parcel constructor for
        // every one of them.
        this.specialNewsList = source.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.imgRatio = source.readString();
        this.canComment = source.readInt();
        this.content = source.readString();
        this.commentNum = source.readInt();
        this.atlasNum = source.readInt();
        this.likeNum = source.readInt();
        this.detailUrl = source.readString();
        this.shareUrl = source.readString();
        this.docType = source.readInt();
        this.traceId = source.readString();
        this.collected = source.readInt();
        this.shareImg = source.readString();
        this.sharePosterImg = source.readString();
        this.flashNewsList = source.createTypedArrayList(NoahNewsEntity.CREATOR);
        this.showLabel = source.readInt();
        this.subscribeListVoList = source.createTypedArrayList(SubscribeEntity.CREATOR);
        this.summaryList = source.createStringArrayList();
        this.numberArea = source.readString();
        this.numberExplain = source.readString();
        this.symbol = source.readString();
        this.subscribeId = source.readString();
        // readParcelable needs a class loader that can load the stored type; each nested object
        // uses the loader of its own class.
        this.subscribeVo = source.readParcelable(SubscribeDetailEntity.class.getClassLoader());
        this.themeCollectionList = source.createTypedArrayList(NoahThemeCollectionEntity.CREATOR);
        this.titleTextCount = source.readInt();
        this.videoLength = source.readString();
        this.isLike = source.readInt();
        this.flashTitle = source.readString();
        this.supportType = source.readInt();
        this.jumpType = source.readInt();
        this.showStyle = source.readInt();
        this.image = source.readString();
        this.cornerImg = source.readString();
        this.popUpWindowId = source.readString();
        this.showMethod = source.readInt();
        this.credits = source.readLong();
        this.contentType = source.readInt();
        this.state = source.readInt();
        // The live relation and lottery objects are read in the order they were written,
        // immediately after state.
        this.liveRelationVo = source.readParcelable(LiveRelationEntity.class.getClassLoader());
        this.lotteryInfo = source.readParcelable(LotteryInfoEntity.class.getClassLoader());
        this.txt = source.readString();
        this.isSubScribe = source.readInt();
        this.mpId = source.readString();
        this.isRecommendVideo = source.readInt();
        this.videoPv = source.readLong();
        this.source = source.readString();
        this.sourceType = source.readInt();
        this.isSharePoster = source.readInt();
        this.posterContent = source.readString();
        this.listImageList = source.createStringArrayList();
        // The final read; if writeToParcel ever writes more after isAdData, matching reads have to
        // be added after this line and at the end of the constructor.
        this.isAdData = source.readInt();
    }

    /**
     * Called by CREATOR for new instances; it repeats readFromParcel's sequence line for line, so
     * any change to the field order has to be made in writeToParcel, readFromParcel and here
     * together.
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
        // Recursion point for nested items: every entry of specialNewsList comes back through this
        // same constructor.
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
        // Null when a null subscribeVo was written, which makes isSubscribe return false after the
        // round trip.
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
        // Read as a long to match writeLong for videoPv.
        this.videoPv = in.readLong();
        this.source = in.readString();
        this.sourceType = in.readInt();
        this.isSharePoster = in.readInt();
        this.posterContent = in.readString();
        this.listImageList = in.createStringArrayList();
        // Read last, matching the final writeInt in writeToParcel.
        this.isAdData = in.readInt();
    }

    /**
     * Returns 0, declaring that the written data needs no special handling such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
