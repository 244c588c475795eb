/*
 * Serves as the video-list model. Each method fills a request parameter object, calls the matching
 * NewsService endpoint obtained from the inherited repositoryManager, and hands back the
 * observable. addSupport also records successful responses in NewsSupportStateManager through
 * onAddSupportResult. countVideoPv reshapes the caller's play-count map before upload. onDestroy
 * nulls both fields, and later calls then feed a null application into the context-based parameter
 * constructors.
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
import com.zalbera.jjrb.mvp.model.entity.live.param.CountVideoPvParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.VideoPayParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;
import contract.VideoListContract;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class VideoSupportPresenter extends BaseModel implements VideoListContract.VideoListModel {
    private Gson gson;
    private Application application;

    @Inject
    public VideoSupportPresenter(AppConfig appManager, Gson gson, Application application) {
        super(appManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult> addSupport(String rawId, int newsType, int isAdd) {
        AddSupportParam addSupportParam = new AddSupportParam(application);
        // Economic news sends rawId as mpId and "0" as newsId. Other types send rawId as newsId.
        // Example: rawId "77" of type DOC_TYPE_ECONOMIC_NEWS gives newsId "0" and mpId "77".
        if (newsType == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            addSupportParam.setNewsId("0");
            addSupportParam.setMpId(rawId);
        } else {
            addSupportParam.setNewsId(rawId);
        }
        addSupportParam.setCommentId(0L);
        addSupportParam.setDocType(newsType);
        addSupportParam.setSupportType(isAdd);
        // The marking runs per emitted item, before downstream observers see it. A failed request
        // emits an error instead, so nothing is marked.
        return repositoryManager.obtainRetrofitService(NewsService.class).addSupport(addSupportParam).doOnNext(objectJBaseResult -> VideoSupportPresenter.onAddSupportResult(rawId, objectJBaseResult));
    }


    @Override
    public Observable<JBaseResult<VideoEntity>> getVideoInfo(int page) {
        IndexListParam indexListParam = new IndexListParam(application);
        // The page goes straight into current with no validation.
        indexListParam.setCurrent(page);
        return repositoryManager.obtainRetrofitService(NewsService.class).getJJHVideoList(indexListParam);
    }

    @Override
    public Observable<JBaseResult<Boolean>> checkLike(long videoId, long credits) {
        // Sends the videoPay request with the given credits and video id, and returns its Boolean
        // result without touching any local state.
        VideoPayParam videoPayParam = new VideoPayParam(application);
        videoPayParam.setCredits(credits);
        videoPayParam.setVideoId(videoId);
        return repositoryManager.obtainRetrofitService(NewsService.class).videoPay(videoPayParam);
    }

    @Override
    public Observable<JBaseResult> countVideoPv(HashMap<Long, Long> playMap) {
        // The server keys the play counts by the video id as a string.
        HashMap<String, Long> pvMap = new HashMap<>();
        // Each Long key becomes its decimal string and each value is copied as-is: {42L=3L}
        // becomes {"42"=3L}. A null key becomes "null". An empty input still produces an empty map
        // that is sent.
        for (Long videoId : playMap.keySet()) {
            pvMap.put(String.valueOf(videoId), playMap.get(videoId));
        }
        // Unlike the other parameter objects, this one is built without the application context.
        CountVideoPvParam param = new CountVideoPvParam();
        param.setPvMap(pvMap);
        return repositoryManager.obtainRetrofitService(NewsService.class).countVideoPv(param);
    }

    /**
     * Marks rawId only for a non-null, successful result, regardless of isAdd.
     */
    private static void onAddSupportResult(String rawId, JBaseResult result) throws Exception {
        if (result != null && result.isSuccess()) {
            NewsSupportStateManager.markSupported(rawId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this point the parameter constructors receive a null application.
        this.gson = null;
        this.application = null;
    }
}
