/*
 * Contract between the update view and its presenter: the presenter starts a version check or APK
 * download, and the view is told the check result or whether the download succeeded.
 */
package net.dravator.mobile.presenter.appupdate;

import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.presenter.base.IBasePresenter;
import net.dravator.mobile.presenter.base.IBaseView;

public interface UpdateWrapper {
    interface ViewModel extends IBaseView<Presenter> {
        void handleUpdateResult(CheckUpdateResult checkUpdateResult);

        void handleDownloadApk(boolean success);
    }

    interface Presenter extends IBasePresenter {
        void checkUpdate();

        void downloadApk(String downloadPath, String downloadUrl);
    }
}
