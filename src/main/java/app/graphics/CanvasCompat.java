/*
 * Static pass-throughs to Canvas.saveLayerAlpha, taking either explicit edge coordinates or a
 * possibly null RectF, each returning the save count Canvas gives back; the private constructor
 * blocks instances, and DrawCallback is a single-method hook handed a Canvas to draw on.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {
    private CanvasCompat() {

    }

    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    public static int saveLayerAlpha(@NonNull Canvas canvas, @Nullable RectF bounds, int alpha) {
        return canvas.saveLayerAlpha(bounds, alpha);
    }

    public interface DrawCallback {
        void onDraw(@NonNull Canvas canvas);
    }
}
