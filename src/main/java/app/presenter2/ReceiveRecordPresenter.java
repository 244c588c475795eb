/*
 * Loads one page of records as a list. fetchRecordList builds a ReceivePrizeRecordParam from the
 * stored Application, sets its current page, and calls getReceivePrizeRecordList on the news
 * service from the inherited repositoryManager. The Observable is returned without subscribing.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.ReceivePrizeoRecordEntity;
import com.zalbera.jjrb.mvp.model.entity.user.param.ReceivePrizeRecordParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import app.contract.RecordListContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

@FragmentScope
public class ReceiveRecordPresenter extends BaseModel implements RecordListContract.RecordListModel {

    private Gson gson;
    private Application application;

    @Inject
    public ReceiveRecordPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<List<ReceivePrizeoRecordEntity>>> fetchRecordList(int page) {
        ReceivePrizeRecordParam param = new ReceivePrizeRecordParam(application);
        // page is passed through unchanged with no range check, so the numbering base is whatever
        // the service expects.
        param.setCurrent(page);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getReceivePrizeRecordList(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, fetchRecordList would build its param from a null Application.
        this.gson = null;
        this.application = null;
    }
}
