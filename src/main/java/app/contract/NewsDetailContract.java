/*
 * Joins an article's bottom bar to a model that collects a news item, posts a comment, toggles an
 * economic-news collect for an account and likes an item. Each model call has a matching view
 * callback for its result. handleAddSupportFailure is the one callback with a default body, so
 * views that don't override it drop a failed like silently.
 */
package app.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 新闻详情底部栏(评论、收藏、点赞)-contract
 */
public interface NewsDetailContract {

    interface NewsDetailView extends IView {

        void handleEconomicNewsCollectResult(BaseResult3 entity);

        void handleAddCommentResult(JBaseResult<Integer> result);

        void handleAddSupportResult(String result);

        void handleNewsCollectResult(JBaseResult result);

        /**
         * Only the news comment bar reacts to a failed like; other views ignore it.
         */
        default void handleAddSupportFailure(String result) {
        }
    }

    interface NewsDetailModel extends IModel {

        Observable<JBaseResult> collectNews(String newsId, int operateType, int docType);

        Observable<JBaseResult<Integer>> addComment(String id, int docType, long maxPage, String contentStr, String title);

        Observable<BaseResult3> toggleEconomicNewsCollect(String newsId, String accountId, boolean collect);

        Observable<JBaseResult> addSupport(String newsId, int docType, int commentType);
    }
}
