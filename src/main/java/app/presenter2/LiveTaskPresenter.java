/*
 * Serves the reporter screen with two requests: a page of live tasks from LiveTaskService and the
 * reporter's profile from UserService. The live-task request is sent as a flat map that
 * ClassToMap.objectToMap produces from GetLiveTaskParam. The reporter request passes a
 * JBaseCommParam object built with the application. Both methods return the service Observable as
 * is, and onDestroy nulls the injected references after the base cleanup.
 */
package app.presenter2;

import android.app.Application;

import app.contract.ReporterInfoContract;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;
import com.zalbera.jjrb.mvp.model.api.LiveTaskService;
import com.zalbera.jjrb.mvp.model.api.UserService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;
import com.zalbera.jjrb.mvp.model.entity.user.Reporter;
import com.zalbera.jjrb.mvp.model.entity.user.param.GetLiveTaskParam;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LiveTaskPresenter extends BaseModel implements ReporterInfoContract.ReporterInfoModel {

    private Gson gson;
    private Application application;

    @Inject
    public LiveTaskPresenter(AppConfig aupConfig,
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
    public Observable<LiveTaskResponse> fetchLiveTasks(int pageNum, String tags, String reporterId) {
        GetLiveTaskParam param = new GetLiveTaskParam();
        param.setPageNum(pageNum);
        // The tags argument is sent as the keyword field; this param is built with no application
        // argument, unlike JBaseCommParam below.
        param.setKeyword(tags);
        param.setReporterId(reporterId);
        return repositoryManager.obtainRetrofitService(LiveTaskService.class).getLiveTaskList(ClassToMap.objectToMap(param));
    }

    @Override
    public Observable<BaseResult<Reporter>> fetchReporterInfo() {
        // Depends on the application field, so it must run before onDestroy; the same request
        // appears in ReporterNoticePresenter.
        JBaseCommParam baseCommParam = new JBaseCommParam(application);
        return repositoryManager.obtainRetrofitService(UserService.class).getReporterInfo(baseCommParam);
    }
}
