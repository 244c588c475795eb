/*
 * Fetches the detail of one subscription item and sends a subscribe request for it. Each call
 * builds a new SubscribeParam from the injected Application and the given id. Because both methods
 * fill the parameter the same way, the detail and subscribe calls identify an item identically.
 * Each returns the NewsService Observable without subscribing to it.
 */
package com.zalbera.jjrb.mvp.model.data.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeMainContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeDetailEntity;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class SubscribeMainModel extends BaseModel implements SubscribeMainContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SubscribeMainModel(AppConfig repositoryManager, Gson gson,
                          Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Afterwards mApplication is null, so neither request method should run once the model is
        // destroyed.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<SubscribeDetailEntity>> getSubscribeDetail(long subscribeId) {
        SubscribeParam param = new SubscribeParam(mApplication);
        // The long id is passed as its decimal text; for example, 7L becomes "7".
        param.setSubscribeId(String.valueOf(subscribeId));
        return repositoryManager.obtainRetrofitService(NewsService.class).getSubscribeDetail(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> subscribe(long subscribeId) {
        SubscribeParam param = new SubscribeParam(mApplication);
        param.setSubscribeId(String.valueOf(subscribeId));
        return repositoryManager.obtainRetrofitService(NewsService.class).subscribe(param);
    }
}
