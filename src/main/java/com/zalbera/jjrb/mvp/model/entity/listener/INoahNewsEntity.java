/*
 * Declares a read-only view of one news feed entry and extends Parcelable, so any implementation
 * must also be writable to a Parcel. It exposes scalar values (ids, text, URLs, counts and int
 * type codes), nested lists for grouped entries, and related entities for subscription, lottery
 * and live data. Only getters and predicates are declared, so any change to an entry happens in
 * the implementing classes.
 */
package com.zalbera.jjrb.mvp.model.entity.listener;

import android.os.Parcelable;

import com.zalbera.jjrb.mvp.model.entity.entity.LiveRelationEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.LotteryInfoEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahThemeCollectionEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import java.util.List;

public interface INoahNewsEntity extends Parcelable {
    int getAtlasNumW();

    int getCanCommentW();

    String getCarouselImgW();

    int getCommentNumW();

    String getContentW();

    String getCornerImageW();

    long getCreditsW();

    String getDetailUrlW();

    int getDocTypeW();

    List<MediaData> getEconomyList();

    String getEntryIdW();

    List<NoahNewsEntity> getEntryNewsList();

    int getEntryTypeW();

    /**
     * The nested lists hold the concrete NoahNewsEntity rather than this interface, so nested
     * entries are tied to that one implementation.
     */
    List<NoahNewsEntity> getFlashNewsListW();

    String getFlashTitleW();

    String getHighLightTitleW();

    String getHighlightAuthorW();

    String getIdW();

    String getImageW();

    double getImgRatioW();

    int getItemTypeW();

    int getJumpTypeW();

    int getLikeNumW();

    String getLinkUrlW();

    List<String> getListImgsW();

    LiveRelationEntity getLiveRelationVo();

    LotteryInfoEntity getLotteryInfoVo();

    String getMpIdW();

    int getNewsTypeW();

    String getNumberAreaW();

    String getNumberExplainW();

    int getOpenTypeW();

    String getPosterContent();

    String getPublishTimeW();

    /**
     * Both publish-time accessors return String, so a timestamp arrives as text and must be parsed
     * before any arithmetic.
     */
    String getPublishTimestamp();

    String getShareImgW();

    String getSharePosterImg();

    int getShareTypeW();

    String getShareUrlW();

    int getShowMethodW();

    int getShowStyleW();

    int getShowTypeW();

    int getSourceType();

    List<NoahNewsEntity> getSpecialNewsListW();

    String getSpecialTitle();

    String getSubscribeIdW();

    List<SubscribeEntity> getSubscribeListVoListW();

    SubscribeDetailEntity getSubscribeVoW();

    List<String> getSummaryListW();

    String getSummaryW();

    int getSupportTypeW();

    String getSymbolW();

    String getTagW();

    List<NoahThemeCollectionEntity> getThemeCollectionListW();

    String getTitleW();

    String getTxtW();

    String getVideoLengthW();

    int getVideoTypeW();

    String getVideoUrlW();

    int getVoiceBroadcastW();

    boolean isAdData();

    boolean isCardType();

    boolean isCollectedW();

    /**
     * Returns an int despite the is prefix, unlike isCollectedW, so callers compare against a code
     * instead of testing a boolean.
     */
    int isLikeW();

    boolean isSharePoster();

    boolean isSubscribe();

    /**
     * Also returns an int rather than a boolean.
     */
    int showLabelW();
}
