/*
 * Queries a reporter's push records. queryRecords flattens a PushRecordParam into a map with
 * ClassToMap.objectToMap, hands it to PushService.getPushRecords and returns that Observable. The
 * model holds the Gson and Application it is built with until onDestroy clears them.
 */
package model;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import com.prirovel.push.mvp.model.api.PushService;
import com.prirovel.push.mvp.model.entity.PushRecordsResponse;
import com.prirovel.push.mvp.model.entity.param.PushRecordParam;
import com.zalbera.jjrb.app.util.ClassToMap;

import javax.inject.Inject;

import app.push.PushRecordContract;
import app.scope.FragmentScope;
import io.reactivex.Observable;

/**
 * A reporter's push-streaming records.
 */
@FragmentScope
public class RecordModel extends BaseModel implements PushRecordContract.PushRecordModel {
    private Gson gson;
    private Application application;

    @Inject
    public RecordModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<PushRecordsResponse> queryRecords(PushRecordParam param) {
        // The service is obtained from repositoryManager on each call, and any paging or filtering
        // is carried only by the fields of param.
        return repositoryManager.obtainRetrofitService(PushService.class).getPushRecords(ClassToMap.objectToMap(param));
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then the model's own references are released.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
