/*
 * Fetches one record's details from the news service. fetchRecordDetail wraps the given order
 * number in an IdParam and returns the Observable from getRecordDetail, with the service taken
 * from the inherited repositoryManager.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.user.RecordDetailEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.RecordDetailContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class PrizeDetailPresenter extends BaseModel implements RecordDetailContract.RecordDetailModel {

    private Gson gson;
    private Application application;

    @Inject
    public PrizeDetailPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<JBaseResult<RecordDetailEntity>> fetchRecordDetail(String orderNumber) {
        // IdParam is built without the Application, so this request reads neither stored field.
        // The id is the order number string exactly as given, with no check for null or empty.
        IdParam param = new IdParam();
        param.setId(orderNumber);
        return repositoryManager.obtainRetrofitService(NewsService.class)
                .getRecordDetail(param);
    }

}
