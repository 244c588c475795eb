/*
 * Sends a StartPushParam set up on the push settings screen to PushService.startPush, flattened
 * into a map by ClassToMap.objectToMap, and returns that Observable. It makes the same request as
 * LivePushModel.startPush. This model is also injected with Gson and Application, which onDestroy
 * releases.
 */
package model;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.google.gson.Gson;
import com.prirovel.push.mvp.model.api.PushService;
import com.prirovel.push.mvp.model.entity.PushResponse;
import com.prirovel.push.mvp.model.entity.param.StartPushParam;
import com.zalbera.jjrb.app.util.ClassToMap;

import javax.inject.Inject;

import app.push.StartPushContract;
import app.scope.FragmentScope;
import io.reactivex.Observable;

/**
 * Registers a push set up on the push setting screen.
 */
@FragmentScope
public class SettingModel extends BaseModel implements StartPushContract.StartPushModel {
    private Gson gson;
    private Application application;

    @Inject
    public SettingModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<PushResponse> startPush(StartPushParam param) {
        // The Retrofit service is looked up on repositoryManager on every call.
        return repositoryManager.obtainRetrofitService(PushService.class).startPush(ClassToMap.objectToMap(param));
    }

    @Override
    public void onDestroy() {
        // References are released only after the base cleanup has run.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
