/*
 * Fetches one news detail for a push or jump target by id and document type, and forwards an init
 * call, both through NewsService. The detail request is built from a plain IdParam, so it does not
 * use the stored Application. The constructor has no @Inject annotation, so instances are created
 * by explicit construction.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.user.PushNewsDetailContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.entity.config.param.InitParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

public class PushNewsDetailModel extends BaseModel implements PushNewsDetailContract.Model {

    private Application mApplication;

    public PushNewsDetailModel(AppConfig repositoryManager, Application application) {
        super(repositoryManager);
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<NoahNewsEntity>> getPushNewsDetail(Long docid, int docType) {
        IdParam param = new IdParam();
        // Sets both the id and docType. PushNewsModel uses the same endpoint but sets only the id.
        param.setId(docid);
        param.setDocType(docType);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPushOrJumpNewsDetail(param);
    }

    @Override
    public Observable<JBaseResult<String>> inits(InitParam param) {
        // The caller's InitParam is forwarded unchanged and must be complete before this call.
        return repositoryManager.obtainRetrofitService(NewsService.class).init(param);
    }
}
