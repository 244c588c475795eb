/*
 * Serves the report list of a live: reports loaded from a caller-supplied URL, the comments under
 * one report, liking and posting a comment. Each method builds its request and returns the
 * LiveService Observable from the inherited repositoryManager. The like and comment requests are
 * built with the Application reference, which onDestroy clears, so those two calls belong before
 * destruction.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.LiveBaseListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentAndLikeParam;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentListData;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentListParam;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import live.mvp.LiveReportListContract;

@FragmentScope
public class LiveReportPresenter extends BaseModel implements LiveReportListContract.LiveReportListModel {
  private Gson mGson;
  private Application mApplication;

  @Inject
  public LiveReportPresenter(AppConfig manager, Gson gson, Application application) {
    super(manager);
    this.mGson = gson;
    this.mApplication = application;
  }


  /**
   * 获取报道列表
   */
  @Override
  public Observable<JBaseJsonPageResult<ReportListData>> getReportList(String url) {
    // Appends #url_ignore to the given URL without a null or empty check, like the other loaders
    // in this package that take a URL.
    url = url + "#url_ignore";
    return repositoryManager.obtainRetrofitService(LiveService.class).getLiveReportJsonPathData(url);
  }

  /**
   * 获取回复的评论列表
   */
  @Override
  public Observable<LiveBaseListResponse<ReportCommentListData>> getReportCommentList(String report_id) {

    // The report id is the only input; any paging values come from ReportCommentListParam itself.
    ReportCommentListParam baseParam = new ReportCommentListParam(report_id);

    return repositoryManager.obtainRetrofitService(LiveService.class).getReportCommentList(ClassToMap.objectToMap(baseParam));
  }


  /**
   * 点赞
   */
  @Override
  public Observable<BaseResult2<Object>> reportLive(String id, String period) {
    // The id is the third argument and period the fourth, with the second left null. The request
    // goes to like rather than to addLiveLike.
    ReportCommentAndLikeParam param = new ReportCommentAndLikeParam(mApplication, null, id, period);
    return repositoryManager.obtainRetrofitService(LiveService.class).like(param);
  }

  /**
   * 发表评论
   */
  @Override
  public Observable<BaseResult2<Object>> addReportComment(String id, String comment, String userId) {
    // Same argument order and comment endpoint as addComment in LiveCommentPresenter: id, comment
    // text, then user id.
    ReportCommentAndLikeParam param = new ReportCommentAndLikeParam(mApplication, id, comment, userId);
    return repositoryManager.obtainRetrofitService(LiveService.class).comment(param);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mGson = null;
    this.mApplication = null;
  }

}
