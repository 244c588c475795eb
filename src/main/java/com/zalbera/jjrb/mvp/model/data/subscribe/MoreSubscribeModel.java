/*
 * Builds the request for the subscription type list and returns the NewsService call as an
 * Observable, which this method does not subscribe to itself. Dependencies arrive through the
 * injected constructor. getSubscribeTypeList reads the stored Application, so it must run before
 * onDestroy clears that field.
 */
package com.zalbera.jjrb.mvp.model.data.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.subscribe.MoreSubscribeContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class MoreSubscribeModel extends BaseModel implements MoreSubscribeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MoreSubscribeModel(AppConfig repositoryManager, Gson gson,
                          Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then both references are dropped. A later getSubscribeTypeList
        // call would build its parameter from a null Application.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<List<SubscribeTypeEntity>>> getSubscribeTypeList() {
        SubscribeTypeParam param = new SubscribeTypeParam(mApplication);
        // The current value is fixed at 1 here rather than taken from the caller, unlike the paged
        // lists in the other subscribe models.
        param.setCurrent(1);
        return repositoryManager.obtainRetrofitService(NewsService.class).getSubscribeTypeList(param);
    }

}
