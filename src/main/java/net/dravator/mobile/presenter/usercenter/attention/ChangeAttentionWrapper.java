/*
 * Declares the same pair as the attention list contract: a view that receives an
 * AttentionListResult and a presenter that loads one page by number.
 */
package net.dravator.mobile.presenter.usercenter.attention;

import net.dravator.mobile.model.user.attention.AttentionListResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IHBaseView;

public interface ChangeAttentionWrapper {
    interface ViewModel extends IHBaseView {

        public void handleMyAttentionListResult(AttentionListResult ret);
    }

    interface Presenter extends IBasePresenter {
        public void getMyAttentionList(int pn);
    }
}
