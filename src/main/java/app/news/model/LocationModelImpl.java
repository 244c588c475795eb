/*
 * Fetches the area list for a fragment-scoped screen: the injected AppConfig goes to BaseModel,
 * and getAreaList asks the repository manager inherited from BaseModel for the LocalService
 * Retrofit interface and returns its Observable unchanged, leaving subscription and threading to
 * the caller.
 */
package app.news.model;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.LocalService;
import com.zalbera.jjrb.mvp.model.entity.local.LocationEntity;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.LocationContract;
import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 地区列表：news/getAreaList。
 */
@FragmentScope
public class LocationModelImpl extends BaseModel implements LocationContract.Model {

    @Inject
    public LocationModelImpl(AppConfig configModule) {
        super(configModule);
    }

    @Override
    public Observable<JBaseResult<LocationEntity>> getAreaList() {
        return repositoryManager.obtainRetrofitService(LocalService.class).getAreaList();
    }
}
