/*
 * Supplies a push-message list screen. fetchInitConfig passes a ready InitParam straight to
 * NewsService.init. fetchPushList puts the requested current value into a PushListParam and then
 * calls getPushList. Neither method subscribes; the caller receives the Observable and subscribes
 * to it. The class is activity-scoped, unlike the fragment-scoped models beside it, and onDestroy
 * releases its references after the base cleanup.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.user.PushListItemData;
import com.zalbera.jjrb.mvp.model.entity.user.param.PushListParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.PushListContract;
import io.reactivex.Observable;
import app.scope.ActivityScope;

import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class PushListPresenter extends BaseModel implements PushListContract.PushListModel {
    private Gson gson;
    private Application application;

    @Inject
    public PushListPresenter(AppConfig manager, Gson gson, Application application) {
        super(manager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<String>> fetchInitConfig(InitParam param) {
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }

    @Override
    public Observable<JBaseResult<ArrayList<PushListItemData>>> fetchPushList(int current) {
        // A fresh parameter object is built per call, so a stale current value from an earlier
        // page never leaks in. For example, fetchPushList(3) sends a PushListParam whose current
        // is 3, and no bounds are checked on the way.
        PushListParam param = new PushListParam();
        param.setCurrent(current);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPushList(param);
    }

    @Override
    public void onDestroy() {
        // Base cleanup comes before the fields are nulled. No method here reads gson or
        // application, so both fetch methods still build their requests after this runs.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
