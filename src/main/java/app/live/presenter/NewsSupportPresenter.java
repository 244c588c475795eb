/*
 * Builds request parameters for support, video-list and pay calls, sends each through the
 * NewsService returned by the inherited repositoryManager, and returns the observable. Only
 * addSupport adds a side effect: it records successful responses in NewsSupportStateManager. Every
 * parameter object here is built from the application context, which onDestroy clears along with
 * gson.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.app.util.NewsSupportStateManager;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IndexListParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddSupportParam;
import com.zalbera.jjrb.mvp.model.entity.live.VideoEntity;
import com.zalbera.jjrb.mvp.model.entity.user.param.VideoPayParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;
import live.mvp.NoahVideoContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class NewsSupportPresenter extends BaseModel implements NoahVideoContract.NoahVideoModel {
    private Gson gson;
    private Application application;

    @Inject
    public NewsSupportPresenter(AppConfig appManager, Gson gson, Application application) {
        super(appManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult> addSupport(String rawId, int newsType, int isAdd) {
        AddSupportParam addSupportParam = new AddSupportParam(application);
        // Economic-news items are keyed by mpId, with newsId forced to "0". Every other type puts
        // rawId in newsId and never calls setMpId. Example: type DOC_TYPE_ECONOMIC_NEWS with rawId
        // "77" sends newsId "0" and mpId "77".
        if (newsType == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            addSupportParam.setNewsId("0");
            addSupportParam.setMpId(rawId);
        } else {
            addSupportParam.setNewsId(rawId);
        }
        addSupportParam.setCommentId(0L);
        addSupportParam.setDocType(newsType);
        addSupportParam.setSupportType(isAdd);
        // doOnNext runs the bookkeeping on each emitted result before the subscriber sees it. An
        // error from the request bypasses it, and nothing is sent until something subscribes.
        return repositoryManager.obtainRetrofitService(NewsService.class).addSupport(addSupportParam).doOnNext(objectJBaseResult -> onAddSupportResult(rawId, objectJBaseResult));
    }

    @Override
    public Observable<JBaseResult<VideoEntity>> getVideoInfo(int page) {
        IndexListParam indexListParam = new IndexListParam(application);
        // The page number is passed through as current without any range check.
        indexListParam.setCurrent(page);
        return repositoryManager.obtainRetrofitService(NewsService.class).getJJHVideoList(indexListParam);
    }

    @Override
    public Observable<JBaseResult<Boolean>> checkLike(long videoId, long credits) {
        VideoPayParam videoPayParam = new VideoPayParam(application);
        videoPayParam.setCredits(credits);
        videoPayParam.setVideoId(videoId);
        return repositoryManager.obtainRetrofitService(NewsService.class).videoPay(videoPayParam);
    }


    /**
     * Marks rawId only when the result is non-null and reports success, whatever isAdd was. For
     * economic news, rawId is the value that was sent as mpId.
     */
    private static void onAddSupportResult(String rawId, JBaseResult result) throws Exception {
        if (result != null && result.isSuccess()) {
            NewsSupportStateManager.markSupported(rawId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls made after this pass a null application into the parameter constructors.
        this.gson = null;
        this.application = null;
    }
}
