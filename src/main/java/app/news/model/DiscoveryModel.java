/*
 * Fragment-scoped data source for the discovery screen, making two remote calls through
 * NewsService. One fetches the discovery list with no arguments; the other fetches a single pushed
 * news item by id and document type. Both return the Retrofit Observable directly, leaving
 * subscription, threading and errors to the presenter.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.core.DiscoveryData;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.DiscoveryContract;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class DiscoveryModel extends BaseModel implements DiscoveryContract.DiscoveryModel {
    private Gson gson;
    private Application application;

    @Inject
    public DiscoveryModel(AppConfig configModule, Gson gson, Application application) {
        super(configModule);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<NoahNewsEntity>> getPushNewsDetail(String id, int type) {
        // The type goes into docType next to the id, so one id can be looked up as different
        // document kinds; StartupModel.getJumpNewsDetail sends the same request shape to the same
        // endpoint.
        IdParam param = new IdParam();
        param.setDocType(type);
        param.setId(id);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPushOrJumpNewsDetail(param);
    }

    @Override
    public Observable<JBaseResult<ArrayList<DiscoveryData>>> getDiscovery() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getDiscovery();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the injected references after the base teardown lets them go with the fragment
        // scope.
        this.gson = null;
        this.application = null;
    }
}
