/*
 * Converts economic-channel news items into general news entities and list nodes, and
 * post-processes lists of those entities. An item's content type picks its news type and layout
 * show type, and image-set items are further split by list pattern. The show type then decides how
 * many cover images and which image ratio the entity gets. Other helpers insert recommended videos
 * at fixed intervals and filter lists down to supported layouts or video entries.
 */
package news;

import android.text.TextUtils;

import com.prirovel.base.utils.HtmlStripper;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahLayoutShowType;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * <p>Description  : 新闻实体映射</p>
 */
public class NewsEntityMapper {

    /**
     * Content-type codes read from the item. Any value other than these two falls to the default
     * branches below.
     */
    public static final int CONTENT_TYPE_IMAGE_SET = 11;
    public static final int CONTENT_TYPE_VIDEO = 14;

    /**
     * List-pattern codes read from the item. Each maps to a show type in
     * getShowTypeForListPattern, and some map to a ratio in getImageRatio.
     */
    public static final int LIST_PATTERN_TWO_IMAGE = 2;
    public static final int LIST_PATTERN_THREE_IMAGE = 3;
    public static final int LIST_PATTERN_FOUR_IMAGE = 4;

    public static final int LIST_PATTERN_BIG = 7;
    public static final int LIST_PATTERN_WIDE = 9;

    public static final int LIST_PATTERN_TALL = 10;

    public static final int LIST_PATTERN_STANDARD = 11;

    /**
     * Only the video news type maps to 14; every other value becomes the image-set code 11.
     */
    public static int toNewsContentType(int contentType) {
        return contentType == NewsSkipUtils.NEWS_TYPE_VIDEO ? CONTENT_TYPE_VIDEO : CONTENT_TYPE_IMAGE_SET;
    }

    /**
     * Returns a new list: empty for the all-text layout, three covers for the three-image layout
     * and one cover otherwise. Each slot prefers the small variant and falls back to the full
     * image when the small one is empty, so an entry can still be empty if both are.
     */
    public static List<String> getCoverImages(int showType, EconomicNewsItemData news) {
        List<String> picList = new LinkedList<>();

        if (showType == NoahLayoutShowType.NOAH_112_ALL_TEXT) return picList;

        picList.add(TextUtils.isEmpty(news.getmCoverImg_s()) ? news.getmCoverImg() : news.getmCoverImg_s());

        if (showType == NoahLayoutShowType.NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES) {
            picList.add(TextUtils.isEmpty(news.getmCoverImg2_s()) ? news.getmCoverImg2() : news.getmCoverImg2_s());
            picList.add(TextUtils.isEmpty(news.getmCoverImg3_s()) ? news.getmCoverImg3() : news.getmCoverImg3_s());
        }

        return picList;
    }

    /**
     * Only two layouts get a ratio: the top-text single-image layout, chosen by list pattern, and
     * the top-title video layout at 1.78. Everything else, including unlisted patterns, gives 0.0.
     * Example: pattern 9 under show type 105 yields 1.77.
     */
    public static double getImageRatio(int showType, EconomicNewsItemData news) {
        double ret = 0.0;
        int listPattern;
        if (showType == NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE) {
            listPattern = news.getmListpattern();
            switch (listPattern) {
                case LIST_PATTERN_TWO_IMAGE:
                    ret = 2.00;
                    break;
                case LIST_PATTERN_BIG:
                    ret = 4.00;
                    break;
                case LIST_PATTERN_STANDARD:
                    ret = 1.33;
                    break;
                case LIST_PATTERN_WIDE:
                    ret = 1.77;
                    break;
                case LIST_PATTERN_TALL:
                    ret = 3;
                    break;

                default:
                    break;
            }
        } else if (showType == NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO) {
            ret = 1.78;
        }
        return ret;
    }

    /**
     * 经济频道的新闻实体转换成通用新闻实体
     *
     * @param news          经济频道的新闻实体
     * @param withSubscribe 是否携带订阅实体
     * @return 通用新闻实体
     */
    public static NoahNewsEntity toNoahNewsEntity(EconomicNewsItemData news, boolean withSubscribe) {
        // A null item yields an empty entity rather than null.
        NoahNewsEntity ret = new NoahNewsEntity();
        if (news == null) {
            return ret;
        }

        ret.setId(news.getId());
        ret.setLikeNum(news.getPraiseCount());
        ret.setPublishTime(news.getPublishTimeVo());
        // The show type is set before the cover list and ratio because both read it back from the
        // entity through getShowTypeW.
        ret.setNewsType(getNewsType(news));
        ret.setShowType(getShowType(news));
        ret.setTitle(TextUtils.isEmpty(news.getShorttitle()) ? news.getTitle() : news.getShorttitle());
        ret.setHighlightTitle(news.getHighlightTitle());
        ret.setHighlightAuthor(news.getHighlightAuthor());
        ret.setIsLike(news.getIsPraise());
        ret.setCommentNum(news.getCommentCount());
        ret.setListImgs(getCoverImages(ret.getShowTypeW(), news));
        ret.setImgRatio(String.valueOf(getImageRatio(ret.getShowTypeW(), news)));
        ret.setVoiceBroadcast(news.getVoicebroadcast());
        // The body text is the chosen title, a Chinese full stop, then the item text with its HTML
        // stripped.
        ret.setTxt(ret.getTitleW() + "。" + HtmlStripper.strip(news.getTxt()));
        ret.setIsSubScribe(news.getIsSubScribe());
        ret.setCollected(news.getIsCollect());
        ret.setDetailUrl(news.getUrl());
        ret.setShareUrl(news.getUrl());
        ret.setLinkUrl(news.getUrl());
        ret.setCanComment(news.getIsComment());
        ret.setDocType(NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS);
        ret.setShareImg(getSharePic(news));
        ret.setSubscribeId(news.getMediaId());
        ret.setVideoUrl(news.getMoVideoPath());//视频地址
        ret.setVideoLength(news.getVideoLength());//播放时长
        ret.setOpenType(getOpenType(news.getLinkType()));

        // The subscription block is built only on request and copies the item's media fields.
        // Without it, the entity keeps only the subscribe id and flag set above.
        if (withSubscribe) {
            SubscribeDetailEntity subscribeDetailEntity = new SubscribeDetailEntity();
            subscribeDetailEntity.setId(news.getMediaId());//MediaId
            subscribeDetailEntity.setName(news.getMediaName());//MediaName
            subscribeDetailEntity.setIcon(news.getMediaHeadImg());//MediaHeadImg
            subscribeDetailEntity.setDescribe(news.getMediaJob());//MediaJob
            subscribeDetailEntity.setEnable(news.getIsSubScribe());//IsSubScribe
            subscribeDetailEntity.setVip(news.getIsVipAuthentication());//IsVipAuthentication
            subscribeDetailEntity.setPersonnalSign(news.getPersonnalSign());//PersonnalSign
            ret.setSubscribeVo(subscribeDetailEntity);
        }

        return ret;
    }

    public static List<NoahNewsNode> toNoahNewsNodes(List<EconomicNewsItemData> newsList) {
        return toNoahNewsNodesWithSubscribe(newsList, false);
    }

    /**
     * Null or empty input gives an empty list; otherwise there is one node per item, in order.
     */
    public static List<NoahNewsNode> toNoahNewsNodesWithSubscribe(List<EconomicNewsItemData> newsItemDatas, boolean
            withSubscribe) {
        List<NoahNewsNode> list = new ArrayList<>();

        if (newsItemDatas == null || newsItemDatas.isEmpty()) return list;

        for (EconomicNewsItemData itemData : newsItemDatas) {
            list.add(new NoahNewsNode(toNoahNewsEntity(itemData, withSubscribe)));
        }
        return list;
    }

    public static int getNewsType(EconomicNewsItemData news) {
        // Every content type other than CONTENT_TYPE_VIDEO counts as news.
        return news.getContentType() != CONTENT_TYPE_VIDEO
                ? NewsSkipUtils.NEWS_TYPE_NEWS
                : NewsSkipUtils.NEWS_TYPE_VIDEO;
    }

    public static int getOpenType(int type) {
        return type == 1 ? NewsSkipUtils.NEWS_OPEN_TYPE_5003 : 0;
    }

    /**
     * Never returns null: the result is the small share picture when it is non-empty, otherwise an
     * empty string.
     */
    public static String getSharePic(EconomicNewsItemData news) {
        if (news == null) return "";

        return !TextUtils.isEmpty(news.getmSharePic_s()) ? news.getmSharePic_s() : "";
    }

    /**
     * Video items get the top-title video layout, image-set items are decided by list pattern, and
     * any other content type gets the left-text right-image layout.
     */
    public static int getShowType(EconomicNewsItemData news) {
        switch (news.getContentType()) {
            case CONTENT_TYPE_VIDEO:
                return NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO;
            case CONTENT_TYPE_IMAGE_SET:
                return getShowTypeForListPattern(news.getmListpattern());
            default:
                return NoahLayoutShowType.NOAH_102_LEFT_TEXT_RIGHT_IMAGE;
        }

    }

    /**
     * Patterns 2, 7, 9 and 10 share the single-image layout, 3 selects three images and 4 selects
     * all text. Anything else, such as 11, falls back to left-text right-image.
     */
    public static int getShowTypeForListPattern(int pattern) {
        switch (pattern) {
            case LIST_PATTERN_WIDE:
            case LIST_PATTERN_BIG:
            case LIST_PATTERN_TWO_IMAGE:
            case LIST_PATTERN_TALL:
                return NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE;
            case LIST_PATTERN_THREE_IMAGE:
                return NoahLayoutShowType.NOAH_111_TOP_TEXT_BOTTOM_THREE_IMAGES;
            case LIST_PATTERN_FOUR_IMAGE:
                return NoahLayoutShowType.NOAH_112_ALL_TEXT;
            default:
                return NoahLayoutShowType.NOAH_102_LEFT_TEXT_RIGHT_IMAGE;
        }
    }

    // 在每第7个位置插入一条推荐视频
    public static List<NoahNewsEntity> insertRecommendVideos(List<NoahNewsEntity> newsMoviceData, List<NoahNewsEntity>
            recommendVideos, int currentPage) {
        if (newsMoviceData == null) {
            return new ArrayList<>();
        }
        // The starting recommendation index advances by one for every seven pages, so page 14
        // starts at the third recommendation.
        int k = currentPage / 7;
        // The bound is re-read on each pass and counts inserted items, and the passes target
        // indexes 6, 13, 20 and so on. Example: 12 items at page 0 insert recommendation 0 at
        // index 6, giving size 13. Recommendation 1 is then appended at index 13, giving size 14,
        // and the loop stops since 14 / 6 is 2.
        for (int i = 0; i < newsMoviceData.size() / 6; i++) {
            if (recommendVideos == null) {
                break;
            }
            if (k >= recommendVideos.size()) {
                break;
            }
            NoahNewsEntity noahNewsEntity = recommendVideos.get(k);
            // The recommendation object itself is flagged and inserted, and the input list is
            // changed in place and returned.
            noahNewsEntity.setIsRecommendVideo(1);
            int index = (i + 1) * 7 - 1; // 下标为 6 13
            k++;
            // An index equal to the size appends. An index beyond the end inserts nothing but has
            // still used up a recommendation.
            if (newsMoviceData.size() == index) {
                newsMoviceData.add(noahNewsEntity);
            } else if (newsMoviceData.size() > index) {
                newsMoviceData.add(index, noahNewsEntity);
            }
        }
        return newsMoviceData;
    }

    /**
     * A null entity is unsupported, and only these four layouts count as supported.
     */
    public static boolean isSupportedShowType(NoahNewsEntity news) {
        if (news == null) {
            return false;
        }
        int showType = news.getShowTypeW();
        return showType == NoahLayoutShowType.NOAH_103_TOP_BOTTOM_TEXT_MIDDLE_IMAGE ||
                showType == NoahLayoutShowType.NOAH_105_TOP_TEXT_BOTTOM_IMAGE ||
                showType == NoahLayoutShowType.NOAH_119_TOP_VIDEO_MIDDLE_TITLE ||
                showType == NoahLayoutShowType.NOAH_164_TOP_TITLE_BOTTOM_VIDEO;
    }

    public static @Nullable
    List<NoahNewsEntity> filterSupportedEntities(List<NoahNewsEntity> entities) {
        // Null or empty input is returned as is. Otherwise unsupported entries are removed in
        // place through the iterator, so the list must allow removal.
        if (entities == null || entities.isEmpty()) return entities;
        for (Iterator<NoahNewsEntity> iterator = entities.iterator(); iterator.hasNext(); ) {
            NoahNewsEntity entity = iterator.next();
            if (!isSupportedShowType(entity)) {
                iterator.remove();
            }
        }
        return entities;
    }

    public static List<NoahNewsEntity> filterVideoEntities(List<NoahNewsEntity> entities) {
        // Null or empty input comes back unchanged; otherwise a new list is built. Scanning stops
        // at the first entity whose video type is 2. Before that point it keeps news entities
        // shown as vertical video news and every video-type entity.
        if (entities == null || entities.isEmpty()) return entities;
        List<NoahNewsEntity> newsMoviceData = new ArrayList<>();
        for (NoahNewsEntity itemEntity : entities) {
            if (itemEntity.getVideoTypeW() == 2) {
                break;
            }
            if (itemEntity.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_NEWS && itemEntity.getShowTypeW() == NoahLayoutShowType.NOAH_138_VERTICAL_VIDEO_NEWS) {
                newsMoviceData.add(itemEntity);
            }
            if (itemEntity.getNewsTypeW() == NewsSkipUtils.NEWS_TYPE_VIDEO) {
                newsMoviceData.add(itemEntity);
            }
        }
        return newsMoviceData;
    }

}
