/*
 * Serves two requests. getDiscovery calls NewsService with no parameters. getPushNewsDetail wraps
 * an id and doc type in an IdParam and sends it to getPushOrJumpNewsDetail, the same endpoint that
 * HomeModel uses for its jump detail. Both methods return the service Observable unchanged, and
 * neither reads the Gson or Application that onDestroy clears.
 */
package com.zalbera.jjrb.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.main.DiscoveryContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@FragmentScope
public class DiscoveryModel extends BaseModel implements DiscoveryContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public DiscoveryModel(AppConfig repositoryManager, Gson gson,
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
    public Observable<JBaseResult<ArrayList<DiscoveryData>>> getDiscovery() {
        // Nothing from the caller or from this model goes into this request, so every call asks
        // the service for the same thing.
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getDiscovery();
    }

    @Override
    public Observable<JBaseResult<NoahNewsEntity>> getPushNewsDetail(Long id, int doctype) {
        // id and doctype are copied as given, with no null or range check, into an IdParam built
        // without the Application.
        IdParam param = new IdParam();
        param.setId(id);
        param.setDocType(doctype);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getPushOrJumpNewsDetail(param);
    }
}
