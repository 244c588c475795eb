/*
 * Declares the settings contract: the presenter starts an update check with no arguments and the
 * view receives the CheckUpdateResult.
 */
package net.dravator.mobile.presenter.usercenter;

import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface SettingWrapper {

    interface Presenter extends IBasePresenter {
        void appUpdate();//检测更新
    }

    interface ViewModel extends IBaseView<Presenter> {
        void handleUpdateResult(CheckUpdateResult ret);
    }
}
