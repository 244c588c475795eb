/*
 * Supports a list of lives filtered by state, along with reserving and cancelling a reservation on
 * them. Paging requests send a RequestLiveListParam, through ClassToMap.objectToMap, to
 * getListByState. advanceLive picks doAdvance or cancelAdvance by its flag. Both return the
 * LiveService Observable obtained through the inherited repositoryManager, and onDestroy drops the
 * Gson and Application references.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.core.param.RequestLiveListParam;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.param.AdvanceParam;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import live.mvp.LiveAdvanceListContract;

@FragmentScope
public class LiveStatePresenter extends BaseModel implements LiveAdvanceListContract.LiveAdvanceListModel {

    @Inject
    public LiveStatePresenter(AppConfig manager, Gson gson, Application application) {
        super(manager);
        this.mGson = gson;
        this.mApplication = application;
    }

    private Gson mGson;
    private Application mApplication;

    @Override
    public Observable<LiveListResponse> getLiveListPage(int pageNum) {

        RequestLiveListParam baseParam = new RequestLiveListParam();
        baseParam.setPageNum(pageNum);
        // Pages here hold 10 items, half the 20 used by the other list models, and the state is
        // fixed at 1 for every page.
        baseParam.setPageSize(10);
        baseParam.setState(1);
        return repositoryManager.obtainRetrofitService(LiveService.class).getListByState(ClassToMap.objectToMap(baseParam));
    }

    /**
     * 预约直播
     */
    @Override
    public Observable<AdvanceResponse> advanceLive(String id, boolean advance) {
        AdvanceParam param = new AdvanceParam();
        param.setLiveId(id);
        // true sends the id to doAdvance to reserve, and false sends it to cancelAdvance. The
        // parameter object is the same in both branches.
        if (advance) {
            return repositoryManager.obtainRetrofitService(LiveService.class).doAdvance(ClassToMap.objectToMap(param));
        } else {
            return repositoryManager.obtainRetrofitService(LiveService.class).cancelAdvance(ClassToMap.objectToMap(param));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
