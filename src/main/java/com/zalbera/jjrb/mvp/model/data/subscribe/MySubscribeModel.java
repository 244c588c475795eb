/*
 * Builds two kinds of request on NewsService: the MySubscribe list for a given current value, and
 * a subscribe call for one id. Each method creates a new parameter object from the injected
 * Application, fills in its one value, and returns the service Observable without subscribing to
 * it. Neither method keeps state between calls, but both rely on the Application reference that
 * onDestroy clears.
 */
package com.zalbera.jjrb.mvp.model.data.subscribe;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.subscribe.MySubscribeContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.MySubscribeParam;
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
public class MySubscribeModel extends BaseModel implements MySubscribeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MySubscribeModel(AppConfig repositoryManager, Gson gson,
                          Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // After the base cleanup both fields are null. Either request method called after this
        // would construct its parameter with a null Application.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<List<SubscribeEntity>>> getMySubscribeList(int current) {
        MySubscribeParam param = new MySubscribeParam(mApplication);
        // The caller's current value is passed through unchanged with no range check, so zero or
        // negative values reach the request as given.
        param.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class).getMySubscribeList(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> subscribe(long subscribeId) {
        SubscribeParam param = new SubscribeParam(mApplication);
        // The numeric id is sent as its decimal string. For example, 1024L becomes "1024", and a
        // negative id keeps its minus sign.
        param.setSubscribeId(String.valueOf(subscribeId));
        return repositoryManager.obtainRetrofitService(NewsService.class).subscribe(param);
    }

}
