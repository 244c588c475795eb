/*
 * Declares the model and view roles for a live detail screen keyed by a numeric id. The model
 * returns RxJava Observables of ApiResponse for the detail entity, a page of report items, adding
 * a comment and adding a like; the last two use the raw type, so their payload is unchecked. The
 * view gets the detail, the report list, error text, a send-button cue and success messages.
 */
package live.mvp;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import live.api.ApiResponse;
import live.entity.LiveReportItem;
import com.dravator.live.entity.NoahLiveEntity;

public interface LiveDetailContract {
    interface LiveDetailModel extends IModel {
        Observable<ApiResponse<NoahLiveEntity>> getLiveDetail(long id, int token);

        Observable<ApiResponse<ArrayList<LiveReportItem>>> getReportList(long id, int page);

        Observable<ApiResponse> addComment(long liveNewsId, long replyId, String content, String user, String fromUserId);

        Observable<ApiResponse> addLike(long liveNewsId, String flagDo, String id);
    }

    interface LiveDetailView extends IView {
        void showLiveDetailInfo(NoahLiveEntity data);

        void showReportList(ArrayList<LiveReportItem> value);

        void showNetErr(String msg);

        void setEnableSendButton();

        void operateAddLikeSuccess(String msg);

        void operateAddCommentSuccess(String msg);
    }
}
