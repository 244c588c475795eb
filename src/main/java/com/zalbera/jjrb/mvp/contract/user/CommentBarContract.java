/*
 * Declares posting comments and collecting news: both Model calls take a news id and channel, and
 * the View gets each full JBaseResult, wrapper included, rather than an unwrapped payload.
 */
package com.zalbera.jjrb.mvp.contract.user;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface CommentBarContract {

    interface Model extends IModel {

        Observable<JBaseResult<Integer>> addComment(long newsId, int channel, long replyId, String content);

        Observable<JBaseResult> collectNews(long newsId, int channel, int status);
    }

    interface View extends IView {

        void handleAddCommentResult(JBaseResult<Integer> result);

        void handleNewsCollectResult(JBaseResult result);


    }
}
