package camera;

import android.content.Context;

import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.s0_2;
import androidx.camera.core.q2_2;
import androidx.camera.core.z_2;

/**
 * Creates the Camera2-backed camera factory.
 */
public final class Camera2CameraFactoryProvider implements c0_2.a_2 {
    /**
     * Passes all four arguments unchanged to the camera2 constructor, whose declared exception
     * propagates.
     */
    @Override
    public final c0_2 a(Context context, s0_2 cameraStore,
                             z_2 cameraInfo, long compatibilityId) throws q2_2 {
        return new androidx.camera.camera2.internal.z_2(context, cameraStore, cameraInfo, compatibilityId);
    }
}
