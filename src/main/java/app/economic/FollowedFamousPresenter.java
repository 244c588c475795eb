/*
 * Requests one page of followed media accounts through EconomicService.getFollowFamousList. It
 * fills a BaseListParam with only the page number, flattens it with ClassToMap and returns the
 * Observable of BaseListResult of FamousListData from the service obtained via repositoryManager.
 * onDestroy runs the base cleanup and then clears the injected Gson and Application.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import economic.contract.FamousFollowListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class FollowedFamousPresenter extends BaseModel implements FamousFollowListContract.Model {
    private   Gson gson;
    private   Application application;

    @Inject
    public FollowedFamousPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Base cleanup runs first, then both injected references are nulled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Only pageNum is set. The page size keeps whatever default BaseListParam has, unlike
     * FamousListPresenter, which sets 10.
     */
    @Override
    public Observable<BaseListResult<FamousListData>> getFollowList(int page) {
        BaseListParam param=new BaseListParam();
        param.setPageNum(page);
        return repositoryManager.obtainRetrofitService(EconomicService.class)
                .getFollowFamousList(ClassToMap.objectToMap(param));
    }
}
