/*
 * Supplies the data calls behind the reserved-live list. Each method fills a small parameter
 * object, passes it through ClassToMap.objectToMap and returns the Observable from the LiveService
 * obtained through the inherited repositoryManager. The Gson and Application references are held
 * from construction until onDestroy clears them.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListParam;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.param.AdvanceParam;
import com.zalbera.jjrb.mvp.model.entity.user.LiveTaskResponse;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import live.mvp.LiveTaskContract;

@FragmentScope
public class LiveAdvancePresenter extends BaseModel implements LiveTaskContract.LiveTaskModel {
  private Gson mGson;
  private Application mApplication;

  @Inject
  public LiveAdvancePresenter(AppConfig manager, Gson gson, Application application) {
    super(manager);
    this.mGson = gson;
    this.mApplication = application;
  }

  /**
   * 获取我的预约直播列表
   */
  @Override
  public Observable<LiveTaskResponse> getLiveTask(int page) {
    BaseListParam param = new BaseListParam();
    param.setPageNum(page);
    // Page size is fixed at 20, so callers move through the list by incrementing page. The page
    // value is sent as given, with no check for zero or negative numbers.
    param.setPageSize(20);
    return repositoryManager.obtainRetrofitService(LiveService.class).getMyAdvanceList(ClassToMap.objectToMap(param));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }

  /**
   * 取消预约
   */
  @Override
  public Observable<AdvanceResponse> advanceLive(String liveId) {
    // Only the live id is set, and the request always goes to cancelAdvance. No path in this model
    // creates a reservation.
    AdvanceParam param = new AdvanceParam();
    param.setLiveId(liveId);
    return repositoryManager.obtainRetrofitService(LiveService.class).cancelAdvance(ClassToMap.objectToMap(param));
  }
}
