/*
 * Backs the live comment screens with three network calls: a comment list loaded from a
 * caller-supplied URL, a paged list of replies for one report, and posting a comment. Each call
 * builds its request and returns the Observable from LiveService, obtained through the inherited
 * repositoryManager, and nothing is cached here. The Application reference feeds the comment
 * request body, so addComment relies on onDestroy not having run yet.
 */
package app.live.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.ClassToMap;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.api.LiveService;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveReportAllCommentResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentAndLikeParam;
import com.zalbera.jjrb.mvp.model.entity.live.param.ReportAllCommentParams;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import live.mvp.LiveCommentContract;

@FragmentScope
public class LiveCommentPresenter extends BaseModel implements LiveCommentContract.CommentModel {
  private Gson mGson;
  private Application mApplication;

  @Inject
  public LiveCommentPresenter(AppConfig manager,Gson gson,Application application) {
    super(manager);
    mGson = gson;
    mApplication = application;
  }

  /**
   * 获取评论列表
   */
  @Override
  public Observable<JBaseJsonPageResult<LiveCommentItemData>> getCommentList(String url) {
    // The marker #url_ignore is appended to whatever URL is passed, so "a/b.json" becomes
    // "a/b.json#url_ignore". A null url yields "null#url_ignore", because Java string
    // concatenation turns null into that text.
    url = url + "#url_ignore";
    return repositoryManager.obtainRetrofitService(LiveService.class).getLiveCommentList(url);
  }

  /**
   * 获取回复的评论列表
   */
  @Override
  public Observable<LiveReportAllCommentResponse> getReportAllComments(int pageNum, String reportId) {
    ReportAllCommentParams baseParam = new ReportAllCommentParams();
    baseParam.setPageNum(pageNum);
    // Reply pages are fixed at 20 items, and pageNum and reportId are forwarded without any
    // checks.
    baseParam.setPageSize(20);
    baseParam.setReportId(reportId);

    return repositoryManager.obtainRetrofitService(LiveService.class).getReportAllComment(ClassToMap.objectToMap(baseParam));
  }

  /**
   * 添加评论
   */
  @Override
  public Observable<BaseResult2<Object>> addComment(String id, String comment, String userId) {
    // Built with mApplication, which onDestroy sets to null. A call made after destruction
    // therefore passes a null Application into the parameter object.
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
