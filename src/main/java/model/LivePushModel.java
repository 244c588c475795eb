/*
 * Starts and ends a push through the push service. Each method turns its parameter object into a
 * map with ClassToMap.objectToMap, passes that map to the matching PushService call, and returns
 * the service's Observable unchanged.
 */
package model;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.prirovel.push.mvp.model.api.PushService;
import com.prirovel.push.mvp.model.entity.BaseResponse;
import com.prirovel.push.mvp.model.entity.PushResponse;
import com.prirovel.push.mvp.model.entity.param.EndPushParam;
import com.prirovel.push.mvp.model.entity.param.StartPushParam;
import com.zalbera.jjrb.app.util.ClassToMap;

import app.push.PushContract;
import io.reactivex.Observable;

/**
 * Starting and ending a push on the scene server, for the anchor screen.
 */
public class LivePushModel extends BaseModel implements PushContract.PushModel {

    public LivePushModel(AppConfig repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<PushResponse> startPush(StartPushParam param) {
        // The Retrofit service is obtained from repositoryManager on every call rather than kept
        // in a field.
        return repositoryManager.obtainRetrofitService(PushService.class).startPush(ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<BaseResponse> endPush(EndPushParam param) {
        return repositoryManager.obtainRetrofitService(PushService.class).endPush(ClassToMap.objectToMap(param));
    }
}
