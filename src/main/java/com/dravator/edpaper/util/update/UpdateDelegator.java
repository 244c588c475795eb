/*
 * Runs the in-app update flow: checkUpdate hands off to the presenter, which reports back through
 * handleUpdateResult. When a newer version exists and storage read permission is granted,
 * showUpdateDialog offers the upgrade. Choosing upgrade shows a blocking progress dialog, builds
 * the APK path under the configured save directory and asks the presenter to download it.
 * handleDownloadApk then opens the installer on success, or offers the dialog again on failure.
 * checkUpdateResult, apkPath and progressDialog carry state between these steps, so each step
 * relies on the earlier one having run.
 */
package com.dravator.edpaper.util.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dravator.xinhuasdk.HAppConfig;
import com.dravator.xinhuasdk.utils.HToast;

import java.io.File;

import mobile.xinhuamm.common.util.FileUtils;

import net.dravator.mobile.model.config.checkversion.CheckUpdateResult;
import net.dravator.mobile.presenter.appupdate.UpdatePresenter;
import net.dravator.mobile.presenter.appupdate.UpdateWrapper;

import pub.devrel.easypermissions.EasyPermissions;

public class UpdateDelegator implements IUpdate, UpdateWrapper.ViewModel {

    private static final int RC_PHONE_STORAGE_PERM = 996;

    private Context mContext;
    private UpdateWrapper.Presenter mPresenter;
    /**
     * When true, the no-data and no-update outcomes also show a toast; an available update prompts
     * the user either way.
     */
    private boolean isShowAlert = false;
    /**
     * Last successful check result; showUpdateDialog reads its data, so it must be set before the
     * dialog is shown.
     */
    private CheckUpdateResult checkUpdateResult;
    private ProgressDialog progressDialog;
    /**
     * Full APK path, set when the upgrade button is pressed and read back in handleDownloadApk to
     * build the install Uri.
     */
    private String apkPath;

    public UpdateDelegator(Context context) {
        mContext = context;
        mPresenter = new UpdatePresenter(context, this);
    }

    /**
     * Same as the one-argument constructor, but lets callers opt in to the feedback toasts for the
     * no-data and no-update cases.
     */
    public UpdateDelegator(Context context, boolean showAlert) {
        mContext = context;
        mPresenter = new UpdatePresenter(context, this);
        this.isShowAlert = showAlert;
    }

    @Override
    public void checkUpdate() {
        mPresenter.checkUpdate();
    }

    @Override
    public void handleUpdateResult(CheckUpdateResult result) {
        // Results that are null or not in the success state are ignored silently, even when
        // isShowAlert is set.
        if (result != null && result.isSuccState()) {
            checkUpdateResult = result;
            if (result.data == null) {
                if (isShowAlert) {
                    HToast.showShort("获取版本更新失败");
                }
            } else {
                if (result.data.isNoUpdate()) {
                    if (isShowAlert) {
                        HToast.showShort("暂无新版本");
                    }
                } else {
                    // The context is cast to Activity, so this delegator must be built with an
                    // Activity; nothing is shown once it is finishing.
                    if (!((Activity) mContext).isFinishing()) {
                        String perms[] = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        boolean hasPermissions = EasyPermissions.hasPermissions(mContext, perms);
                        // Only a check happens here: without the permission a toast is shown and
                        // no permission request is made.
                        if (!hasPermissions) {
                            HToast.showShort("存储权限未开启，导致升级功能无法使用！");
                        } else {
                            showUpdateDialog();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void handleDownloadApk(boolean downloadOK) {
        // On success the file is opened with the APK MIME type, which hands it to the system
        // installer; NEW_TASK lets the start work from a non-Activity context.
        if (downloadOK) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // apkPath must already have been set by the upgrade button before the presenter
            // reports the download.
            Uri uri = FileUtils.getUriFromFile(mContext, new File(apkPath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } else {
            // After a failure the update dialog is shown again, so the user can retry or, for a
            // forced update, exit.
            HToast.showShort("下载失败");
            showUpdateDialog();
        }
        // progressDialog is created only by the upgrade button, so this callback assumes that path
        // ran first.
        progressDialog.dismiss();
    }

    /**
     * Requires checkUpdateResult with non-null data, as stored by handleUpdateResult.
     */
    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        builder.setTitle(checkUpdateResult.data.viTitle);
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(checkUpdateResult.data.viContent);
        // A forced update replaces the cancel button with one that finishes the Activity, leaving
        // only upgrade or exit.
        if (checkUpdateResult.data.isForceUpdate()) {
            builder.setPositiveButton("退出应用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((Activity) mContext).finish();
                }
            });
        } else {
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
        }
        builder.setNegativeButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A non-cancelable progress dialog blocks interaction until handleDownloadApk
                // dismisses it.
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setCancelable(false);
                progressDialog.show();
                String savePath = HAppConfig.getInstance().getDefaultSaveApkPath();
                File file = new File(savePath);
                // Creates the save directory tree if needed, before the download writes into it.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name is the update code plus ".apk", with getName keeping only its last path
                // segment, appended directly to savePath; e.g. savePath "/x/apk/" and code 12 give
                // "/x/apk/12.apk".
                apkPath = savePath + new File(checkUpdateResult.data.viUpdateCode + ".apk").getName();
                mPresenter.downloadApk(apkPath, checkUpdateResult.data.viAppUrl);
                alertDialog.dismiss();
            }
        });
        builder.create().show();
    }
}
