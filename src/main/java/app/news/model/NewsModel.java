/*
 * Fragment-scoped remote data source behind the news screens. It covers channel feeds, search,
 * comments, likes, subscriptions, collections, local news and the economic-media endpoints. Each
 * method builds a request object, or takes one from the caller, and returns the Observable from
 * one of three Retrofit services got through the inherited repositoryManager: NewsService,
 * EconomicService or LocalService. Every EconomicService call first flattens its param with
 * ClassToMap.objectToMap, while NewsService and LocalService receive the object, string or list as
 * is. Many params are built from the injected Application, so calls must come before onDestroy
 * clears it. Only addSupport adds work to the returned stream.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.NewsSupportStateManager;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JPage;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IndexListParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.SpecialColumnParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.SpecialDetailParam;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.api.LocalService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddCommentParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddSupportParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.core.param.QuickFlashMessageParam;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.param.CollectNewsParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.FollowFamousParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.GetMediaContentListParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.SubscribeMediaByIdsParam;
import com.zalbera.jjrb.mvp.model.entity.entity.MediaData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.entity.live.LiveRelativeNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.local.param.LocalNewsListParam;
import com.zalbera.jjrb.mvp.model.entity.search.MediaContentSearchParam;
import com.zalbera.jjrb.mvp.model.entity.search.NewSearchListParam;
import com.zalbera.jjrb.mvp.model.entity.search.SearchListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.MySubscribeParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeNewsListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SuggestSubscribeListParam;
import com.zalbera.jjrb.mvp.model.entity.topic.HotTopicData;
import com.zalbera.jjrb.mvp.model.entity.topic.TopicNewsParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.CollectionNewsParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UserCollectionListParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VideoPayParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.zalbera.jjrb.mvp.ui.local.util.LocationUtils;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.NewsContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class NewsModel extends BaseModel implements NewsContract.NewsModel {
    private Gson gson;
    /**
     * Passed to most request-param constructors below and to LocationUtils for the local feed; it
     * is null after onDestroy.
     */
    private Application application;

    @Inject
    public NewsModel(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseJsonPageResult<LiveRelativeNewsEntity>> getLiveCommentList(String url) {
        // The caller's full url gets the fixed "#url_ignore" suffix appended; by Java string
        // concatenation a null url becomes "null#url_ignore" rather than failing here.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getLiveCommentList(url + "#url_ignore");
    }

    /**
     * getEconomicNewsList and getEconomicNewsPage take the same BaseListParam and differ only in
     * the EconomicService endpoint: carousel plus content, or subscribed content.
     */
    @Override
    public Observable<EconomicNewsListResult> getEconomicNewsList(BaseListParam param) {
        return repositoryManager.obtainRetrofitService(EconomicService.class).getCarouselAndContentList(ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<EconomicNewsListResult> getEconomicNewsPage(BaseListParam param) {
        return repositoryManager.obtainRetrofitService(EconomicService.class).getSubscribeContent(ClassToMap.objectToMap(param));
    }


    /**
     * The caller's BaseParam2 is flattened as is; getMediaPage takes the same type but goes to the
     * recommended-media endpoint instead.
     */
    @Override
    public Observable<BaseListResult<MediaData>> getMediaList(BaseParam2 param) {
        return repositoryManager.obtainRetrofitService(EconomicService.class).getMediaSubscribe(ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<BaseResult3> getMediaInfo(String content) {
        // The content string goes unchanged into mediaIds, and the resulting map is sent to the
        // subscribeMediaByIds endpoint.
        SubscribeMediaByIdsParam param = new SubscribeMediaByIdsParam();
        param.setMediaIds(content);
        return repositoryManager.obtainRetrofitService(EconomicService.class).subscribeMediaByIds(ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getBannerNews(int current) {
        // Only the page index is set here; the rest of the request is whatever
        // QuickFlashMessageParam builds from the Application.
        QuickFlashMessageParam quickFlashMessageParam = new QuickFlashMessageParam(application);
        quickFlashMessageParam.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getQuickFlashMessageList(quickFlashMessageParam);
    }

    @Override
    public Observable<JBaseResult<String>> getConfig(InitParam initParam) {
        // The caller builds the InitParam; StartupModel.getJumpConfig sends the same kind of
        // request to the same init endpoint.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .init(initParam);
    }

    @Override
    public Observable<JBaseResult<IndexListResult>> getIndexList(long channelId, int channelType, int page, String currentTime) {
        // Unlike getIndexNewsList, this sets channelType and currentTime but not size, so the page
        // size is whatever the param holds after construction; both methods hit the same news-list
        // endpoint.
        IndexListParam param = new IndexListParam(application);
        param.setChannelId(channelId);
        param.setChannelType(channelType);
        param.setCurrent(page);
        param.setCurrentTime(currentTime);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getNewsList(param);
    }

    /**
     * One page of a channel (news/list) with the page size of the caller.
     */
    @Override
    public Observable<JBaseResult<IndexListResult>> getIndexNewsList(long channelId, int page, int size) {
        IndexListParam param = new IndexListParam(application);
        param.setChannelId(channelId);
        param.setCurrent(page);
        // size is passed through unchecked, so zero or negative values reach the server as given.
        param.setSize(size);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getNewsList(param);
    }

    /**
     * A comment on news item id (comment/comment); reply data 1 means posted.
     */
    @Override
    public Observable<JBaseResult<Integer>> sendComment(String content, int id, int type) {
        // The int id becomes its decimal string for relatedId, e.g. 42 becomes "42", since the
        // param takes the id as a string.
        AddCommentParam param = new AddCommentParam(application);
        param.setContent(content);
        param.setRelatedId(String.valueOf(id));
        param.setDocType(type);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .addComment(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getFocusNews(int current) {
        // Fetches page current of the subscribed-channel feed; the reply is a list of news items,
        // not of channels.
        MySubscribeParam param = new MySubscribeParam(application);
        param.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getChannelMySubscribeChannelList(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> isCollected(long videoId, long credits) {
        // This builds a VideoPayParam with the credits and video id and calls the videoPay
        // endpoint, returning its Boolean as is; SignInModel.checkChannelSubscribed sends the same
        // request.
        VideoPayParam param = new VideoPayParam(application);
        param.setCredits(credits);
        param.setVideoId(videoId);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .videoPay(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getChannelNews(int current, int id) {
        // The id becomes the topic id of a TopicNewsParam, so this pages through one topic's news
        // via getTopicNews.
        TopicNewsParam param = new TopicNewsParam(application);
        param.setCurrent(current);
        param.setId(id);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getTopicNews(param);
    }

    @Override
    public Observable<JBaseResult<List<SubscribeEntity>>> getMySubscribeList() {
        // No field is set on the SuggestSubscribeListParam after construction, so no paging
        // argument is sent from here.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getSuggestSubscribeList(new SuggestSubscribeListParam(application));
    }

    @Override
    public Observable<JBaseResult<Boolean>> setSubscribe(String subscribeId, boolean subscribe) {
        SubscribeParam param = new SubscribeParam(application);
        param.setSubscribeId(subscribeId);
        // true maps to type 1 and false to type 2, e.g. setSubscribe("5", false) sends type 2 for
        // subscription "5".
        param.setType(subscribe ? 1 : 2);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .subscribe(param);
    }

    @Override
    public Observable<EconomicNewsListResult> getEconomicNews(String mediaId, String channelId, int page) {
        // The page size is fixed at 10 while the page number comes from the caller; mediaId and
        // channelId go through as strings.
        GetMediaContentListParam param = new GetMediaContentListParam();
        param.setChannelId(channelId);
        param.setMediaId(mediaId);
        param.setPageNum(page);
        param.setPageSize(10);
        return repositoryManager.obtainRetrofitService(EconomicService.class).getFamousChannelNews(ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<JBaseResult<List<HotTopicData>>> getHotTopic() {
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getHotTopic();
    }

    @Override
    public Observable<EconomicNewsListResult> searchMediaContent(MediaContentSearchParam param) {
        // Although the result type is EconomicNewsListResult, the search goes to NewsService with
        // the typed param, not through the map conversion used for EconomicService calls.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .mediaContentSearch(param);
    }

    @Override
    public Observable<JBaseResult<SpecialDetailEntity>> getSpecialDetail(String columnId) {
        // The column id string becomes the param id; like a few params here, this one is built
        // without the Application.
        SpecialDetailParam param = new SpecialDetailParam();
        param.setId(columnId);
        return repositoryManager.obtainRetrofitService(NewsService.class).getSpecialDetail(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getNewsPage(int page, int channelId, long id, int type) {
        // Arguments are remapped by name: channelId becomes newsType and id becomes subscribeId,
        // while page and type pass straight through.
        SubscribeNewsListParam param = new SubscribeNewsListParam(application);
        param.setCurrent(page);
        param.setNewsType(channelId);
        param.setSubscribeId(id);
        param.setType(type);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getSubscribeChannelList(param);
    }

    /**
     * Records newsId as supported only when the reply is non-null and reports success; a failed or
     * null reply leaves the local state as it was. The throws clause matches the RxJava 2 Consumer
     * that doOnNext takes, whose accept may throw.
     */
    private static void markSupportedIfSuccess(String newsId, JBaseResult result) throws Exception {
        if (result != null && result.isSuccess()) {
            NewsSupportStateManager.markSupported(newsId);
        }
    }

    @Override
    public Observable<JBaseResult> addSupport(String id, int type,int supportStatus) {//添加点赞，取消点赞
        AddSupportParam param = new AddSupportParam(application);
        // 类型 7 时以 mpId 传递 id，newsId 固定为 "0"
        if (type==NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS){
            param.setNewsId("0");
            param.setMpId(id);
        }else {
            param.setNewsId(id);
        }
        param.setCommentId(0L);
        param.setDocType(type);
        param.setSupportType(supportStatus);
        return repositoryManager
                .obtainRetrofitService(NewsService.class)
                .addSupport(param)
                .doOnNext(result -> markSupportedIfSuccess(id, result));
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getSearchList(String content, int page) {
        // Keyword search by content and page via getSearchList; searchNews below instead sends a
        // whole caller-built NewSearchListParam to the separate search endpoint.
        SearchListParam param = new SearchListParam(application);
        param.setSearchContent(content);
        param.setCurrent(page);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getSearchList(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> searchNews(NewSearchListParam param) {
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .search(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getColumnNews(long columnId, int page) {
        // Pages through one special column by its long id; getSpecialDetail above fetches that
        // column's details by a string id.
        SpecialColumnParam param = new SpecialColumnParam();
        param.setColumnId(columnId);
        param.setCurrent(page);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getSpecialColumnNewsList(param);
    }

    //获取新闻详情
    @Override
    public Observable<JBaseResult<NoahNewsEntity>> getNewsDetail(String id) {
        // Sends only the id and leaves docType unset, unlike DiscoveryModel.getPushNewsDetail and
        // StartupModel.getJumpNewsDetail, which send a type to the same endpoint.
        IdParam param = new IdParam();
        param.setId(id);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getPushOrJumpNewsDetail(param);
    }

    //获取当地新闻列表
    @Override
    public Observable<JBaseResult<JPage<NoahNewsEntity>>> getLocalNewsList(int current) {
        LocalNewsListParam param = new LocalNewsListParam(application);
        param.setCurrent(current);
        // The area name is looked up from LocationUtils on every call rather than kept here; if
        // obtainLocation returns null, getAreaName throws from this method before any Observable
        // exists.
        param.setAreaName(LocationUtils.obtainLocation(application).getAreaName());
        return repositoryManager.obtainRetrofitService(LocalService.class)
                .getLocalNewsList(param);
    }

    @Override
    public Observable<BaseResult3> updateMediaState(String mediaId, boolean state) {
        // The same one-field param goes to followFamous when state is true and to cancelFollow
        // when it is false, e.g. state false for media "m1" calls cancelFollow.
        FollowFamousParam param = new FollowFamousParam();
        param.setMediaId(mediaId);
        if (state) {
            return repositoryManager.obtainRetrofitService(EconomicService.class).followFamous(ClassToMap.objectToMap(param));
        } else {
            return repositoryManager.obtainRetrofitService(EconomicService.class).cancelFollow(ClassToMap.objectToMap(param));
        }
    }

    @Override
    public Observable<BaseListResult<FamousListData>> getFamousList(int page) {
        BaseListParam baseListParam = new BaseListParam();
        baseListParam.setPageNum(page);
        // The page size is fixed at 6 for this recommended list, unlike the 10 used by
        // getEconomicNews.
        baseListParam.setPageSize(6);
        return repositoryManager.obtainRetrofitService(EconomicService.class).getRecommendMediaLisV4(ClassToMap.objectToMap(baseListParam));
    }

    @Override
    public Observable<BaseListResult<MediaData>> getMediaPage(BaseParam2 baseParam2) {
        return repositoryManager.obtainRetrofitService(EconomicService.class).getRecommendMediaListV3(ClassToMap.objectToMap(baseParam2));
    }

    @Override
    public Observable<JBaseResult<List<SubscribeEntity>>> getSubscribeListByType(int type) {
        // The type argument is stored in the param's current field, the same field getFocusNews
        // uses for its page number, and is then sent to getMySubscribeList.
        MySubscribeParam param = new MySubscribeParam(application);
        param.setCurrent(type);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getMySubscribeList(param);
    }

    @Override
    public Observable<BaseResult3> deleteEconomicCollect(String content) {
        // The content argument becomes contentId, and the map goes to delCollectNews; NewsService
        // collections use bulkDeleteCollect instead.
        CollectNewsParam param = new CollectNewsParam();
        param.setContentId(content);
        param.setMediaId("");
        return repositoryManager.obtainRetrofitService(EconomicService.class).delCollectNews(ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<JBaseResult> collectNews(String id, int operateType, int docType) {
        // One endpoint serves every operateType; the caller's operateType and docType go through
        // unchanged along with the id.
        CollectionNewsParam param = new CollectionNewsParam(application);
        param.setId(id);
        param.setOperateType(operateType);
        param.setDocType(docType);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .collectionNews(param);
    }

    @Override
    public Observable<JBaseResult> bulkDeleteCollect(List<BulkDeleteCollectParam> list) {
        // The caller's list is sent as is, so an empty list still makes a request.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .deleteColletion(list);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getCollectedNews(int current) {
        UserCollectionListParam param = new UserCollectionListParam(application);
        param.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getCollectionList(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, every method that passes application into a param constructor or into
        // LocationUtils gets null, so the model must not serve requests once destroyed.
        this.gson = null;
        this.application = null;
    }
}
