/*
 * Sends user feedback text. performOperation wraps the content in a FeedbackParam built with the
 * application and returns the NewsService feedback Observable without transforming it. The
 * injected Gson and Application are held until onDestroy, which nulls both after the base cleanup.
 */
package app.presenter2;

import android.app.Application;

import app.contract.OperateContract;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.user.param.FeedbackParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.ActivityScope;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class FeedbackPresenter extends BaseModel implements OperateContract.OperateModel {

    private Gson gson;
    private Application application;

    @Inject
    public FeedbackPresenter(AppConfig manager,
                             Gson gson,
                             Application application) {
        super(manager);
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
    public Observable<JBaseResult> performOperation(String content) {
        // The param is built from the application, so this must not run after onDestroy has
        // cleared that field; content is passed through without checks.
        FeedbackParam fp = new FeedbackParam(application);
        fp.setContent(content);
        return repositoryManager.obtainRetrofitService(NewsService.class).feedback(fp);
    }
}
