/*
 * Fragment-scoped data source that turns a date string into a GetReadDateListParam and asks the
 * NewsService Retrofit client for that date's read-data list. The client comes from the inherited
 * repositoryManager, and the Observable is returned untouched, so subscribing, threading and error
 * handling belong to the caller.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.param.GetReadDateListParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.BriveZaContract;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import app.scope.FragmentScope;

@FragmentScope
public class BriveZaModel extends BaseModel implements BriveZaContract.BriveZaModel {
    private Gson gson;
    private Application application;

    @Inject
    public BriveZaModel(AppConfig configModule, Gson gson, Application application) {
        super(configModule);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<JBaseResult<ArrayList<ReadDataListItemData>>> getReadDataList(String date) {
        // The date string goes into the param as given; no format or null check happens before the
        // request.
        GetReadDateListParam param=new GetReadDateListParam();
        param.setNewsDate(date);
      return  repositoryManager.obtainRetrofitService(NewsService.class).getReadList(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the injected Gson and Application lets them be released with the fragment scope
        // even if this model object is still referenced somewhere.
        this.gson = null;
        this.application = null;
    }
}
