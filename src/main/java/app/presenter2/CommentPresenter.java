/*
 * Builds request parameter objects for comment screens and passes them to the Retrofit NewsService
 * obtained from the inherited repositoryManager. Each service call's Observable goes back to the
 * caller unchanged. Three methods go to the network, while loadLocalComments reads from the local
 * database through DBDataManager. The application field is passed into the parameter constructors
 * and the database lookup, so these methods must be called before onDestroy clears it. For the
 * economic-news doc type, the given id travels as mpId and newsId is sent as the string "0".
 */
package app.presenter2;

import android.app.Application;

import app.contract.CommentListContract;

import com.google.gson.Gson;
import com.zalbera.jjrb.app.util.NewsSkipUtils;
import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.DBDataManager;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.comment.param.AddSupportParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.CommentListParam;
import com.zalbera.jjrb.mvp.model.entity.comment.param.MyCommentParam;
import com.zalbera.jjrb.mvp.model.jApi.NewsService;

import com.dravator.xinhuasdk.integration.AppConfig;
import com.dravator.xinhuasdk.mvp.BaseModel;

import app.scope.FragmentScope;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class CommentPresenter extends BaseModel implements CommentListContract.CommentListModel {

    private Gson gson;
    private Application application;

    /**
     * Constructor injection; the AppConfig is handed to the BaseModel constructor, and the
     * inherited repositoryManager serves every request method below.
     */
    @Inject
    public CommentPresenter(AppConfig manager, Gson gson, Application application) {
        super(manager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then both references are dropped; a request method called
        // after this would hand a null application to its parameter constructor.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<JBaseResult<List<CommentData>>> fetchCommentPage(String id, int docType, int pageSize, long maxId) {
        CommentListParam commentListParam = new CommentListParam(application);
        // docType 为 7 时以 mpId 标识
        if (docType == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            commentListParam.setNewsId("0");
            commentListParam.setMpId(id);
        } else {
            commentListParam.setNewsId(id);
        }
        commentListParam.setDocType(docType);
        // pageSize is written into the load type field and maxId into the comment id field,
        // exactly as received.
        commentListParam.setLoadType(pageSize);
        commentListParam.setCommentId(maxId);
        return repositoryManager.obtainRetrofitService(NewsService.class).getNewsCommentList(commentListParam);
    }

    @Override
    public Observable<JBaseResult<List<CommentData>>> fetchCommentList(int startTime, long endTime) {
        MyCommentParam myCommentParam = new MyCommentParam(application);
        myCommentParam.setLoadType(startTime);
        myCommentParam.setCommentId(endTime);
        return repositoryManager.obtainRetrofitService(NewsService.class).getUserComment(myCommentParam);
    }

    @Override
    public Observable<JBaseResult> addCommentSupport(String newsId, long commentId, int docType) {
        AddSupportParam comment = new AddSupportParam(application);
        // docType 为 7 时以 mpId 标识
        if (docType == NewsSkipUtils.DOC_TYPE_ECONOMIC_NEWS) {
            comment.setNewsId("0");
            comment.setMpId(newsId);
        } else {
            comment.setNewsId(newsId);
        }

        // Unlike NewsActionPresenter.addSupport, which fixes commentId at 0, this passes the
        // caller's commentId through.
        comment.setCommentId(commentId);
        comment.setDocType(docType);
        return repositoryManager.obtainRetrofitService(NewsService.class).addSupport(comment);
    }

    @Override
    public Observable<List<CommentDB>> loadLocalComments(long parentId) {
        // The database query runs synchronously on the calling thread when this method is invoked,
        // not on subscription; fromArray with a single list argument emits that whole list as one
        // item.
        List<CommentDB> comments = DBDataManager.getInstance(application).getComments(parentId);
        return Observable.fromArray(comments);
    }
}
