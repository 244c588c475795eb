/*
 * Fetches one page of the live list from the live service. requestLiveList builds a
 * NoahLiveListParam from the page number and the company id held in LiveInfoCache. It sends that
 * to an address built on LiveInfoCache's base and returns the Retrofit service's Observable
 * unchanged.
 */
package model;

import android.app.Application;

import com.dravator.live.LiveInfoCache;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;
import com.dravator.live.entity.param.NoahLiveListParam;
import com.dravator.live.model.api.NoahLiveService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

import app.live.LiveListContract;
import app.scope.FragmentScope;
import io.reactivex.Observable;

/**
 * The lives of the company set in LiveInfoCache, a page at a time, from the live service.
 */
@FragmentScope
public class LiveListModel extends BaseModel implements LiveListContract.LiveListPresenter {
    private Gson gson;
    private Application application;

    @Inject
    public LiveListModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<NoahLiveBaseResponse<ArrayList<NoahLiveEntity>>> requestLiveList(int page) {
        NoahLiveListParam param = new NoahLiveListParam();
        // The value of LiveInfoCache.getTitle() serves as the base address, so it must be set
        // before the first request. The path is appended directly, with no separator added.
        String url = LiveInfoCache.getTitle() + "/h5/live/getListByCompany.json";
        // The company id is read from LiveInfoCache.getLiveId() again on every call, so a change
        // there applies to the next page requested.
        param.setCompanyId(LiveInfoCache.getLiveId());
        param.setPage(page);
        return repositoryManager.obtainRetrofitService(NoahLiveService.class).getLiveList(url, param);
    }

    @Override
    public void onDestroy() {
        // The references are dropped after the base class cleanup, so a destroyed model no longer
        // holds the Application or the Gson instance.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
