/*
 * Declares the contract between a live-detail view and its presenter. The presenter takes requests
 * for the event detail, a page of reports, a like and a comment. The view receives one callback
 * per request, with LiveDetailResult, ReportListResult or BaseResponse.
 */
package net.dravator.mobile.presenter.sense.live;

import net.dravator.mobile.model.sense.BaseResponse;
import net.dravator.mobile.model.sense.live.LiveDetailResult;
import net.dravator.mobile.model.sense.report.ReportListResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

/**
 * uml_sq_interface
 */
public interface LiveDetailWrapper {
    /**
     * uml_sq_msg - 消息显示
     * uml_sq_handleResult - 用户反馈
     */
    interface ViewModel extends IBaseView<LiveDetailWrapper.Presenter> {

        void handleGetLiveDetail(LiveDetailResult result);

        void handleGetReportList(ReportListResult result);

        void handleAddLike(BaseResponse result);

        void handleAddComment(BaseResponse result);
    }

    /**
     * uml_sq_start - 开始：start()
     */
    interface Presenter extends IBasePresenter {

        /**
         * LiveDetailPresenter places id and liveId under the keys liveId and reportId
         * respectively.
         */
        void addComment(long id, long liveId, String content, String name, String phone);

        void addLike(long id, String name, String phone);

        void getLiveDeatil(long id, int upNum, String password);

        void getReportList(long id, int page);
    }

}
