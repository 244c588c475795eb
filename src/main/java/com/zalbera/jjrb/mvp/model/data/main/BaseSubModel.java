/*
 * Request layer for a fragment-scoped presenter, covering news lists, search, subscriptions,
 * collections, special columns, videos and support actions. Every method builds the matching param
 * object from its arguments and obtains NewsService from the inherited repositoryManager. It then
 * returns that call's Observable without mapping, threading or caching, so the presenter owns
 * subscription and error handling. Most params take the injected Application in their constructor.
 * SpecialDetailParam and SpecialColumnParam are built without it. inits and deleteCollection pass
 * the caller's objects through untouched.
 */
package com.zalbera.jjrb.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.main.BaseSubContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.IndexListResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.SpecialDetailEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IndexListParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.SpecialColumnParam;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.SpecialDetailParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddSupportParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.search.SearchListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.MySubscribeParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeNewsListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.BulkDeleteCollectParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.CollectionNewsParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.UserCollectionListParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class BaseSubModel extends BaseModel implements BaseSubContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public BaseSubModel(AppConfig repositoryManager, Gson gson,
                        Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point, any method that gives mApplication to a param constructor would pass
        // null. getThemesDetail, getMoreThemeContent, inits and deleteCollection do not read
        // mApplication.
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<JBaseResult> collectNews(long newsid, int operateType, int docType) {
        // newsid, operateType and docType are copied as given; no range or value check is made on
        // them here.
        CollectionNewsParam param = new CollectionNewsParam(mApplication);
        param.setId(newsid);
        param.setOperateType(operateType);
        param.setDocType(docType);
        return repositoryManager.obtainRetrofitService(NewsService.class).collectionNews(param);
    }


    @Override
    public Observable<JBaseResult<IndexListResult>> getNewsList(long columnId, int columnType, int pn) {
        IndexListParam param = new IndexListParam(mApplication);
        param.setChannelId(columnId);
        param.setChannelType(columnType);
        param.setCurrent(pn);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNewsList(param);
    }

    @Override
    public Observable<JBaseResult<IndexListResult>> getNewsList(long columnId, int columnType, int pn, String currentTime) {
        IndexListParam param = new IndexListParam(mApplication);
        param.setChannelId(columnId);
        param.setChannelType(columnType);
        param.setCurrent(pn);
        param.setCurrentTime(currentTime);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNewsList(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getSearchList(String keyword, int pn) {
        // The keyword is set unchanged, so an empty or null keyword reaches the param exactly as
        // passed; pn selects the page.
        SearchListParam param = new SearchListParam(mApplication);
        param.setSearchContent(keyword);
        param.setCurrent(pn);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getSearchList(param);
    }

    @Override
    public Observable<JBaseResult<String>> inits(InitParam param) {
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> subscribe(long subscribeId) {
        SubscribeParam param = new SubscribeParam(mApplication);
        param.setSubscribeId(subscribeId);
        return repositoryManager.obtainRetrofitService(NewsService.class).subscribe(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getSubscribeMainList(int current, int newsType, long subscribeId, int type) {
        // The four arguments map one-to-one onto the param. The service method called is
        // getSubscribeChannelList, whose name differs from this method's.
        SubscribeNewsListParam param = new SubscribeNewsListParam(mApplication);
        param.setCurrent(current);
        param.setNewsType(newsType);
        param.setSubscribeId(subscribeId);
        param.setType(type);
        return repositoryManager.obtainRetrofitService(NewsService.class).getSubscribeChannelList(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getMySubscribeList(int current) {
        // Only the page number is set explicitly; anything else in the request comes from the
        // MySubscribeParam built with the Application.
        MySubscribeParam param = new MySubscribeParam(mApplication);
        param.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class).getChannelMySubscribeChannelList(param);
    }

    @Override
    public Observable<JBaseResult<SpecialDetailEntity>> getThemesDetail(long relId) {
        // The param is built without the Application, and the only field set here is the id taken
        // from relId.
        SpecialDetailParam param = new SpecialDetailParam();
        param.setId(relId);
        return repositoryManager.obtainRetrofitService(NewsService.class).getSpecialDetail(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getCollectionList(int pn) {
        UserCollectionListParam param = new UserCollectionListParam(mApplication);
        param.setCurrent(pn);
        return repositoryManager.obtainRetrofitService(NewsService.class).getCollectionList(param);
    }

    @Override
    public Observable<JBaseResult> deleteCollection(List<BulkDeleteCollectParam> params) {
        // The caller's list is handed straight to deleteColletion with no copy, filtering or empty
        // check, so an empty list is passed on as is.
        return repositoryManager.obtainRetrofitService(NewsService.class).deleteColletion(params);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getMoreThemeContent(long columnId, int pageNo) {
        // Pages through a column's items by columnId and pageNo. As with getThemesDetail, the
        // param is built without the Application.
        SpecialColumnParam param = new SpecialColumnParam();
        param.setColumnId(columnId);
        param.setCurrent(pageNo);
        return repositoryManager.obtainRetrofitService(NewsService.class).getSpecialColumnNewsList(param);
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getVideoList(int current) {
        // Reuses IndexListParam but sets only the page, leaving channel id and type unset, and
        // calls getVideoList instead of getNewsList.
        IndexListParam param = new IndexListParam(mApplication);
        param.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class).getVideoList(param);
    }

    @Override
    public Observable<JBaseResult> addSupport(long docId, int docType, int supportType) {
        AddSupportParam param = new AddSupportParam(mApplication);
        param.setNewsId(docId);
        // The comment id is fixed at 0L. Every support request from this model therefore carries
        // docId as the news id and 0 as the comment id.
        param.setCommentId(0L);
        param.setDocType(docType);
        param.setSupportType(supportType);
        return repositoryManager.obtainRetrofitService(NewsService.class).addSupport(param);
    }
}
