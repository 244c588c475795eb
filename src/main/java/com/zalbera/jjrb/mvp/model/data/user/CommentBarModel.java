/*
 * Builds request parameter objects for posting a comment and for changing a news item's collection
 * state, then sends each one through the NewsService taken from the inherited repositoryManager.
 * Each method returns the Retrofit Observable as it is, so no request starts here. The caller
 * subscribes and chooses the threads and the error handling.
 */
package com.zalbera.jjrb.mvp.model.data.user;

import android.app.Application;

import com.zalbera.jjrb.mvp.contract.user.CommentBarContract;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddCommentParam;
import com.zalbera.jjrb.mvp.model.entity.user.param.CollectionNewsParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;
import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

public class CommentBarModel extends BaseModel implements CommentBarContract.Model {

    /**
     * Handed to each param constructor and cleared in onDestroy, so a request method called after
     * onDestroy builds its param with a null Application.
     */
    private Application mApplication;

    public CommentBarModel(AppConfig repositoryManager, Application application) {
        super(repositoryManager);
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<JBaseResult<Integer>> addComment(long newsId, int docType, long pcomId, String content) {
        // Arguments map onto the param one to one: newsId becomes the related id and pcomId the
        // parent id. The result wraps an Integer payload.
        AddCommentParam param = new AddCommentParam(mApplication);
        param.setRelatedId(newsId);
        param.setDocType(docType);
        param.setParentId(pcomId);
        param.setContent(content);
        return repositoryManager.obtainRetrofitService(NewsService.class).addComment(param);
    }

    @Override
    public Observable<JBaseResult> collectNews(long newsid, int operateType, int docType) {
        CollectionNewsParam param = new CollectionNewsParam(mApplication);
        // operateType is forwarded as given; this method does not check its value.
        param.setId(newsid);
        param.setOperateType(operateType);
        param.setDocType(docType);
        return repositoryManager.obtainRetrofitService(NewsService.class).collectionNews(param);
    }
}
