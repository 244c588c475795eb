/*
 * Wraps two user-service requests about a bound reporter. unbindReporter and fetchReporterInfo
 * each send only a JBaseCommParam built from the stored Application and return the Observable; the
 * second is typed with a Reporter result. The Retrofit UserService comes from the inherited
 * repositoryManager.
 */
package app.presenter2;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;
import com.zalbera.jjrb.mvp.model.api.UserService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.UnbindContract;
import io.reactivex.Observable;
import app.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class ReporterPresenter extends BaseModel implements UnbindContract.UnbindModel {

    private Gson gson;
    private Application application;

    @Inject
    public ReporterPresenter(AppConfig appConfig, Gson gson, Application application) {
        super(appConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<BaseResult<Boolean>> unbindReporter() {
        // A fresh common param is built on each call rather than stored. Both methods need the
        // Application, so neither may run after onDestroy.
        return repositoryManager.obtainRetrofitService(UserService.class)
                .unbindReporter(new JBaseCommParam(application));
    }

    @Override
    public Observable<BaseResult<Reporter>> fetchReporterInfo() {
        return repositoryManager.obtainRetrofitService(UserService.class)
                .getReporterInfo(new JBaseCommParam(application));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
