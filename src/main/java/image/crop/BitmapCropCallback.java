package image.crop;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BitmapCropCallback {
    
    /**
     * Only existMediaPath is marked Nullable; the other arguments are NonNull.
     */
    void onCropComplete(@NonNull Bitmap bitmap, @NonNull com.dravator.yalantis.ucrop.model.b_2 result, @NonNull String path, @Nullable String existMediaPath);

    void onFailure(@NonNull Exception bitmapCropException);

}
