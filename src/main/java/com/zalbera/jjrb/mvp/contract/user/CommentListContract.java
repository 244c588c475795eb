/*
 * Declares comment listing and support: the Model pages news comments or the user's own comments,
 * adds support to a comment, and reads stored CommentDB rows for a news id, and the View shows
 * lists and support outcomes.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.data.db.table.CommentDB;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CommentListContract {

    interface Model extends IModel {
        Observable<JBaseResult<List<CommentData>>> getNewsCommentList(long newsId, int channel, int pageIndex, long userId);

        Observable<JBaseResult<List<CommentData>>> getMyCommentList(int pageIndex, long userId);

        Observable<JBaseResult> addSupport(long commentId, long newsId, int channel);

        /**
         * Returns a bare list, not a JBaseResult, unlike the other three calls.
         */
        Observable<List<CommentDB>> getSupportList(long newsId);
    }

    interface View extends IView {
        void showCommentList(List<CommentData> commentDataList);

        void operateAddSupportSuccess(boolean isSuccess);

        void operateAddSupportFail(String msg);
    }
}
