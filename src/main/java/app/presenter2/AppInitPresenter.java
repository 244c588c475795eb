/*
 * Issues two remote calls: fetchAppConfig passes the given InitParam to the news service's init
 * endpoint, and cancelAccount calls the user service's cancel endpoint with no arguments. Both
 * look up their Retrofit service through the inherited repositoryManager and return the Observable
 * without subscribing, leaving threading and subscription to the caller.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.UserService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.CancelAccountContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class AppInitPresenter extends BaseModel implements CancelAccountContract.CancelAccountModel {

    private Gson gson;
    private Application application;

    /**
     * AppConfig is handed straight to BaseModel; the Gson and Application are only stored.
     */
    @Inject
    public AppInitPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<JBaseResult<String>> fetchAppConfig(InitParam param) {
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .init(param);
    }

    @Override
    public Observable<BaseResult<Object>> cancelAccount() {
        return repositoryManager.obtainRetrofitService(UserService.class)
                .cancelAccount();
    }

    @Override
    public void onDestroy() {
        // Parent teardown runs first; the stored references are cleared afterwards.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
