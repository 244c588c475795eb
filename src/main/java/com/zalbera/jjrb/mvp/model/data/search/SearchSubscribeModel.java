/*
 * Backs search among subscriptions: getSearchSubscribeList sends the search text and page through
 * NewsService and returns the matching SubscribeEntity items, and subscribe sends a single
 * subscription id. Both build their parameter objects with the injected Application and use the
 * Retrofit service from repositoryManager. Both must therefore be called before onDestroy, which
 * clears that Application reference.
 */
package com.zalbera.jjrb.mvp.model.data.search;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.search.SearchSubscribeContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.search.SearchListParam;
import com.zalbera.jjrb.mvp.model.entity.subscribe.SubscribeParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.zalbera.jjrb.mvp.model.entity.entity.SubscribeEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SearchSubscribeModel extends BaseModel implements SearchSubscribeContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SearchSubscribeModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * key and current are copied into SearchListParam without checks; for example, key "economy"
     * with current 2 asks for page number 2 of the results for that text.
     */
    @Override
    public Observable<JBaseResult<List<SubscribeEntity>>> getSearchSubscribeList(String key, int current) {
        SearchListParam param = new SearchListParam(mApplication);
        param.setSearchContent(key);
        param.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getSearchSubscribeList(param);
    }

    @Override
    public Observable<JBaseResult<Boolean>> subscribe(long subscribeId) {
        SubscribeParam param = new SubscribeParam(mApplication);
        // The long id is sent as its decimal string; for example, 42 becomes "42".
        param.setSubscribeId(String.valueOf(subscribeId));
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .subscribe(param);
    }
}
