/*
 * Builds requests for a subscription list filtered by type and paged by a current value, plus a
 * subscribe call for a single id. Both are sent through NewsService and returned as Observables
 * for the caller to subscribe to. Each call fills a new parameter object, so no request state
 * carries over between calls. Both methods read the injected Application, which onDestroy clears.
 */
package com.zalbera.jjrb.mvp.model.data.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.subscribe.SubscribeListContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SubscribeListModel extends BaseModel implements SubscribeListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SubscribeListModel(AppConfig repositoryManager, Gson gson,
                          Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Once this runs both fields are null, so the request methods must not be called on a
        // destroyed model.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<List<SubscribeEntity>>> getSubscribeList(int subscribeType, int current) {
        SubscribeListParam param = new SubscribeListParam(mApplication);
        // Both values are set on the new param before the service call. For example, type 3 with
        // current 2 yields a request carrying 3 and 2, and the order of the two setters does not
        // matter.
        param.setCurrent(current);
        param.setSubscribeType(subscribeType);
        return repositoryManager.obtainRetrofitService(NewsService.class).getSubscribeList(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> subscribe(long subscribeId) {
        SubscribeParam param = new SubscribeParam(mApplication);
        // The id goes out as decimal text, so 55L is sent as "55".
        param.setSubscribeId(String.valueOf(subscribeId));
        return repositoryManager.obtainRetrofitService(NewsService.class).subscribe(param);
    }
}
