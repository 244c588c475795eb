/*
 * Declares the model and view roles for a live's report feed and its comments. The model returns
 * RxJava Observables for the report list as a page result, the comments under a report, sending
 * content for a live through reportLive, and posting a comment with a replyId. The view gets the
 * lists, plain messages, and each post result together with the toast text to show; a comment
 * result also carries comment_id.
 */
package live.mvp;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseJsonPageResult;
import com.zalbera.jjrb.mvp.model.entity.base.BaseResult2;
import com.zalbera.jjrb.mvp.model.entity.live.LiveBaseListResponse;
import com.zalbera.jjrb.mvp.model.entity.live.ReportCommentListData;
import com.zalbera.jjrb.mvp.model.entity.live.ReportListData;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface LiveReportListContract {

    interface LiveReportListModel extends IModel {
        Observable<JBaseJsonPageResult<ReportListData>> getReportList(String reportId);

        Observable<LiveBaseListResponse<ReportCommentListData>> getReportCommentList(String reportId);

        Observable<BaseResult2<Object>> reportLive(String lid, String content);

        Observable<BaseResult2<Object>> addReportComment(String lid, String content, String replyId);

    }

    interface LiveReportListView extends IView {
        void showReportItems(List<ReportListData> list);

        void showReportCommentResult(BaseResult2 data, String comment_id, String toast);

        void showReportResult(BaseResult2 data, String toast);

        void showReportMessage(String msg);

        void showReportCommentList(List<ReportCommentListData> list);
    }

}
