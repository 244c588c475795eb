/*
 * Reads display metrics from the context's resources and converts dp to pixels.
 */
package mobile.xinhuamm.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static float getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static float getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds: 10 dp at density 2.75 is 27.5, plus 0.5 gives
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
