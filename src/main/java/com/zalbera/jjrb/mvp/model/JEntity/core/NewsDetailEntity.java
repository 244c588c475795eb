/*
 * Plain serializable bean holding one article's data as the server sends it; each method only
 * reads or writes its own field, so nothing here checks, converts or links values. Numbers start
 * at 0 and strings and lists at null until a setter runs, so callers must treat null as absent.
 * Serializing an instance also writes every non-null nested object, so the atlas items, lottery
 * info, advertisements and the list implementations holding them must all be serializable.
 */
package com.zalbera.jjrb.mvp.model.JEntity.core;

import com.zalbera.jjrb.mvp.model.entity.entity.LotteryInfoEntity;

import java.io.Serializable;
import com.zalbera.jjrb.mvp.model.entity.config.AdvertisementEntity;

import java.util.List;

/**
 * One article as news/detail and newspaper/detail answer it: body (content, HTML), the article page (detailUrl),
 * counts, share data and the reader's like. voicebroadcast is the news list's read-aloud flag, voiceBroadcast the
 * e-paper's.
 */
public class NewsDetailEntity implements Serializable {
    /**
     * A String, the same type as IdParam's id, so it can be copied into that request without
     * conversion.
     */
    private String id;
    private String title;
    /**
     * newsType, showType, openType and docType are raw int codes with no constants or checks here;
     * each stays 0 when never set.
     */
    private int newsType;
    private int showType;
    private int openType;
    private int docType;
    /**
     * Both publish fields are Strings; a caller needing a number must parse publishTimestamp
     * itself and cope with null or non-numeric text.
     */
    private String publishTime;
    private String publishTimestamp;
    private String summary;
    /**
     * Stored exactly as received; no escaping, trimming or length limit is applied here.
     */
    private String content;
    private String videoUrl;
    private int videoType;
    /**
     * imgsList and listImageList are independent lists with no link kept between them; either may
     * be null, so check before iterating.
     */
    private List<String> imgsList;
    private List<String> listImageList;
    private String linkUrl;
    private String entryId;
    private int entryType;
    /**
     * canComment is an int, not a boolean, so callers compare it with the server's values rather
     * than testing truth.
     */
    private int canComment;
    private int commentNum;
    /**
     * credits is the only long counter here; copying it into one of the int counts would need a
     * check against 2,147,483,647.
     */
    private long credits;
    /**
     * AtlasEntity implements Serializable, so this list can travel with the article when the list
     * itself and any attached advertisements are serializable.
     */
    private List<AtlasEntity> atlasList;
    private String detailUrl;
    private String shareUrl;
    private int shareType;
    private String shareImage;
    private LotteryInfoEntity lotteryInfo;
    private int isSharePoster;
    /**
     * isLike and likeNum are separate fields; a local like toggle must call both setIsLike and
     * setLikeNum, since neither setter touches the other.
     */
    private int isLike;
    private int likeNum;
    private int supportType;
    private String author;
    private String originality;
    private String specialTopicName;
    /**
     * Java names are case-sensitive, so voiceBroadcast and voicebroadcast are two fields with
     * getters getVoiceBroadcast and getVoicebroadcast; calling the wrong one silently reads the
     * other source's flag.
     */
    private int voiceBroadcast;
    private int voicebroadcast;
    private int collected;
    /**
     * Null when no setter ran, which differs from an empty list; callers iterating it must check
     * for null first.
     */
    private List<AdvertisementEntity> advertisementVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimestamp() {
        return publishTimestamp;
    }

    public void setPublishTimestamp(String publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public List<String> getImgsList() {
        return imgsList;
    }

    public void setImgsList(List<String> imgsList) {
        this.imgsList = imgsList;
    }

    public List<String> getListImageList() {
        return listImageList;
    }

    public void setListImageList(List<String> listImageList) {
        this.listImageList = listImageList;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public int getCanComment() {
        return canComment;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public long getCredits() {
        return credits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public List<AtlasEntity> getAtlasList() {
        return atlasList;
    }

    public void setAtlasList(List<AtlasEntity> atlasList) {
        this.atlasList = atlasList;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public LotteryInfoEntity getLotteryInfo() {
        return lotteryInfo;
    }

    public void setLotteryInfo(LotteryInfoEntity lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }

    public int getIsSharePoster() {
        return isSharePoster;
    }

    public void setIsSharePoster(int isSharePoster) {
        this.isSharePoster = isSharePoster;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * Stores the int as given; nothing checks its range.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getSupportType() {
        return supportType;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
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

    public int getVoiceBroadcast() {
        return voiceBroadcast;
    }

    public void setVoiceBroadcast(int voiceBroadcast) {
        this.voiceBroadcast = voiceBroadcast;
    }

    /**
     * Lower-case b: this returns voicebroadcast, the news list's flag, not the field behind
     * getVoiceBroadcast.
     */
    public int getVoicebroadcast() {
        return voicebroadcast;
    }

    /**
     * Writes only voicebroadcast; setting one flag never updates the other.
     */
    public void setVoicebroadcast(int voicebroadcast) {
        this.voicebroadcast = voicebroadcast;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public List<AdvertisementEntity> getAdvertisementVo() {
        return advertisementVo;
    }

    public void setAdvertisementVo(List<AdvertisementEntity> advertisementVo) {
        this.advertisementVo = advertisementVo;
    }
}
