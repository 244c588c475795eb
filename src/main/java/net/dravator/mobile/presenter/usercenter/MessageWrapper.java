/*
 * Declares the message list contract: the presenter fetches a page by number and the view gets the
 * PushListResult for it.
 */
package net.dravator.mobile.presenter.usercenter;

import net.dravator.mobile.model.push.PushListResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface MessageWrapper {

    interface Presenter extends IBasePresenter {
        void getMessageList(int page);//获取消息列表
    }

    interface ViewModel extends IBaseView<Presenter> {
        void handleMessageListResult(PushListResult ret);
    }
}
