/*
 * Supplies comment-list data in four ways. News comments and the user's own comments are fetched
 * page by page through NewsService, and a support action is posted the same way. The support
 * records stored locally for a news item are read from the database through DBDataManager. The
 * network methods return the Retrofit Observable without subscribing, while getSupportList reads
 * the database at once. Instances are fragment-scoped and injected through the constructor.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.google.gson.Gson;
import com.zalbera.jjrb.mvp.contract.user.CommentListContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.DBDataManager;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddSupportParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.CommentListParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.MyCommentParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import app.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class CommentListModel extends BaseModel implements CommentListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public CommentListModel(AppConfig repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<List<CommentData>>> getNewsCommentList(long docid, int doctype, int current, long commentId) {
        // current is sent as the load type and commentId beside it, both unchanged; this model
        // keeps no paging state between calls.
        CommentListParam param = new CommentListParam(mApplication);
        param.setNewsId(docid);
        param.setDocType(doctype);
        param.setLoadType(current);
        param.setCommentId(commentId);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNewsCommentList(param);
    }

    @Override
    public Observable<JBaseResult<List<CommentData>>> getMyCommentList(int current, long commentId) {
        // Same load-type and comment-id pair as getNewsCommentList, with no news id or document
        // type.
        MyCommentParam param = new MyCommentParam(mApplication);
        param.setLoadType(current);
        param.setCommentId(commentId);
        return repositoryManager.obtainRetrofitService(NewsService.class).getUserComment(param);
    }

    @Override
    public Observable<JBaseResult> addSupport(long docId, long commentId, int docType) {
        AddSupportParam param = new AddSupportParam(mApplication);
        param.setNewsId(docId);
        param.setCommentId(commentId);
        param.setDocType(docType);
        return repositoryManager.obtainRetrofitService(NewsService.class).addSupport(param);
    }

    @Override
    public Observable<List<CommentDB>> getSupportList(long newsId) {
        // The database is read on the calling thread before the Observable exists, so a scheduler
        // applied later by the subscriber does not move this read.
        List<CommentDB> list = DBDataManager.getInstance(mApplication).getComments(newsId);
        // fromArray with one argument emits the whole list as a single item and then completes; an
        // empty list is still emitted once, as one item.
        return Observable.fromArray(list);
    }
}
