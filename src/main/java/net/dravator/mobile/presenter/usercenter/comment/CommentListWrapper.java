/*
 * Contract for comment list screens: the presenter loads news or personal comment lists, adds
 * support to a comment and fetches a document's support list. The view, through IHBaseView, also
 * handles network-error and no-data states.
 */
package net.dravator.mobile.presenter.usercenter.comment;

import java.util.List;

import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;

import net.dravator.mobile.model.BaseResult;
import net.dravator.mobile.model.comment.CommentResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IHBaseView;

public interface CommentListWrapper {
    interface ViewModel extends IHBaseView {

        public void handleMyCommentListResult(CommentResult ret);
        public void handleAddSupportResult(BaseResult ret);
        public void handleSupportListResult(List<CommentDB> supportList);
    }

    interface Presenter extends IBasePresenter {

        /**
         * lastcommid and loadtype give the paging position for both list loads.
         */
        public void getNewsCommentList(long docid, int doctype, int lastcommid, int loadtype);

        public void getMyCommentList(int lastcommid, int loadtype);

        public void addSupport(long docId,int commentId,int docType);

        public void getSupportList(long docId);
    }
}
