// Stand-in for com.qianwen:update-app 3.5.2 (com.vector.update_app.UpdateAppManager), which the registry does not
// serve. Only the members the app calls; the library's flow: update() asks the HttpManager; with no new version
// nothing is shown, with one a dialog offers it (without "later" when it is forced); "update" downloads the
// package through the HttpManager into the app's download folder and hands it to the system's installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.File;

public class UpdateAppManager {
    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final int mThemeColor;
    private final String mTargetPath;
    private UpdateAppBean mUpdateApp;
    private AlertDialog mDialog;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mThemeColor = builder.themeColor;
        mTargetPath = builder.targetPath;
    }

    /**
     * The answer of the last check; null before it arrives.
     */
    public UpdateAppBean getUpdateApp() {
        return mUpdateApp;
    }

    public void update() {
        if (mActivity == null || mHttpManager == null || TextUtils.isEmpty(mUpdateUrl)) {
            return;
        }
        mHttpManager.async(mUpdateUrl, new HttpManager.Callback() {
            @Override
            public void onResponse(UpdateAppBean result) {
                mUpdateApp = result;
                if (result != null && result.isUpdate()) {
                    showDialog(result);
                }
            }

            @Override
            public void onError(String error) {
                // A failed check shows nothing, as in the library.
            }
        });
    }

    /** Asks the HttpManager and answers the callback, which shows the dialog for a newer version. */
    public void checkNewApp(final UpdateCallback callback) {
        if (mActivity == null || mHttpManager == null || TextUtils.isEmpty(mUpdateUrl)) {
            return;
        }
        mHttpManager.async(mUpdateUrl, new HttpManager.Callback() {
            @Override
            public void onResponse(UpdateAppBean result) {
                mUpdateApp = result;
                if (result != null && result.isUpdate()) {
                    callback.hasNewApp(result, UpdateAppManager.this);
                } else {
                    callback.noNewApp();
                }
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(error);
            }
        });
    }

    /** Shows the dialog for the version the last check found. */
    public void showDialogFragment() {
        if (mUpdateApp != null) {
            showDialog(mUpdateApp);
        }
    }

    private void showDialog(UpdateAppBean bean) {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        String title = TextUtils.isEmpty(bean.getUpdateDefDialogTitle())
                ? "是否升级到" + (bean.getNewVersion() == null ? "" : bean.getNewVersion()) + "版本？"
                : bean.getUpdateDefDialogTitle();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(bean.getUpdateLog())
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即升级", (dialog, which) -> download(bean));
        if (!bean.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        mDialog = builder.show();
        if (mThemeColor != 0 && mDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mThemeColor);
        }
    }

    public AlertDialog getDialog() {
        return mDialog;
    }

    private void download(UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        int cut = fileName.indexOf('?');
        if (cut >= 0) {
            fileName = fileName.substring(0, cut);
        }
        mHttpManager.download(url, mTargetPath, fileName, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
                Toast.makeText(mActivity, TextUtils.isEmpty(error) ? "下载失败" : error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                install(file);
            }

            @Override
            public void onBefore() {
            }
        });
    }

    private void install(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mActivity.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(mActivity, "无法安装：" + file.getPath(), Toast.LENGTH_SHORT).show();
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private int themeColor;
        private String targetPath;

        public Builder setActivity(@NonNull Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(@NonNull HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(@NonNull String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
                throw new NullPointerException("必要参数不能为空");
            }
            if (TextUtils.isEmpty(targetPath)) {
                File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                targetPath = (dir != null ? dir : activity.getCacheDir()).getAbsolutePath();
            }
            return new UpdateAppManager(this);
        }
    }
}
