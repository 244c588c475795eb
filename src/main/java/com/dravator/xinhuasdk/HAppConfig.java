package com.dravator.xinhuasdk;

import android.content.Context;
import android.os.Environment;

import com.dravator.xinhuasdk.base.HBaseApplication;

import java.io.File;

/**
 * 应用级的路径配置。
 */
public final class HAppConfig {

    private static final String APK_DIR = "apk";

    private static volatile HAppConfig sInstance;

    private HAppConfig() {
    }

    public static HAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (HAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new HAppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Directory for downloaded update packages, ending with a separator: "apk" under the app's
     * external download directory, or under its cache directory when there is no external
     * storage. The caller makes the directory.
     */
    public String getDefaultSaveApkPath() {
        Context context = HBaseApplication.getInstance();
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, APK_DIR).getAbsolutePath() + File.separator;
    }
}
