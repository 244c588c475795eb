/*
 * Provides the two requests of a reporter-binding flow. requestVerifyCode calls getBindVerifyCode
 * with a common parameter built from the stored Application, and bindReporter sends the caller's
 * BindReporterParam unchanged. Both obtain the Retrofit UserService from the inherited
 * repositoryManager and return an Observable for the caller to subscribe to.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;
import com.zalbera.jjrb.mvp.model.api.UserService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.param.BindReporterParam;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.BindReporterContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class BindReporterPresenter extends BaseModel implements BindReporterContract.BindReporterModel {

    private Gson gson;
    private Application application;

    @Inject
    public BindReporterPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<BaseResult<String>> requestVerifyCode() {
        // Needs the stored Application, so call this before onDestroy clears that field; after
        // that, JBaseCommParam would receive null.
        return repositoryManager.obtainRetrofitService(UserService.class)
                .getBindVerifyCode(new JBaseCommParam(application));
    }

    @Override
    public Observable<BaseResult<Boolean>> bindReporter(BindReporterParam param) {
        return repositoryManager.obtainRetrofitService(UserService.class)
                .bindReporter(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
