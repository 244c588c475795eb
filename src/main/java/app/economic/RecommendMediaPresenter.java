/*
 * Gathers the requests for media-account recommendation screens: recommended, hot, per-group and
 * history lists, plus follow and a call that takes a string of media ids. Each method fills a
 * parameter object, flattens it with ClassToMap and returns the Observable from the
 * EconomicService obtained via repositoryManager. Among the list methods, only getHistoryList
 * fixes a page size, at 6; the others leave BaseListParam's default. onDestroy runs the base
 * cleanup and then clears the injected Gson and Application.
 */
package app.economic;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.EconomicService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.economic.FamousListData;
import com.zalbera.jjrb.mvp.model.entity.economic.param.FollowFamousParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.GetGroupMediaListParam;
import com.zalbera.jjrb.mvp.model.entity.economic.param.SubscribeMediaByIdsParam;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import economic.contract.FamousListContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class RecommendMediaPresenter extends BaseModel implements FamousListContract.Model {
    private   Gson gson;
    private   Application application;

    @Inject
    public RecommendMediaPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    /**
     * Only pageNum is set before the request goes to getRecommendMediaList.
     */
    @Override
    public Observable<BaseListResult<FamousListData>> getRecommendList(int pageNum) {
        BaseListParam param=new BaseListParam();
        param.setPageNum(pageNum);
        return repositoryManager.obtainRetrofitService(EconomicService.class).getRecommendMediaList(ClassToMap.objectToMap(param));
    }

    /**
     * Builds the same page-only parameter as getRecommendList but sends it to
     * getMediaSubscribeMore.
     */
    @Override
    public Observable<BaseListResult<FamousListData>> getHotList(int pageNum) {
        BaseListParam param=new BaseListParam();
        param.setPageNum(pageNum);
        return repositoryManager.obtainRetrofitService(EconomicService.class).
                getMediaSubscribeMore(ClassToMap.objectToMap(param));
    }

    /**
     * groupId and pageNum are copied unchanged into GetGroupMediaListParam. No page size is set
     * here.
     */
    @Override
    public Observable<BaseListResult<FamousListData>> getListByCategory(String groupId, int pageNum) {
        GetGroupMediaListParam param=new GetGroupMediaListParam();
        param.setGroupId(groupId);
        param.setPageNum(pageNum);
        return repositoryManager.obtainRetrofitService(EconomicService.class)
                .getGroupMediaList(ClassToMap.objectToMap(param));
    }

    /**
     * The mediaIds string goes unchanged into a single field and on to subscribeMediaByIds. No
     * splitting or checking is done here, so the caller must provide whatever format that field
     * expects.
     */
    @Override
    public Observable<BaseResult3> unfollow(String mediaIds) {
        SubscribeMediaByIdsParam param=new SubscribeMediaByIdsParam();
        param.setMediaIds(mediaIds);
        return repositoryManager.obtainRetrofitService(EconomicService.class)
                .subscribeMediaByIds(ClassToMap.objectToMap(param));
    }

    /**
     * Exactly 0 calls followFamous. Every other value calls cancelFollow with the same
     * mediaId-only parameter.
     */
    @Override
    public Observable<BaseResult3> follow(String id, int type) {
        FollowFamousParam param=new FollowFamousParam();
        param.setMediaId(id);
        if (type==0) {
            return repositoryManager.obtainRetrofitService(EconomicService.class)
                    .followFamous(ClassToMap.objectToMap(param));
        }else {
            return repositoryManager.obtainRetrofitService(EconomicService.class)
                    .cancelFollow(ClassToMap.objectToMap(param));
        }
    }

    /**
     * The page size is fixed at 6 and the request goes to getRecommendMediaLisV4. For example,
     * pageNum 2 is sent together with page size 6.
     */
    @Override
    public Observable<BaseListResult<FamousListData>> getHistoryList(int pageNum) {
        BaseListParam param=new BaseListParam();
        param.setPageNum(pageNum);
        param.setPageSize(6);
        return repositoryManager.obtainRetrofitService(EconomicService.class).getRecommendMediaLisV4(
                ClassToMap.objectToMap(param));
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
}
