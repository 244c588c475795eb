/*
 * Activity-scoped data source for the startup jump flow, unlike the fragment-scoped models beside
 * it. It reports a popup-ad click by id, fetches init configuration from a caller-built InitParam,
 * and loads a news item by id and document type. Each is one NewsService call whose Observable is
 * returned untouched.
 */
package app.news.model;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract2.JumpContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import app.scope.ActivityScope;

@ActivityScope
public class StartupModel extends BaseModel implements JumpContract.JumpModel {
    private Gson gson;
    private Application application;

    @Inject
    public StartupModel(AppConfig configModule, Gson gson, Application application) {
        super(configModule);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<Boolean>> checkJumpAllowed(String advId) {
        // The ad id is sent through the generic IdParam to clickPopWindowAdv, and its Boolean
        // reply is returned as is.
        IdParam param = new IdParam();
        param.setId(advId);
        return repositoryManager.obtainRetrofitService(NewsService.class).clickPopWindowAdv(param);
    }

    @Override
    public Observable<JBaseResult<String>> getJumpConfig(InitParam param) {
        // Same init endpoint as NewsModel.getConfig, with the param built by the caller.
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }

    @Override
    public Observable<JBaseResult<NoahNewsEntity>> getJumpNewsDetail(String newsId, int docType) {
        IdParam param = new IdParam();
        param.setId(newsId);
        param.setDocType(docType);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPushOrJumpNewsDetail(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared references are released with the activity scope.
        this.gson = null;
        this.application = null;
    }
}
