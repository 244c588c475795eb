/*
 * Loads one page of live streams, choosing between the general list and a subscription's list by
 * the subscribeId passed in. The request always carries the page number and the subscribe id. The
 * Observable comes from LiveService through the inherited repositoryManager, and onDestroy
 * releases the Gson and Application references.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.core.param.RequestLiveListParam;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import live.mvp.LiveHomeListContract;

@FragmentScope
public class LiveListPresenter extends BaseModel implements LiveHomeListContract.LiveHomeListModel {

    @Inject
    public LiveListPresenter(AppConfig manager, Gson gson, Application application) {
        super(manager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    private Gson mGson;
    private Application mApplication;

    /**
     * subscribeId 为 0 时请求直播列表，否则请求订阅直播列表
     */
    @Override
    public Observable<LiveListResponse> getLiveList(int pageNum, long subscribeId) {
        // No page size is set here, unlike the other list models in this package, so the request
        // carries whatever default RequestLiveListParam holds.
        RequestLiveListParam baseParam = new RequestLiveListParam();
        baseParam.setPageNum(pageNum);
        baseParam.setSubscribeId(subscribeId);
        // Zero selects the general list, and any other value, negative ones included, selects the
        // subscription list. For example, subscribeId 5 calls getSubscribeLiveList with 5 in the
        // map, while 0 is still sent in the map for the general list.
        if (subscribeId == 0) {
            return repositoryManager.obtainRetrofitService(LiveService.class).getLiveList(ClassToMap.objectToMap(baseParam));

        } else {
            return repositoryManager.obtainRetrofitService(LiveService.class).getSubscribeLiveList(ClassToMap.objectToMap(baseParam));
        }
    }
}
