/*
 * Contract for the comment bar: the presenter collects news and adds comments, and the view gets
 * one callback for each operation, with that operation's result type, from the presenter's reply
 * handling.
 */
package net.dravator.mobile.presenter.usercenter.comment;

import net.dravator.mobile.model.comment.AddCommentResult;
import net.dravator.mobile.model.user.CollectionNewsResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface CommentBarWrapper {

    interface ViewModel extends IBaseView<Presenter> {
        void handleCollectNewsResult(CollectionNewsResult ret);

        void handleAddCommentResult(AddCommentResult ret);
    }

    interface Presenter extends IBasePresenter {
        void collectNews(long newsid, int operateType, int docType);
        void addComment(long docId, int docType, int pcomId, int liveId, String content);
    }
}
