/*
 * Fetches one page of quick-flash news items by filling a QuickFlashMessageParam with the page
 * number and sending it through the NewsService that repositoryManager supplies. The Application
 * injected at construction is given to the parameter's constructor. onDestroy nulls it, so
 * getQuickMessageList must be called before onDestroy.
 */
package com.zalbera.jjrb.mvp.model.data.news;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.news.QuickFlashContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.core.param.QuickFlashMessageParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class QuickFlashModel extends BaseModel implements QuickFlashContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public QuickFlashModel(AppConfig repositoryManager, Gson gson, Application application) {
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
     * currentPage goes into the parameter as given, with no range check; the returned Observable
     * emits a JBaseResult that wraps the list of NoahNewsEntity items.
     */
    @Override
    public Observable<JBaseResult<List<NoahNewsEntity>>> getQuickMessageList(int currentPage) {
        QuickFlashMessageParam param = new QuickFlashMessageParam(mApplication);
        param.setCurrent(currentPage);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getQuickFlashMessageList(param);
    }
}
