/*
 * Implements CameraX's CameraFactory.Provider hook by passing all four arguments unchanged to
 * androidx's internal Camera2CameraFactory constructor. It keeps no state, so every call builds a
 * separate factory.
 */
package camera;

import android.content.Context;

import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.CameraSelector;

/**
 * Creates the Camera2-backed camera factory.
 */
public final class Camera2CameraFactoryProvider implements CameraFactory.Provider {
    @Override
    public final CameraFactory newInstance(Context context, CameraThreadConfig cameraStore,
                             CameraSelector cameraInfo, long compatibilityId) throws InitializationException {
        // An InitializationException from this constructor propagates to the caller, since nothing
        // catches it.
        return new androidx.camera.camera2.internal.Camera2CameraFactory(context, cameraStore, cameraInfo, compatibilityId);
    }
}
