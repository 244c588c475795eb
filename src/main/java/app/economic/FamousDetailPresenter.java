/*
 * Builds the requests for a media account's detail page. getFamousDetail loads the account by
 * media id, and follow subscribes to or unsubscribes from it. Each method puts only the media id
 * into its parameter object, flattens it with ClassToMap and returns the Observable from the
 * EconomicService obtained via repositoryManager. onDestroy runs the base cleanup and then nulls
 * the injected Gson and Application.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.model.entity.economic.param.FollowFamousParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.GetFamousInfoParam;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import economic.contract.FamousDetailContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class FamousDetailPresenter extends BaseModel implements FamousDetailContract.Model {

    private   Gson gson;
    private   Application application;

    @Inject
    public FamousDetailPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Exactly 0 selects followFamous. Any other value, including 1 or a negative, selects
     * cancelFollow with the same mediaId-only parameter.
     */
    @Override
    public Observable<BaseResult3> follow(String id, int type) {
        FollowFamousParam param=new FollowFamousParam();
        param.setMediaId(id);
        if (type==0){
            return repositoryManager.obtainRetrofitService(EconomicService.class)
                    .followFamous(ClassToMap.objectToMap(param));
        }else{
            return repositoryManager.obtainRetrofitService(EconomicService.class)
                    .cancelFollow(ClassToMap.objectToMap(param));
        }
    }

    /**
     * Calls getFamousInfo with a GetFamousInfoParam. MediaInfoPresenter reaches the same endpoint
     * through a GetMediaInfoParam, and both set only mediaId.
     */
    @Override
    public Observable<FamousDetailData> getFamousDetail(String mediaId) {
        GetFamousInfoParam param=new GetFamousInfoParam();
        param.setMediaId(mediaId);
        return repositoryManager.obtainRetrofitService(EconomicService.class)
                .getFamousInfo(ClassToMap.objectToMap(param));
    }

    /**
     * Base cleanup runs first, then both injected references are set to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
