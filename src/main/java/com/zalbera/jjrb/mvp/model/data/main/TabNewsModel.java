/*
 * Builds a column-ordering request for the news tab and sends it through a Retrofit NewsService
 * obtained from the inherited repositoryManager, returning the response as an Observable. The
 * injected Application feeds the request parameter's constructor. onDestroy clears both stored
 * references, so orderColumns must be called before onDestroy.
 */
package com.zalbera.jjrb.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.main.TabNewsContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.param.OrderColumnsParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class TabNewsModel extends BaseModel implements TabNewsContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public TabNewsModel(AppConfig repositoryManager, Gson gson, Application application) {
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

    /**
     * Passes columnsId unchanged into the parameter as channel ids; the list is raw-typed, so the
     * type of its elements is not checked here.
     */
    @Override
    public Observable<JBaseResult> orderColumns(List columnsId) {
        OrderColumnsParam param = new OrderColumnsParam(mApplication);
        param.setChannelIds(columnsId);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .orderColumns(param);
    }
}
