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
 * Pairs the view callbacks with the data calls for news lists, search, follow, collect and
 * subscription screens.
 */
public interface NewsContract {
    /**
     * Methods with an empty default body are optional, and a view that does not override one
     * ignores that result. Every view must implement the abstract ones.
     */
    interface NewsView extends IView {
        void subscribeSuccess();

        void onOperationSuccess();

        default void onLoadComplete() {
        }

        /**
         * hasMore comes separately from the list, so an empty list by itself does not mark the
         * last page.
         */
        default void showFamousList(List<FamousListData> list, boolean hasMore) {
        }

        default void showNewsNodes(List<NoahNewsNode> list) {
        }

        default void showNewsList(List<NoahNewsEntity> list) {
        }

        /**
         * Kept apart from showNewsList so that an implementation can handle a follow-up page
         * differently from the first one.
         */
        default void showMoreNewsList(List<NoahNewsEntity> list) {
        }

        default void showTopNewsList(List<NoahNewsEntity> list) {
        }

        default void showMediaList(List<MediaData> list) {
        }

        void showOrgNews(List<NoahNewsEntity> list);

        void showSubNewsList(List<NoahNewsEntity> list);

        void showSearchResult(List<NoahNewsEntity> list);

        void showChannelNews(List<NoahNewsEntity> list);

        void showIndexList(IndexListResult result);

        void playVideo(INoahNewsEntity item, JJRBGSYVideoPlayer videoPlayer);

        void showRelatedNews(List<NoahNewsEntity> list);

        void showMessage(String msg);

        void showTip(String msg);

        /**
         * Receives the whole paged result rather than only the list, so its paging fields stay
         * available to the view.
         */
        void showLiveRelativeNews(JBaseJsonPageResult<LiveRelativeNewsEntity> data);

        void showTitle(String title, String subTitle);

        default void getMySubscribeListSuccess(List<SubscribeEntity> data) {
        }

        default void showHotTopic(List<HotTopicData> data) {
        }

        default void showResult(String msg, boolean isSpecial) {
        }

        default void getJumpNewsDetailSuccess(NoahNewsEntity newsInfo) {
        }

        void showSpecialDetail(SpecialDetailEntity data);
    }

    interface NewsModel extends IModel {
        /**
         * Return types differ per call. Some wrap data in JBaseResult, others return
         * BaseListResult, BaseResult3 or EconomicNewsListResult directly, so each caller unwraps
         * by the declared type.
         */
        Observable<EconomicNewsListResult> searchEconomicNews(String key, String subject, int pageIndex);

        Observable<EconomicNewsListResult> searchMediaContent(MediaContentSearchParam param);

        Observable<JBaseResult<JPage<NoahNewsEntity>>> getNewsPage(int pageIndex);

        Observable<JBaseResult<List<NoahNewsEntity>>> searchNews(NewSearchListParam param);

        Observable<JBaseResult<List<NoahNewsEntity>>> getChannelNewsList(int channelId, int pageIndex);

        /**
         * orgId and pageIndex are int but ccOrgId is long. Keep the widths as declared when
         * passing ids.
         */
        Observable<JBaseResult<List<NoahNewsEntity>>> getOrgNewsList(int orgId, int type, long ccOrgId, int pageIndex);

        /**
         * Unlike the other paged calls, this one lets the caller choose the page size.
         */
        Observable<JBaseResult<IndexListResult>> getIndexList(long channelId, int pageIndex, int pageSize, String extra);

        Observable<JBaseResult<List<SubscribeEntity>>> getMySubscribeList();

        Observable<JBaseResult<List<SubscribeEntity>>> getSubscribeList(int page);

        Observable<JBaseResult<SpecialDetailEntity>> getSpecialDetail(String specialId);

        Observable<EconomicNewsListResult> getEconomicNewsPage(BaseListParam param);

        Observable<BaseListResult<FamousListData>> getFamousList(int page);

        /**
         * Looks up a channel by name and type rather than by numeric id.
         */
        Observable<JBaseResult<List<NoahNewsEntity>>> getChannelNewsByName(String channelName, int channelType);

        Observable<JBaseResult<List<NoahNewsEntity>>> getNewsList(int id);

        Observable<BaseListResult<MediaData>> getMediaDataList(BaseParam2 param);

        Observable<JBaseResult<List<HotTopicData>>> getHotTopic();

        /**
         * The result carries the config as a plain String, and any structure in it is for the
         * caller to parse.
         */
        Observable<JBaseResult<String>> getInitConfig(InitParam params);

        Observable<BaseListResult<MediaData>> getMediaList(BaseParam2 param);

        /**
         * addFollow and cancelFollow each go one way only, while setFollow takes the direction as
         * a flag.
         */
        Observable<BaseResult3> addFollow(String id);

        Observable<BaseResult3> cancelFollow(String id);

        Observable<BaseResult3> setFollow(String id, boolean isFollow);

        Observable<JBaseResult<Boolean>> setPush(String id, boolean isPush);

        Observable<JBaseResult<NoahNewsEntity>> getNewsDetail(String newId);

        Observable<JBaseResult<List<NoahNewsEntity>>> getNewsListById(int id);

        Observable<EconomicNewsListResult> getEconomicNewsList(BaseListParam param);

        /**
         * These calls return a raw JBaseResult, so no payload type is checked at compile time.
         */
        Observable<JBaseResult> bulkDeleteCollect(List<BulkDeleteCollectParam> params);

        /**
         * The user id is passed in by the caller.
         */
        Observable<JBaseResult<Boolean>> checkColumnSubscribed(long userId, long columnId);

        Observable<JBaseResult<List<NoahNewsEntity>>> getSubNewsList(int id);

        /**
         * cancelCollect is keyed by collectId and addCollect by articleId, so the two ids must not
         * be swapped. Both take the same type and articleType pair.
         */
        Observable<JBaseResult> cancelCollect(String collectId, int type, int articleType);

        Observable<JBaseResult> addCollect(String articleId, int type, int articleType);

        Observable<JBaseResult<List<NoahNewsEntity>>> getRelatedNews(long newsId, int type);

        Observable<JBaseJsonPageResult<LiveRelativeNewsEntity>> getLiveRelativeNews(String id);
    }
}
