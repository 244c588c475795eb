/*
 * Fetches the user's point operation history one page at a time, and the current user's profile,
 * both through NewsService. The page number is the only input the history request takes, and the
 * profile request needs no parameters. Both methods return the Retrofit Observable without
 * subscribing. The instance is fragment-scoped.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.user.MyLevelContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.param.PointOperateHistoryParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class MyLevelModel extends BaseModel implements MyLevelContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public MyLevelModel(AppConfig repositoryManager, Gson gson, Application application) {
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
    public Observable<JBaseResult<List<PointHistoryItem>>> getPointOperateHistoryList(int page) {
        PointOperateHistoryParam param = new PointOperateHistoryParam(mApplication);
        // page is stored as the param's current value as given; no bound is checked here, so which
        // number is the first page depends on the caller and the server.
        param.setCurrent(page);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPointOperateHistoryList(param);
    }

    @Override
    public Observable<JBaseResult<PhoneLoginData>> getUserInfo() {
        // No param object is built, so this call does not use mApplication.
        return repositoryManager.obtainRetrofitService(NewsService.class).getUserInfo();
    }
}
