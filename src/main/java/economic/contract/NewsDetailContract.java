/*
 * Defines the model calls for a content detail, follow status, a visit count and a paged comment
 * list. The view callbacks receive the detail, the new follow status and the comment result.
 */
package economic.contract;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseResult;
import com.zalbera.jjrb.mvp.model.entity.comment.CommentData;
import com.zalbera.jjrb.mvp.model.entity.economic.news.EconomicNewsItemData;
import com.zalbera.jjrb.mvp.model.entity.entity.base.BaseResult3;
import com.zalbera.jjrb.mvp.model.entity.live.BasicResponse;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface NewsDetailContract {
    interface Model extends IModel {
        Observable<EconomicNewsItemData> getContentDetail(String id);

        Observable<BaseResult3> follow(String id, int status);

        Observable<BasicResponse> addVisitCount(String id, int type);

        /**
         * Takes two ids, a String and a long id2, plus page number and page size.
         */
        Observable<JBaseResult<List<CommentData>>> getCommentList(String id, int pageNum, int pageSize, long id2);
    }

    interface View2 extends IView {
        void handleContentDetail(EconomicNewsItemData data);

        void handleFollow(int status);

        /**
         * Receives the whole JBaseResult rather than just its list, unlike the list callbacks in
         * the other contracts.
         */
        void showCommentList(JBaseResult<List<CommentData>> result);
    }
}
