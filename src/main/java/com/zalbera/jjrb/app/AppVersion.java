/*
 * Reads the app's version name from the package manager on each call, through one shared instance.
 */
package com.zalbera.jjrb.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * The app's own version.
 */
public final class AppVersion {

    private static final AppVersion INSTANCE = new AppVersion();

    private AppVersion() {
    }

    public static AppVersion getInstance() {
        return INSTANCE;
    }

    /** versionName of the app; "" when it can't be read. */
    public String getVersionName() {
        Context context = HBaseApplication.getInstance();
        // A versionName of null, a missing package or a runtime error from the package manager all
        // yield "" rather than null.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
