// Stand-in for com.qianwen:update-app 3.5.2 (com.vector.update_app.HttpManager), which the registry does not serve.
// In the form the app implements it: the update check answers with a ready UpdateAppBean, the download with
// the saved file.
package com.vector.update_app;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;

public interface HttpManager extends Serializable {

    /**
     * Asks whether there is a newer version.
     */
    void async(@NonNull String url, @NonNull Callback callBack);

    /**
     * Downloads the package of the new version.
     */
    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callback);

    interface Callback {
        void onResponse(UpdateAppBean result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
