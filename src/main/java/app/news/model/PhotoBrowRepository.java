/*
 * Loads the detail of one news item for the picture browser screen. getPictureDetail wraps the id
 * in an IdParam and returns the NewsService call's Observable as it is, so subscription, threading
 * and checking the result code stay with the caller. The Gson and Application handed to the
 * constructor are held until onDestroy clears them.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.NewsDetailEntity;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.PictureDetailContract;
import app.scope.ActivityScope;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * The gallery's data: the news detail (news/detail) of the gallery's id.
 */
@ActivityScope
public class PhotoBrowRepository extends BaseModel implements PictureDetailContract.PictureDetailModel {
    private Gson gson;
    private Application application;

    @Inject
    public PhotoBrowRepository(AppConfig configModule, Gson gson, Application application) {
        super(configModule);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<NewsDetailEntity>> getPictureDetail(String uuid) {
        // getNewsDetail takes an IdParam, so the bare uuid string is copied into a fresh one on
        // each call.
        IdParam param = new IdParam();
        param.setId(uuid);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNewsDetail(param);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the references set by the constructor are dropped.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
