/*
 * Supplies the data requests for the points screen. Each method looks up a Retrofit service
 * interface through the inherited repositoryManager and returns that call's Observable unchanged,
 * so subscribing, threading and error handling are left to the caller. User info and the
 * point-operation history go through NewsService, while sign-in and the integral detail go through
 * SignInService. The injected Application is needed only to build the history parameter, and
 * onDestroy drops the held references after the base class has cleaned up.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.SignInService;
import com.zalbera.jjrb.mvp.model.entity.user.IntegralDetailData;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.entity.user.PointHistoryItem;
import com.zalbera.jjrb.mvp.model.entity.user.SignInData;
import com.zalbera.jjrb.mvp.model.entity.user.param.PointOperateHistoryParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.IntegralContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class IntegralPresenter extends BaseModel implements IntegralContract.IntegralModel {

    private Gson gson;
    private Application application;

    @Inject
    public IntegralPresenter(AppConfig manager, Gson gson, Application application) {
        super(manager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<PhoneLoginData>> getUserInfo() {
        return repositoryManager.obtainRetrofitService(NewsService.class).getUserInfo();
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first and then the fields are cleared. fetchPointHistory reads
        // application, so it must not be called after this has run, or it would build its
        // parameter from null.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<JBaseResult<SignInData>> signIn() {
        return repositoryManager.obtainRetrofitService(SignInService.class).signIn();
    }

    /**
     * A new PointOperateHistoryParam is built from the Application on every call, and current is
     * copied in unchanged. This class does no range check, so 0 or a negative value is sent as
     * given.
     */
    @Override
    public Observable<JBaseResult<List<PointHistoryItem>>> fetchPointHistory(int current) {
        PointOperateHistoryParam param = new PointOperateHistoryParam(application);
        param.setCurrent(current);
        return this.repositoryManager.obtainRetrofitService(NewsService.class).getPointOperateHistoryList(param);
    }

    @Override
    public Observable<JBaseResult<IntegralDetailData>> getIntegralDetail() {
        return this.repositoryManager.obtainRetrofitService(SignInService.class).getIntegralDetail();
    }
}
