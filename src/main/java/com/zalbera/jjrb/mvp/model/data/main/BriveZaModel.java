/*
 * Fetches one list of ReadDataListItemData for a given date. getReadDataList puts the date string
 * on a GetReadDateListParam and returns the Observable from NewsService.getReadList unchanged. The
 * injected Gson and Application are stored and then cleared in onDestroy, but the one request here
 * reads neither of them.
 */
package com.zalbera.jjrb.mvp.model.data.main;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.main.BriveZaContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.briveza.ReadDataListItemData;
import com.zalbera.jjrb.mvp.model.entity.briveza.param.GetReadDateListParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@FragmentScope
public class BriveZaModel extends BaseModel implements BriveZaContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public BriveZaModel(AppConfig repositoryManager, Gson gson,
                          Application application) {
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


    @Override
    public Observable<JBaseResult<ArrayList<ReadDataListItemData>>> getReadDataList(String newDate) {
        GetReadDateListParam param = new GetReadDateListParam();
        // newDate is passed on as given, with no parsing or format check, so the caller must
        // supply it in the form the service expects.
        param.setNewsDate(newDate);
        return repositoryManager.obtainRetrofitService(NewsService.class).getReadList(param);
    }
}
