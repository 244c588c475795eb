/*
 * Fetches the channel list from EconomicService.getGroupList. The request parameter is a new
 * BaseParam2 in which this class sets no field, so it carries only what BaseParam2 fills in by
 * itself. The result comes back as an Observable of BaseListResult of FamousChannelData. onDestroy
 * runs the base cleanup and clears the injected Gson and Application.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseParam2;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousChannelData;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import economic.contract.FamousChannelContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class GroupListPresenter extends BaseModel implements FamousChannelContract.Model {
    private   Gson gson;
    private   Application application;

    @Inject
    public GroupListPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    /**
     * This method takes no arguments, so nothing caller-specific goes into the request.
     */
    @Override
    public Observable<BaseListResult<FamousChannelData>> getChannelList() {
        BaseParam2 param=new BaseParam2();
        return repositoryManager.obtainRetrofitService(EconomicService.class).getGroupList(ClassToMap.objectToMap(param));
    }

    /**
     * Base cleanup runs first, then the two injected references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
