package image.crop;

import android.graphics.Bitmap;

import androidx.annotation.p0_2;
import androidx.annotation.r0_2;

public interface BitmapCropCallback {
    
    /**
     * Only existMediaPath is marked r0_2; the other arguments are p0_2.
     */
    void onCropComplete(@p0_2 Bitmap bitmap, @p0_2 com.dravator.yalantis.ucrop.model.b_2 result, @p0_2 String path, @r0_2 String existMediaPath);

    void onFailure(@p0_2 Exception bitmapCropException);

}
