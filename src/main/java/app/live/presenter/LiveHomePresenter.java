/*
 * Feeds the live home list. It pages through all live streams and sends a like for a single live,
 * building each request object and returning the LiveService Observable from the inherited
 * repositoryManager. Only the like request needs the Application reference, which onDestroy clears
 * together with Gson.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.core.param.RequestLiveListParam;
import com.zalbera.jjrb.mvp.model.entity.live.LiveListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentAndLikeParam;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import live.mvp.LiveListContract;

@FragmentScope
public class LiveHomePresenter extends BaseModel implements LiveListContract.LiveListModel {
  private Gson mGson;
  private Application mApplication;

  @Inject
  public LiveHomePresenter(AppConfig manager, Gson gson, Application application) {
    super(manager);
    this.mGson = gson;
    this.mApplication = application;
  }

  /**
   * 获取所有直播列表
   */
  @Override
  public Observable<LiveListResponse> getLiveListPage(int page) {

    RequestLiveListParam baseParam = new RequestLiveListParam();
    baseParam.setPageNum(page);
    // The page size is fixed at 20, and only the page number and size are set on the request.
    baseParam.setPageSize(20);
    return repositoryManager.obtainRetrofitService(LiveService.class).getAllLiveList(ClassToMap.objectToMap(baseParam));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }

  /**
   * 点赞直播
   */
  @Override
  public Observable<BaseResult2<Object>> followLive(String liveId) {
    // Same request as likeLive in LiveDetailPresenter: the live id is the third argument, the
    // second and fourth are null, and the call goes to addLiveLike.
    ReportCommentAndLikeParam param = new ReportCommentAndLikeParam(mApplication, null, liveId, null);
    return repositoryManager.obtainRetrofitService(LiveService.class).addLiveLike(param);
  }

}
