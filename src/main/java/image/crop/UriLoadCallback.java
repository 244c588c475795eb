package image.crop;

import android.net.Uri;

import androidx.annotation.p0_2;

public interface UriLoadCallback {

    /**
     * Besides the URI, it reports the loaded size, orientation and sample size.
     */
    void onLoadSuccess(@p0_2 Uri imageUri, int loadedWidth, int loadedHeight, int orientation, int sampleSize);

    void onLoadError(@p0_2 Throwable e);
}
