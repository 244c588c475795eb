package net.dravator.mobile.presenter.briveza;

import net.dravator.mobile.model.briveza.GetReadDateListResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IHBaseView;

/**
 * @Package net.dravator.mobile.presenter.briveza
 * <p>
 * uml_sq_interface
 */
public interface BriveZaWrapper {

    /**
     * uml_sq_msg - 消息显示
     * uml_sq_handleResult - 用户反馈
     */
    interface ViewModel extends IHBaseView {

        /**
         * Called only after the presenter's net-error and no-data checks pass. Those two checks
         * are inherited through IHBaseView.
         */
        void handleReadDataListResult(GetReadDateListResult ret);
    }

    /**
     * @Package net.dravator.mobile.presenter.briveza
     * <p>
     * uml_sq_start - 开始：start()
     * uml_sq_getReadDataList - 获取读报日期列表 <数据请求>
     */
    interface Presenter extends IBasePresenter {

        /**
         * Requests the read-date list for a date; the reply comes back as READDATELIST.
         */
        void getReadDataList(String date);
    }

}
