/*
 * Requests a page of push list items and forwards an init call, both through NewsService.
 * getPushList builds its own param from the page number, while inits sends the caller's prebuilt
 * InitParam unchanged. Both methods return the Retrofit Observable without subscribing. The
 * instance is activity-scoped.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.user.PushContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import com.zalbera.jjrb.mvp.model.entity.user.param.PushListParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class PushModel extends BaseModel implements PushContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public PushModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    @Override
    public Observable<JBaseResult<ArrayList<PushListItemData>>> getPushList(int pn) {
        // This param takes no Application, so the request does not read mApplication; pn becomes
        // the param's current value.
        PushListParam param = new PushListParam();
        param.setCurrent(pn);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPushList(param);
    }

    @Override
    public Observable<JBaseResult<String>> inits(InitParam param) {
        // param is passed through untouched, so the caller must fill it in completely before this
        // call.
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }
}
