/*
 * Builds the requests behind a live event's detail page: fetching the event, listing its on-site
 * reports page by page, and posting likes and comments on a report. Each method makes its URL by
 * appending a fixed path to LiveInfoCache.getTitle(), so that cache must hold the base address
 * before any call. It then fills a parameter object and passes it to a Retrofit service from the
 * repository manager. The detail, like and comment calls go through NoahLiveService, while the
 * report list goes through NewsService.
 */
package com.zalbera.jjrb.mvp.model.data.live;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.live.LiveDetailContract;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.zalbera.jjrb.mvp.ui.main.entity.LiveReportEntity;
import com.dravator.live.LiveInfoCache;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;
import com.dravator.live.entity.param.NoahLiveDetailParam;
import com.dravator.live.entity.param.NoahLiveReportCommentParam;
import com.dravator.live.entity.param.NoahLiveReportLikeParam;
import com.dravator.live.entity.param.NoahLiveReportListParam;
import com.dravator.live.model.api.NoahLiveService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * @Function: 活动详情（中间的点赞、评论等）
 */
@FragmentScope
public class LiveDetailModel extends BaseModel implements LiveDetailContract.Model {

    private Gson mGson;
    private Application mApplication;

    /**
     * Dagger injects this through LiveDetailModel_Factory. The repository manager goes up to
     * BaseModel, which exposes it as repositoryManager for every request below.
     */
    @Inject
    public LiveDetailModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and then the held Gson and Application references are
        // dropped.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
    //获取活动详情数据
    @Override
    public Observable<NoahLiveBaseResponse<NoahLiveEntity>> getLiveDetail(long id, int upNum) {
        NoahLiveDetailParam param = new NoahLiveDetailParam();
        // The URL is plain string concatenation: a cached title "T" gives
        // "T/h5/live/getInfo.json", and a null title gives a URL starting with "null".
        String url = LiveInfoCache.getTitle() + "/h5/live/getInfo.json";
        param.setId(id);
        param.setUpNum(upNum);
        // The identity type is always the literal "app".
        param.setIdentityType("app");
        return repositoryManager.obtainRetrofitService(NoahLiveService.class).getLiveDetail(url, param);
    }
    //获取活动现场报道
    @Override
    public Observable<NoahLiveBaseResponse<ArrayList<LiveReportEntity>>> getReportList(long id, int page) {
        NoahLiveReportListParam param = new NoahLiveReportListParam();
        String url = LiveInfoCache.getTitle() + "/h5/report/getById.json";
        param.setId(id);
        param.setPage(page);
        // Only this call uses NewsService rather than NoahLiveService, and its result is typed as
        // a list of LiveReportEntity.
        return repositoryManager.obtainRetrofitService(NewsService.class).getById(url, param);
    }
    //点赞
    @Override
    public Observable<NoahLiveBaseResponse> addLike(long reportId, String reviewer, String userId) {
        NoahLiveReportLikeParam param = new NoahLiveReportLikeParam();
        String url = LiveInfoCache.getTitle() + "/h5/comment/addLike.json";
        // The company id comes from the cached live id, not from an argument. It therefore
        // reflects whatever LiveInfoCache holds when the call is made.
        param.setCompanyId(LiveInfoCache.getLiveId());
        param.setReportId(reportId);
        param.setReviewer(reviewer);
        param.setUserId(userId);
        param.setUserType("app");
        return repositoryManager.obtainRetrofitService(NoahLiveService.class).addLike(url, param);
    }
    //评论
    @Override
    public Observable<NoahLiveBaseResponse> addComment(long liveId, long reportId, String content, String reviewer, String userId) {
        NoahLiveReportCommentParam param = new NoahLiveReportCommentParam();
        String url = LiveInfoCache.getTitle() + "/h5/comment/addComment.json";
        param.setCompanyId(LiveInfoCache.getLiveId());
        // The caller's liveId is sent here, separate from the cached id that was put in companyId
        // just above.
        param.setLiveId(liveId);
        param.setReportId(reportId);
        param.setContent(content);
        param.setReviewer(reviewer);
        param.setUserId(userId);
        param.setUserType("app");
        return repositoryManager.obtainRetrofitService(NoahLiveService.class).addComment(url, param);
    }
}
