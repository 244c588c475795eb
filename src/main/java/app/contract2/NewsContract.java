/*
 * Pairs news requests with the screen callbacks that render them. The model's methods return
 * RxJava Observables in several envelope types (JBaseResult, JBaseJsonPageResult,
 * EconomicNewsListResult, BaseListResult, BaseResult3), while most view callbacks take the bare
 * payload, usually a List of NoahNewsEntity. Paging is passed as an int page or current value on
 * each call, so page position lives with the caller rather than in this contract. Actions such as
 * support, collect, comment and subscribe report back through message or flag callbacks rather
 * than data lists.
 */
package app.contract2;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JPage;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsListResult;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.entity.live.LiveRelativeNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.listener.INoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.search.MediaContentSearchParam;
import com.zalbera.jjrb.mvp.model.entity.search.NewSearchListParam;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * The news lists (MainPresenter over NewsModel, shown by NoahNewsListFragment and its
 * subclasses) and the special-topic video feed (SpecialNewsPresenter). Every view callback has an
 * empty default, so a screen implements only the ones its requests produce.
 */
public interface NewsContract {

    interface NewsView extends IView {
        /**
         * These three subscription outcomes carry no data; setSubscribe's Boolean payload is not
         * passed to any of them.
         */
        default void subscribeSuccess() {
        }

        default void unsubscribeSuccess() {
        }

        default void cancelSubscribeSuccess() {
        }

        /** Favourites (user/collect/list). */
        default void showFocusNews(List<NoahNewsEntity> list) {
        }

        default void showNewsNodes(List<NoahNewsNode> list) {
        }

        default void showHotTopic(List<HotTopicData> data) {
        }

        /**
         * Takes one entity, the payload type that getNewsDetail emits.
         */
        default void getJumpNewsDetailSuccess(NoahNewsEntity newsInfo) {
        }

        /**
         * Receives the whole page envelope, the same type getLiveCommentList emits, rather than an
         * unwrapped list.
         */
        default void showLiveRelativeNews(JBaseJsonPageResult<LiveRelativeNewsEntity> data) {
        }

        /** Local news (news/localNewsList). */
        default void showTopNews(List<NoahNewsEntity> list) {
        }

        /**
         * Takes MediaData items, the element type that getMediaList and getMediaPage emit inside
         * BaseListResult.
         */
        default void showMediaList(List<MediaData> list) {
        }

        /** A special topic's column (special/columnNewsList). */
        default void showRefreshedNews(List<NoahNewsEntity> list) {
        }

        /** Subscribed news (subscribe/mySubscribeNewsList). */
        default void showNewsPage(List<NoahNewsEntity> list) {
        }

        default void showSearchResult(List<NoahNewsEntity> list) {
        }

        /** A channel's page (news/list). */
        default void showIndexList(IndexListResult result) {
        }

        /** Quick flashes (news/flashList). */
        default void showMoreNews(List<NoahNewsEntity> list) {
        }

        /**
         * The only list callback that also takes a hasMore flag; its items match getFamousList's
         * BaseListResult of FamousListData.
         */
        default void showFamousList(List<FamousListData> list, boolean hasMore) {
        }

        /**
         * Matches the payload of both getMySubscribeList and getSubscribeListByType.
         */
        default void getMySubscribeListSuccess(List<SubscribeEntity> data) {
        }

        default void showChannelNews(List<NoahNewsEntity> list) {
        }

        /**
         * Takes the payload of getSpecialDetail, which is keyed by a String column id.
         */
        default void showSpecialDetail(SpecialDetailEntity data) {
        }

        /** A topic's news (topic/news/list). */
        default void showSubscribeNews(List<NoahNewsEntity> list) {
        }

        /**
         * Receives a message string; addSupport's raw JBaseResult declares no payload.
         */
        default void onAddSupportSuccess(String msg) {
        }

        /**
         * playVideo and onVideoPaySuccess hand the view an item together with a
         * JJRBGSYVideoPlayer; no NewsModel request emits either type.
         */
        default void playVideo(INoahNewsEntity item, JJRBGSYVideoPlayer videoPlayer) {
        }

        default void onCollectNewsSuccess(String msg) {
        }

        /**
         * Carries an id alongside the message, unlike onCollectNewsSuccess.
         */
        default void onCollectDeleted(String msg, String id) {
        }

        /**
         * Takes a media id and a boolean, the same pair that updateMediaState sends.
         */
        default void showSubscribeResult(String mediaId, boolean subscribed) {
        }

        default void showNewsList(List<NoahNewsEntity> list) {
        }

        default void onVideoPaySuccess(INoahNewsEntity item, JJRBGSYVideoPlayer videoPlayer) {
        }

        /**
         * Takes a message even though sendComment's payload is an Integer.
         */
        default void onSendCommentSuccess(String msg) {
        }
    }

    /**
     * Ids differ in type from request to request: getNewsDetail takes a String id, getColumnNews a
     * long column id and getChannelNews an int id.
     */
    interface NewsModel extends IModel {
        Observable<JBaseJsonPageResult<LiveRelativeNewsEntity>> getLiveCommentList(String url);

        Observable<EconomicNewsListResult> getEconomicNewsList(BaseListParam param);

        Observable<EconomicNewsListResult> getEconomicNewsPage(BaseListParam param);

        Observable<BaseListResult<MediaData>> getMediaList(BaseParam2 param);

        Observable<BaseResult3> getMediaInfo(String content);

        Observable<JBaseResult<List<NoahNewsEntity>>> getBannerNews(int current);

        Observable<JBaseResult<String>> getConfig(InitParam initParam);

        /**
         * Needs the channel id, its type, a page number and a currentTime String; getIndexNewsList
         * reaches the same IndexListResult with a page size instead of type and time.
         */
        Observable<JBaseResult<IndexListResult>> getIndexList(long channelId, int channelType, int page, String currentTime);

        Observable<JBaseResult<IndexListResult>> getIndexNewsList(long channelId, int page, int size);

        Observable<JBaseResult<List<NoahNewsEntity>>> getFocusNews(int current);

        Observable<JBaseResult<Boolean>> isCollected(long videoId, long credits);

        Observable<JBaseResult<List<NoahNewsEntity>>> getChannelNews(int current, int id);

        Observable<JBaseResult<List<SubscribeEntity>>> getMySubscribeList();

        Observable<JBaseResult<Boolean>> setSubscribe(String subscribeId, boolean subscribe);

        Observable<EconomicNewsListResult> getEconomicNews(String mediaId, String channelId, int page);

        Observable<JBaseResult<List<HotTopicData>>> getHotTopic();

        Observable<EconomicNewsListResult> searchMediaContent(MediaContentSearchParam param);

        Observable<JBaseResult<SpecialDetailEntity>> getSpecialDetail(String columnId);

        /**
         * Takes a page, an int channel id, a long id and a type; its list matches showNewsPage,
         * the subscribed-news callback.
         */
        Observable<JBaseResult<List<NoahNewsEntity>>> getNewsPage(int page, int channelId, long id, int type);

        Observable<JBaseResult> addSupport(String id, int type, int supportStatus);

        /**
         * Takes the comment text plus an int id and type, the same id/type shape that addSupport
         * uses with a String id.
         */
        Observable<JBaseResult<Integer>> sendComment(String content, int id, int type);

        /**
         * getSearchList takes raw content and a page, and searchNews takes a NewSearchListParam;
         * both emit the NoahNewsEntity list that showSearchResult takes.
         */
        Observable<JBaseResult<List<NoahNewsEntity>>> getSearchList(String content, int page);

        Observable<JBaseResult<List<NoahNewsEntity>>> searchNews(NewSearchListParam param);

        Observable<JBaseResult<List<NoahNewsEntity>>> getColumnNews(long columnId, int page);

        Observable<JBaseResult<NoahNewsEntity>> getNewsDetail(String id);

        /**
         * Emits a JPage of entities, while showTopNews, the local-news callback, takes a plain
         * List.
         */
        Observable<JBaseResult<JPage<NoahNewsEntity>>> getLocalNewsList(int current);

        /**
         * Returns BaseResult3 rather than the JBaseResult that setSubscribe uses.
         */
        Observable<BaseResult3> updateMediaState(String mediaId, boolean state);

        Observable<BaseListResult<FamousListData>> getFamousList(int page);

        Observable<BaseListResult<MediaData>> getMediaPage(BaseParam2 baseParam2);

        Observable<JBaseResult<List<SubscribeEntity>>> getSubscribeListByType(int type);

        Observable<BaseResult3> deleteEconomicCollect(String content);

        /**
         * operateType and docType are plain ints; the raw JBaseResult carries no payload, matching
         * onCollectNewsSuccess, which takes only a message.
         */
        Observable<JBaseResult> collectNews(String id, int operateType, int docType);

        /**
         * Takes a list of BulkDeleteCollectParam, one per item, in a single call.
         */
        Observable<JBaseResult> bulkDeleteCollect(List<BulkDeleteCollectParam> list);

        /**
         * Takes the same int current value as getFocusNews and emits the same list type.
         */
        Observable<JBaseResult<List<NoahNewsEntity>>> getCollectedNews(int current);
    }
}
