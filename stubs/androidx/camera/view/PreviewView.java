// Stand-in for CameraX's PreviewView (androidx.camera.view, not in the build; a camera cannot run in this host).
// The "camera" it previews is a picture file named by the setting "camera.frame" (a system property, or
// PreviewView.setFrameSource): getBitmap() returns that frame, and the view shows it; without a frame source the
// preview is black and getBitmap() is null.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

public class PreviewView extends FrameLayout {

    private static String frameSource;

    private final ImageView frameView;
    private String shownPath;
    private long shownModified;
    private Bitmap frame;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The picture file the stand-in camera sees (null: none); overrides the "camera.frame" setting. */
    public static void setFrameSource(String path) {
        frameSource = path;
    }

    private static String source() {
        return frameSource != null ? frameSource : System.getProperty("camera.frame");
    }

    /** The current camera frame, or null when the camera sees nothing. */
    public Bitmap getBitmap() {
        String path = source();
        if (path == null) {
            frame = null;
            shownPath = null;
            frameView.setImageBitmap(null);
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        if (!path.equals(shownPath) || file.lastModified() != shownModified || frame == null) {
            frame = BitmapFactory.decodeFile(path);
            shownPath = path;
            shownModified = file.lastModified();
            frameView.setImageBitmap(frame);
        }
        return frame;
    }
}
