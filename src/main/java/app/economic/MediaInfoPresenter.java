/*
 * Builds the requests for a media account's info page. getMediaInfo loads the account by media id,
 * and follow subscribes to or unsubscribes from it. Each method sets only the media id on its
 * parameter object, flattens it with ClassToMap and returns the Observable from EconomicService
 * obtained via repositoryManager. onDestroy runs the base cleanup and then nulls the injected Gson
 * and Application.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousDetailData;
import com.zalbera.jjrb.mvp.model.entity.economic.param.FollowFamousParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.GetMediaInfoParam;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import economic.contract.FamousMediaContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class MediaInfoPresenter extends BaseModel implements FamousMediaContract.Model {
    private   Gson gson;
    private   Application application;

    @Inject
    public MediaInfoPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Uses GetMediaInfoParam against the same getFamousInfo endpoint that FamousDetailPresenter
     * calls with GetFamousInfoParam. Here too only mediaId is set.
     */
    @Override
    public Observable<FamousDetailData> getMediaInfo(String mediaId) {
        GetMediaInfoParam param=new GetMediaInfoParam();
        param.setMediaId(mediaId);
        return repositoryManager.obtainRetrofitService(EconomicService.class)
                .getFamousInfo(ClassToMap.objectToMap(param));
    }

    /**
     * A type of 0 routes to followFamous. Any other value, for example 1, routes to cancelFollow
     * with the same parameter.
     */
    @Override
    public Observable<BaseResult3> follow(String mediaId,int type) {
        FollowFamousParam param=new FollowFamousParam();
        param.setMediaId(mediaId);
        if (type==0) {
            return repositoryManager.obtainRetrofitService(EconomicService.class)
                    .followFamous(ClassToMap.objectToMap(param));
        }else {
            return repositoryManager.obtainRetrofitService(EconomicService.class)
                    .cancelFollow(ClassToMap.objectToMap(param));
        }
    }

    /**
     * Base cleanup runs first, then both injected references become null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
