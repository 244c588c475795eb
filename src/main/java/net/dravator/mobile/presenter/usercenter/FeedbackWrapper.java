/*
 * Links the feedback presenter, which takes one content string, to the view that receives the
 * FeedbackResult for it.
 */
package net.dravator.mobile.presenter.usercenter;

import net.dravator.mobile.model.user.FeedbackResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface FeedbackWrapper {

    interface Presenter extends IBasePresenter {
        void getSubmitFeedback(String content);//提交意见反馈
    }

    interface ViewModel extends IBaseView<Presenter> {
        void handleFeedbackResult(FeedbackResult ret);
    }
}
