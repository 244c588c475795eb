/*
 * Fetches the list of subscription types from NewsService through Retrofit and returns the
 * Observable, so the call waits for a subscriber. It builds its parameter object from the injected
 * application. Dagger supplies the constructor arguments per fragment scope, and onDestroy clears
 * them after the BaseModel cleanup.
 */
package app.subscribe2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeEntity;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeTypeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;
import app.subscribe.SubscribeTypeContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SubscribeTypePresenter extends BaseModel implements SubscribeTypeContract.SubscribeTypeModel {

    private Gson gson;
    private Application application;

    @Inject
    public SubscribeTypePresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<List<SubscribeTypeEntity>>> loadSubscribeTypes() {
        // A new parameter object is built on each call, so requests share no state.
        SubscribeTypeParam subscribeTypeParam = new SubscribeTypeParam(application);
        // The caller cannot choose this value: every request sends current as 1.
        subscribeTypeParam.setCurrent(1);
        return repositoryManager.obtainRetrofitService(NewsService.class).getSubscribeTypeList(subscribeTypeParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
