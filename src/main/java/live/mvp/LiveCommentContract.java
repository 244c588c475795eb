/*
 * Declares the model and view roles for live comments. The model exposes three RxJava Observables:
 * a report's comments with a showAllComments int, a page result of comments for a live id, and
 * posting a comment with content and a parentId. The view shows a page result or is told that no
 * more comments exist.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.LiveCommentItemData;
import com.zalbera.jjrb.mvp.model.entity.live.LiveReportAllCommentResponse;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LiveCommentContract {

    interface CommentModel extends IModel {
        Observable<LiveReportAllCommentResponse> getReportAllComments(int showAllComments, String lid);

        Observable<JBaseJsonPageResult<LiveCommentItemData>> getCommentList(String lid);

        Observable<BaseResult2<Object>> addComment(String lid, String content, String parentId);
    }

    interface CommentView extends IView {
        void showCommentList(JBaseJsonPageResult<LiveCommentItemData> data);
        void showNoMoreComments();
    }
}
