package com.dravator.xinhuasdk.ossUpload.oss;

import android.net.Uri;
import android.text.TextUtils;

public class OssFileUtil {
    /**
     * Returns false for null or empty input. The prefix check is case-sensitive.
     */
    public static boolean isContent(String fileName) {
        if (TextUtils.isEmpty(fileName)) return false;
        return fileName.startsWith("content://");
    }

    public static Uri string2Uri(String fileName) {
        if (!isContent(fileName)) {
            return null;
        }
        return Uri.parse(fileName);
    }
}
