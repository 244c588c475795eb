/*
 * Loads the point level list and the point task list through NewsService. Each is a request with
 * no parameters whose Observable is returned without a subscription. The two calls do not depend
 * on each other, so a caller may subscribe to them in any order or together. The Gson and
 * Application references are held until onDestroy clears them.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.user.PointsDetailContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.PointLevelItem;
import com.zalbera.jjrb.mvp.model.entity.user.PointTaskItem;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class PointsDetailModel extends BaseModel implements PointsDetailContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public PointsDetailModel(AppConfig repositoryManager, Gson gson, Application application) {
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
    public Observable<JBaseResult<List<PointLevelItem>>> getPointLevelList() {
        // No param object is built, so neither list request depends on mApplication.
        return repositoryManager.obtainRetrofitService(NewsService.class).getPointLevelList();
    }

    @Override
    public Observable<JBaseResult<List<PointTaskItem>>> getPointTaskList() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getPointTaskList();
    }
}
