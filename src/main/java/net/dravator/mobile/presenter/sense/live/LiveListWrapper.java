/*
 * Declares the contract for a paged live-event list: the presenter takes a page number and the
 * view receives the LiveListResult for it.
 */
package net.dravator.mobile.presenter.sense.live;

import net.dravator.mobile.model.sense.live.LiveListResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

/**
 * uml_sq_interface
 */
public interface LiveListWrapper {
    /**
     * uml_sq_msg - 消息显示
     * uml_sq_handleResult - 用户反馈
     */
    interface ViewModel extends IBaseView<LiveListWrapper.Presenter> {

        void handleGetLiveList(LiveListResult result);
    }

    /**
     * uml_sq_start - 开始：start()
     */
    interface Presenter extends IBasePresenter {

        void getLiveList(int page);

    }

}
