/*
 * Drives the app-update flow for a view. checkUpdate and downloadApk put a request code into a
 * Bundle and send it with requestData. Replies arrive in handleReply, which picks the view
 * callback by that same code. Version-check replies go to handleUpdateResult, while download
 * replies and an already present file go to handleDownloadApk.
 */
package net.dravator.mobile.presenter.appupdate;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import mobile.xinhuamm.common.util.FileUtils;

import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.model.download.DownloadResult;
import net.dravator.mobile.presenter.BuildConfig;
import net.dravator.mobile.presenter.base.BasePresenter;

public class UpdatePresenter extends BasePresenter implements UpdateWrapper.Presenter {

    private UpdateWrapper.ViewModel viewModel;

    public UpdatePresenter(Context context, UpdateWrapper.ViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }


    @Override
    protected void handleReply(Bundle bundle) {
        if (bundle != null) {
            // The class loader is set so getParcelable can rebuild the app's own result classes
            // from the bundle.
            bundle.setClassLoader(context.getClassLoader());
            String requestCode = bundle.getString(BuildConfig.KEY_REQUEST_CODE);
            boolean success = false;
            if (!TextUtils.isEmpty(requestCode)) {
                if (requestCode.equals(BuildConfig.INTERFACE_CHECKVERSION)) {
                    //检测
                    CheckUpdateResult checkUpdateResult = bundle.getParcelable(BuildConfig.KEY_RET_CODE);
                    // The result may be null if the reply had no parcel under the ret key; the
                    // view receives it as it is.
                    viewModel.handleUpdateResult(checkUpdateResult);
                } else if (requestCode.equals(BuildConfig.INTERFACE_DOWNLOADFILE)) {
                    DownloadResult result = bundle.getParcelable(BuildConfig.KEY_RET_CODE);
                    if (result != null) {
                        // A success value of 0 means the download worked; any other value, or a
                        // missing result, reports failure.
                        success = result.success == 0;
                        viewModel.handleDownloadApk(success);
                    } else {
                        viewModel.handleDownloadApk(false);
                    }
                }
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void checkUpdate() {
        Bundle bundle = new Bundle();
        bundle.putString(BuildConfig.KEY_REQUEST_CODE, BuildConfig.INTERFACE_CHECKVERSION);
        requestData(bundle);
    }

    @Override
    public void downloadApk(String downloadPath, String downloadUrl) {
        //判断新版本是否存在了
        if (FileUtils.isFileExists(downloadPath)) {
            // An existing file at downloadPath is treated as the finished download, so no request
            // is sent.
            viewModel.handleDownloadApk(true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(BuildConfig.KEY_REQUEST_CODE, BuildConfig.INTERFACE_DOWNLOADFILE);
            bundle.putString("path", downloadPath);
            bundle.putString("url", downloadUrl);
            requestData(bundle);
        }
    }

    @Override
    public void stop() {
        onStop(context);
    }
}
