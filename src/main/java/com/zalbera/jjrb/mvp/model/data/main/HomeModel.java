/*
 * Activity-scoped request layer for a version check, news detail by id, startup init and pop-up
 * advert click reporting. Each method builds a param or receives one, obtains NewsService from the
 * inherited repositoryManager and returns the Observable unchanged for the presenter to subscribe
 * to. Only checkversion uses the Application, which it passes to CheckUpdateParam. onDestroy
 * clears that Application, so checkversion has to run before it.
 */
package com.zalbera.jjrb.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.main.HomeContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.config.CheckUpdateData;
import com.zalbera.jjrb.mvp.model.entity.config.param.CheckUpdateParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class HomeModel extends BaseModel implements HomeContract.Model {
    private Gson       mGson;
    private Application mApplication;

    @Inject
    public HomeModel(AppConfig repositoryManager, Gson gson,
                     Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<CheckUpdateData>> checkversion() {
        // No fields are set here: everything the version check sends comes from the param built
        // with the Application.
        CheckUpdateParam param = new CheckUpdateParam(mApplication);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .checkversion(param);
    }

    @Override
    public Observable<JBaseResult<NoahNewsEntity>> getJumpNewsDetail(Long id, int doctype) {
        // This builds the same IdParam and calls the same endpoint as
        // DiscoveryModel.getPushNewsDetail, so a change to that param or endpoint affects both
        // models.
        IdParam param = new IdParam();
        param.setId(id);
        param.setDocType(doctype);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getPushOrJumpNewsDetail(param);
    }

    @Override
    public Observable<JBaseResult<String>> inits(InitParam param) {
        // The caller builds InitParam and this model passes it through; BaseSubModel.inits sends
        // to the same init endpoint.
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> clickPopWindowAdv(long id) {
        // Only the id is set; unlike getJumpNewsDetail, no doc type is added to this IdParam.
        IdParam param = new IdParam();
        param.setId(id);
        return repositoryManager.obtainRetrofitService(NewsService.class).clickPopWindowAdv(param);
    }
}
