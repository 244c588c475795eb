/*
 * Network model for a push-news screen. fetchInitConfig forwards an InitParam built by the caller
 * to NewsService.init, and fetchPushNews wraps an id and a document type into an IdParam for the
 * detail request. Both return the service Observable without subscribing to it. Unlike the
 * injected models in this package, the constructor has no @Inject, so it must be created
 * explicitly with a config and an Application.
 */
package app.presenter2;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.PushNewsContract;
import io.reactivex.Observable;

public class NewsDetailPresenter extends BaseModel implements PushNewsContract.PushNewsModel {
    private Application application;

    public NewsDetailPresenter(AppConfig manager, Application application) {
        super(manager);
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<String>> fetchInitConfig(InitParam param) {
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.application = null;
    }

    @Override
    public Observable<JBaseResult<NoahNewsEntity>> fetchPushNews(String pushNewsId, int pushNewsType) {
        // A new IdParam is built on each call, so an id or type from an earlier request is never
        // carried over. The type is forwarded as given, with no mapping or check here.
        IdParam param = new IdParam();
        param.setId(pushNewsId);
        param.setDocType(pushNewsType);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPushOrJumpNewsDetail(param);
    }
}
