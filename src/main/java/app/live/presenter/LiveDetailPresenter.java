/*
 * Supplies every network call the live room needs: detail, reports, barrage comments, likes, visit
 * counting, reward configuration, sending and listing rewards, multi-scene lists, user info and
 * toggling a reservation. Each method assembles a request object and returns an Observable from
 * LiveService, LiveTaskService or NewsService, obtained through the inherited repositoryManager.
 * The request object is passed either directly or through ClassToMap.objectToMap. The methods do
 * not depend on one another. The only shared state is the Application reference, which the like
 * and comment requests use and onDestroy clears.
 */
package app.live.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.api.LiveTaskService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseListResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.AddVisitParam;
import com.zalbera.jjrb.mvp.model.entity.live.AdvanceResponse;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveBaseListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveMultiSceneDetailData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveNewDetailResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentAndLikeParam;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardConfigData;
import com.zalbera.jjrb.mvp.model.entity.live.RewardRecordResponse;
import com.zalbera.jjrb.mvp.model.entity.live.param.AdvanceParam;
import com.zalbera.jjrb.mvp.model.entity.live.param.BarrageListParam;
import com.zalbera.jjrb.mvp.model.entity.live.param.GetLiveDetailParam;
import com.zalbera.jjrb.mvp.model.entity.live.param.LiveIdParam;
import com.zalbera.jjrb.mvp.model.entity.live.param.MyLiveReportParam;
import com.zalbera.jjrb.mvp.model.entity.live.param.RewardListParam;
import com.zalbera.jjrb.mvp.model.entity.live.param.RewardParam;
import com.zalbera.jjrb.mvp.model.entity.user.PhoneLoginData;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.ActivityScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import live.mvp.LiveRoomContract;

@ActivityScope
public class LiveDetailPresenter extends BaseModel implements LiveRoomContract.LiveRoomModel {
  private Gson mGson;
  private Application mApplication;

  @Inject
  public LiveDetailPresenter(AppConfig manager, Gson gson, Application application) {
    super(manager);
    this.mGson = gson;
    this.mApplication = application;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }

  /**
   * 获取直播报道列表
   */
  @Override
  public Observable<LiveBaseListResponse<ReportListData>> getReportList(String liveId, String period, int page) {
    MyLiveReportParam param = new MyLiveReportParam();
    param.setLiveId(liveId);
    // The period argument is sent as the reporter id, and the page size is fixed at 20.
    param.setReporterId(period);
    param.setPageNum(page);
    param.setPageSize(20);

    return repositoryManager.obtainRetrofitService(LiveTaskService.class).getMyLiveReports(ClassToMap.objectToMap(param));
  }


  /**
   * 点赞直播
   */
  @Override
  public Observable<BaseResult2<Object>> likeLive(String liveId) {
    // The live id is passed as the third argument, with the second and fourth left null.
    // mApplication is null once onDestroy has run.
    ReportCommentAndLikeParam param = new ReportCommentAndLikeParam(mApplication, null, liveId, null);
    return repositoryManager.obtainRetrofitService(LiveService.class).addLiveLike(param);
  }

  /**
   * 打赏配置
   */
  @Override
  public Observable<RewardConfigData> getRewardConfig(String liveId) {
    // The reward configuration is looked up by live id alone.
    LiveIdParam param = new LiveIdParam();
    param.setLiveId(liveId);
    return repositoryManager.obtainRetrofitService(LiveService.class).queryGiftReward(ClassToMap.objectToMap(param));
  }

  /**
   * 增加直播浏览量
   */
  @Override
  public Observable<BasicResponse> getBasicInfo(String liveId) {
    AddVisitParam visitParam = new AddVisitParam();
    visitParam.setId(liveId);
    // The visit is recorded with type "7" and the live id as its id. The returned BasicResponse
    // comes from the visit-count endpoint.
    visitParam.setType("7");
    return repositoryManager.obtainRetrofitService(LiveService.class).addVisitCount(ClassToMap.objectToMap(visitParam));
  }


  /**
   * 发表直播评论
   */
  @Override
  public Observable<BaseResult2<Object>> likeComment(String id, String period) {
    // Sent to addLiveComment with id and period in the second and third positions and no user id.
    ReportCommentAndLikeParam param = new ReportCommentAndLikeParam(mApplication, id, period, null);
    return repositoryManager.obtainRetrofitService(LiveService.class).addLiveComment(param);
  }

  /**
   * 打赏
   */
  @Override
  public Observable<BaseResult2<Integer>> sendReward(int goldCount, String objName, String userId, long id) {
    // goldCount goes into rewardNum, the userId argument becomes objId and id is sent as the
    // subscribe id. The type is fixed at 1.
    RewardParam param = new RewardParam();
    param.setRewardNum(goldCount);
    param.setObjId(userId);
    param.setObjName(objName);
    param.setType(1);
    param.setSubscribeId(id);

    // Unlike the map-based calls in this class, the parameter object itself is handed to the
    // service here.
    return repositoryManager.obtainRetrofitService(LiveService.class).reward(param);
  }

  /**
   * 获取礼物列表
   */
  @Override
  public Observable<BaseResult2<RewardRecordResponse>> getRewardRecords(String page, String liveId) {
    RewardListParam param = new RewardListParam();
    param.setType(1);
    // page is a string used as the next start id, so this list is paged by a start marker rather
    // than a page number. The type is 1 and the live id is sent as the object id.
    param.setNextStartId(page);
    param.setObjId(liveId);
    return repositoryManager.obtainRetrofitService(LiveService.class).getRewardList(param);
  }

  @Override
  public Observable<BaseListResult<LiveCommentItemData>> getLiveComments(String liveId, String period) {
    BarrageListParam baseParam = new BarrageListParam();
    baseParam.setId(liveId);
    // Barrage comments are requested with type 0 for the given live id and period.
    baseParam.setType(0);
    baseParam.setPeriod(period);
    return repositoryManager.obtainRetrofitService(LiveService.class).getBarrageList(ClassToMap.objectToMap(baseParam));
  }

  /**
   * 多路直播volist获取
   */
  @Override
  public Observable<JBaseJsonPageResult<LiveMultiSceneDetailData>> getMultiSceneList(String url) {
    // The same #url_ignore suffix as in getLiveDetail is added here, but without checking the URL
    // first, so a null url becomes "null#url_ignore".
    url = url + "#url_ignore";
    return repositoryManager.obtainRetrofitService(LiveService.class).getMultiSceneList(url);
  }

  /**
   * 获取用户信息
   */
  @Override
  public Observable<JBaseResult<PhoneLoginData>> getUserInfo() {
    // Takes no parameters and is the only call in this class that goes to NewsService.
    return repositoryManager.obtainRetrofitService(NewsService.class).getUserInfo();
  }

  /**
   * 预约直播
   */
  @Override
  public Observable<AdvanceResponse> advanceLive(String liveId, boolean advance) {
    AdvanceParam param = new AdvanceParam();
    param.setLiveId(liveId);
    // The flag picks the endpoint: true reserves through doAdvance and false cancels through
    // cancelAdvance. Both branches send the same live-id parameter.
    if (advance) {
      return repositoryManager.obtainRetrofitService(LiveService.class).doAdvance(ClassToMap.objectToMap(param));
    } else {
      return repositoryManager.obtainRetrofitService(LiveService.class).cancelAdvance(ClassToMap.objectToMap(param));
    }
  }

  /**
   * 直播详情
   */
  @Override
  public Observable<LiveNewDetailResponse> getLiveDetail(String liveId, String url) {
    // A non-empty url takes precedence and liveId is then ignored. For example, url "x.json"
    // fetches "x.json#url_ignore", while a null or empty url falls back to the request by id.
    if (!TextUtils.isEmpty(url)) {
      url = url + "#url_ignore";
      return repositoryManager.obtainRetrofitService(LiveService.class).getLiveDetailByJson(url);
    }
    GetLiveDetailParam param = new GetLiveDetailParam();
    param.setId(liveId);
    return repositoryManager.obtainRetrofitService(LiveService.class).getLiveDetail(ClassToMap.objectToMap(param));
  }
}
