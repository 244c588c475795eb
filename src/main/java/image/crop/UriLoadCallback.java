/*
 * Callback pair for loading an image Uri: success reports the Uri with its loaded size,
 * orientation and sample size, while failure passes the Throwable.
 */
package image.crop;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriLoadCallback {

    void onLoadSuccess(@NonNull Uri imageUri, int loadedWidth, int loadedHeight, int orientation, int sampleSize);

    void onLoadError(@NonNull Throwable e);
}
