/*
 * Binds a comment-list screen to a model that pages comments from the server, fetches comments in
 * a time range, sends a like for a comment and loads stored comments from the local database by
 * parent id. Results reach the view as the comment list, a loading flag or a message text.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 评论列表-contract
 */
public interface CommentListContract {

    interface CommentListView extends IView {

        void showCommentList(List<CommentData> commentList);

        void setCommentsLoading(boolean isLove);

        void showCommentMessage(String msg);
    }

    interface CommentListModel extends IModel {

        Observable<JBaseResult<List<CommentData>>> fetchCommentPage(String id, int docType, int pageSize, long maxId);

        Observable<JBaseResult<List<CommentData>>> fetchCommentList(int startTime, long endTime);

        Observable<JBaseResult> addCommentSupport(String newsId, long commentId, int docType);

        Observable<List<CommentDB>> loadLocalComments(long parentId);
    }
}
