/*
 * List-screen view callbacks; NewsListPresenter treats a true showNetError or showNoData result as
 * handled and skips the result.
 */
package net.dravator.mobile.presenter.base;

import net.dravator.mobile.model.BaseResult;

public interface IHBaseView  {

    void finishRefresh(BaseResult baseResult);

    boolean showNetError(BaseResult baseResult);

    boolean showNoData(int length, int length2);

    boolean showNoData(int length);

}
