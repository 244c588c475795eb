/*
 * Supplies the system notice screen with the reporter profile from UserService and pages of system
 * notices from NewsService. The caller passes nextStartId, which is copied into a
 * SystemNoticeListParam built without the application. The profile request uses a JBaseCommParam
 * built with the application. Both methods return the service Observable unchanged, and onDestroy
 * nulls the injected references after the base cleanup.
 */
package app.presenter2;

import android.app.Application;

import app.contract.SystemNoticeContract;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.UserService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.zalbera.jjrb.mvp.model.entity.user.SystemNoticeResponse;
import com.zalbera.jjrb.mvp.model.entity.user.param.SystemNoticeListParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ReporterNoticePresenter extends BaseModel implements SystemNoticeContract.SystemNoticeModel {

    private Gson gson;
    private Application application;

    @Inject
    public ReporterNoticePresenter(AppConfig aupConfig,
                                   Gson gson,
                                   Application application) {
        super(aupConfig);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<BaseResult<Reporter>> fetchReporterInfo() {
        // Same request as LiveTaskPresenter.fetchReporterInfo; it needs the application field, so
        // it must run before onDestroy.
        JBaseCommParam baseCommParam = new JBaseCommParam(application);
        return repositoryManager.obtainRetrofitService(UserService.class).getReporterInfo(baseCommParam);
    }

    @Override
    public Observable<JBaseResult<SystemNoticeResponse>> fetchSystemNotice(String nextStartId) {
        SystemNoticeListParam param = new SystemNoticeListParam();
        // A null or empty nextStartId is passed on as is; this method does not choose a first-page
        // value.
        param.setNextStartId(nextStartId);
        return repositoryManager.obtainRetrofitService(NewsService.class).getSystemNoticeList(param);
    }
}
