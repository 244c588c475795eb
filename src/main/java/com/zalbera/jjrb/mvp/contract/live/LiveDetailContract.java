/*
 * Declares both sides of the live detail screen. Model methods return RxJava Observables of
 * NoahLiveBaseResponse wrappers for a live's details, paged reports, comments and likes. View
 * methods receive the unwrapped results, or an error string. The interfaces themselves do not link
 * a Model call to a View callback.
 */
package com.zalbera.jjrb.mvp.contract.live;

import com.zalbera.jjrb.mvp.ui.main.entity.LiveReportEntity;
import com.dravator.live.entity.NoahLiveEntity;
import com.dravator.live.entity.base.NoahLiveBaseResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface LiveDetailContract {
    interface View extends IView {
        void showLiveDetailInfo(NoahLiveEntity liveEntity);

        void setEnableSendButton();

        void showReportList(ArrayList<LiveReportEntity> data);

        void operateAddCommentSuccess(String s);

        void operateAddLikeSuccess(String s);

        void showNetErr(String s);

    }

    interface Model extends IModel {
        Observable<NoahLiveBaseResponse<NoahLiveEntity>> getLiveDetail(long liveId, int type);

        Observable<NoahLiveBaseResponse<ArrayList<LiveReportEntity>>> getReportList(long liveId, int page);

        /**
         * addComment and addLike return the raw NoahLiveBaseResponse, so subscribers get no typed
         * payload, only the wrapper.
         */
        Observable<NoahLiveBaseResponse> addComment(long liveId, long per_Live_Id, String content, String source, String sourceid);

        Observable<NoahLiveBaseResponse> addLike(long liveId, String operateType, String ip);
    }
}
