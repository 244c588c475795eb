/*
 * Loads one pushed news item by id. fetchPushNewsDetail puts the id into a new IdParam and returns
 * the NewsService detail Observable without subscribing to it. No document type is set, so
 * IdParam's default type is what gets sent, whereas the sibling push model sets it explicitly. The
 * constructor has no @Inject, and onDestroy clears the Application after the base cleanup.
 */
package app.presenter2;

import android.app.Application;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.contract.PushNewsDetailContract;
import io.reactivex.Observable;

public class PushNewsDetailPresenter extends BaseModel implements PushNewsDetailContract.PushNewsDetailModel {

    private Application application;

    public PushNewsDetailPresenter(AppConfig manager, Application application) {
        super(manager);
        this.application = application;
    }

    @Override
    public Observable<JBaseResult<NoahNewsEntity>> fetchPushNewsDetail(String pushNewsId) {
        // Only the id is filled in. A null or empty pushNewsId is passed through unchecked to the
        // request.
        IdParam pParam = new IdParam();
        pParam.setId(pushNewsId);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPushOrJumpNewsDetail(pParam);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.application = null;
    }
}
