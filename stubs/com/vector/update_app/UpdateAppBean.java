// Stand-in for com.qianwen:update-app 3.5.2 (com.vector.update_app.UpdateAppBean), which the registry does not
// serve. Only the members the app and UpdateAppManager use; same names as the library.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
    /**
     * Whether there is a new version ("Yes" in the library's JSON).
     */
    private boolean update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private String updateDefDialogTitle;
    private String targetSize;
    private boolean constraint;

    public boolean isUpdate() {
        return update;
    }

    public UpdateAppBean setUpdate(boolean update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public String getUpdateDefDialogTitle() {
        return updateDefDialogTitle;
    }

    public UpdateAppBean setUpdateDefDialogTitle(String updateDefDialogTitle) {
        this.updateDefDialogTitle = updateDefDialogTitle;
        return this;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public UpdateAppBean setTargetSize(String targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    /**
     * A forced update: the dialog has no way to skip it.
     */
    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
