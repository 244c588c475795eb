/*
 * Fetches a single news detail by id through the NewsService endpoint used for push or jump news,
 * and returns the Retrofit Observable without subscribing. The constructor has no @Inject
 * annotation, so instances are built explicitly.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.user.PushNewsContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.JEntity.core.param.IdParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.ixbero.noah.entity.NoahNewsEntity;

import io.reactivex.Observable;

public class PushNewsModel extends BaseModel implements PushNewsContract.Model {

    private Application mApplication;

    public PushNewsModel(AppConfig repositoryManager, Application application) {
        super(repositoryManager);
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<NoahNewsEntity>> getPushNewsDetail(Long newsid) {
        IdParam param = new IdParam();
        // Only the id is set, so the request carries whatever document type IdParam holds by
        // default.
        param.setId(newsid);
        return repositoryManager.obtainRetrofitService(NewsService.class).getPushOrJumpNewsDetail(param);
    }
}
