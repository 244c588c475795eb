/*
 * Supplies the welcome screen's network calls: each method gets the NewsService Retrofit interface
 * from the AppConfig passed to the base class and returns its Observable without subscribing, so
 * the caller picks threads and when the request runs. The injected constructor takes Gson and
 * Application from outside, while the plain one takes the Application from the EDApp singleton.
 * onDestroy clears both fields, so it should come after the last data call.
 */
package com.zalbera.jjrb.mvp.model.data.welcome;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.EDApp;
import com.zalbera.jjrb.mvp.contract.welcome.WelcomeContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.StartADData;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.StartADParam;
import com.zalbera.jjrb.mvp.model.entity.core.ChanelItemData;
import com.zalbera.jjrb.mvp.model.entity.core.param.NavParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.ActivityScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class WelcomeModel extends BaseModel implements WelcomeContract.Model {

    private Gson mGson;
    private Application mApplication;

    /**
     * Constructor used by injection; WelcomeModel_Factory passes all three arguments from its
     * providers.
     */
    @Inject
    public WelcomeModel(AppConfig repositoryManager, Gson gson, Application application)
    {
        super(repositoryManager);

        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Non-injected path: mGson stays null, and the Application comes from the EDApp singleton's
     * context, so that singleton must already exist when this runs.
     */
    public WelcomeModel(AppConfig repositoryManager){
        super(repositoryManager);
        this.mApplication = (Application)EDApp.getInstance().getApplicationContext();
    }

    /**
     * Clears the stored references after the base cleanup; getStartAD called afterwards would hand
     * a null Application to StartADParam.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<ArrayList<StartADData>>> getStartAD()
    {
        // The request parameters are built fresh from mApplication on each call rather than
        // cached.
        StartADParam param = new StartADParam(mApplication);
        return repositoryManager.obtainRetrofitService(NewsService.class).getStartAdv(param);
    }

    @Override
    public Observable<JBaseResult<String>> inits(InitParam param)
    {
        // The InitParam built by the caller is forwarded unchanged to NewsService.init.
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }

    @Override
    public Observable<JBaseResult<ChanelItemData>> getNav() {
        NavParam param = new NavParam(mApplication);
        return repositoryManager.obtainRetrofitService(NewsService.class).getChanelItem();
    }

    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getAdvPopWindowInfo() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getAdvPopWindowInfo();
    }

}
