package net.dravator.mobile.presenter.search;

import net.dravator.mobile.model.search.HotWordResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

/**
 * @Package net.dravator.mobile.presenter.search
 * @Description: 检索-数据获取处理流程：
 * <p>
 * uml_sq_interface
 */
public interface HotWordsWrapper {
    // <editor-fold desc="uml_sq_msg">

    /**
     * uml_sq_msg - 消息显示
     * uml_sq_handleResult - 用户反馈
     */
    interface ViewModel extends IBaseView<HotWordsWrapper.Presenter> {
        /**
         * Receives the "ret" of an INTERFACE_GETHOTWORDS reply, which is null if the reply lacks
         * that key.
         */
        void handleHotWordsResult(HotWordResult ret);

    }

    // </editor-fold>

    // <editor-fold desc="uml_sq_presenter">

    /**
     * uml_sq_start - 开始：start()
     */
    interface Presenter extends IBasePresenter {
        /**
         * Takes no arguments; the request carries only its requestCode.
         */
        void getHotWords();

    }

    // </editor-fold>

}
