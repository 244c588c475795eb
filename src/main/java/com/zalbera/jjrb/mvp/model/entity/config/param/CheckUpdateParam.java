/*
 * Captures the app's version name through DensityUtils when the object is built, so it can be sent
 * to an update check. The setter can replace that value later.
 */
package com.zalbera.jjrb.mvp.model.entity.config.param;

import android.content.Context;

import com.dravator.xinhuasdk.utils.DensityUtils;

public class CheckUpdateParam {
    private String currentVersion;

    public CheckUpdateParam(Context context) {
        this.currentVersion = DensityUtils.getVersionName(context);
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }
}
