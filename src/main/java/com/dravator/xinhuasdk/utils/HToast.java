/*
 * Every public entry point leads into show(CharSequence, int) or showWithIcon. Both drop empty
 * text on the calling thread, then build the toast on the main thread through runOnMain, using the
 * application context. replaceToast cancels the toast recorded in sToast and records the new one.
 * sToast is the only shared state, and it is touched only inside those main-thread runnables. The
 * resource-id variants resolve their string through showString on the calling thread and then join
 * the same path. The aliases at the end all give the short plain-text toast.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * 全局 Toast。
 * <p>
 * Toasts are made on the application context, so they can be shown from presenters, services and
 * background threads: a call off the main thread is posted to it. A new toast cancels the one
 * still on screen, so quick repeated messages do not queue up. Empty texts are not shown.
 */
public final class HToast {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
     * posted it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The toast shown last. It is read and written only in replaceToast, which runs on the main
     * thread, so it needs no locking.
     */
    private static Toast sToast;

    private HToast() {
    }

    private static Context getContext() {
        // Callers treat a null result as "show nothing", so a missing application instance
        // silently drops the toast instead of throwing.
        return HBaseApplication.getInstance();
    }

    private static void runOnMain(Runnable action) {
        // On the main thread the action runs at once, so the toast is up before the call returns.
        // From other threads it is queued, and the handler keeps the order in which one thread
        // posted its toasts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }

    private static void replaceToast(Toast toast) {
        // Cancelling first keeps at most one toast from this class on screen. sToast is then
        // overwritten, so only the newest toast can be cancelled by the next call.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
        toast.show();
    }

    /**
     * 显示文字，duration 为 {@link Toast#LENGTH_SHORT} 或 {@link Toast#LENGTH_LONG}。
     */
    public static void show(CharSequence text, int duration) {
        // Null and "" return here without posting anything, so no main-thread work is queued for
        // them.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            Context context = getContext();
            if (context != null) {
                replaceToast(Toast.makeText(context, text, duration));
            }
        });
    }

    private static void showString(@StringRes int resId, int duration) {
        // getString runs on the calling thread, so an unknown id throws
        // Resources.NotFoundException to the caller. A resource that resolves to "" is then
        // dropped by the empty check in show.
        Context context = getContext();
        if (context != null) {
            show(context.getString(resId), duration);
        }
    }

    /**
     * 短时显示文字。
     */
    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * 短时显示字符串资源。
     */
    public static void show(@StringRes int resId) {
        showString(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 长时显示文字。
     */
    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * 长时显示字符串资源。
     */
    public static void showLong(@StringRes int resId) {
        showString(resId, Toast.LENGTH_LONG);
    }

    /**
     * Shows the text with an icon beside it. The gravity says on which side of the text the icon
     * stands: {@link Gravity#START}/{@link Gravity#LEFT}, {@link Gravity#TOP},
     * {@link Gravity#BOTTOM}, otherwise after the text ({@link Gravity#END}). The text is HTML (a coloured
     * {@code <span>} shows in its colour).
     */
    public static void showWithIcon(@DrawableRes int iconResId, int gravity, CharSequence text, int duration) {
        // Same rule as show: null or empty text returns before anything is posted.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // Density converts the dp sizes below to pixels. At density 2.0 the horizontal padding
            // is 32 px, the vertical padding 20 px and the corner radius 16 px.
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            // The text is flattened with toString before it is parsed as HTML. Any spans on a
            // Spanned argument are lost, and a plain '<' or '&' in the text is read as markup.
            view.setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY));
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setGravity(Gravity.CENTER);
            // Adding 0.5f rounds to the nearest pixel instead of truncating. At density 2.75 the
            // vertical padding is 10 × 2.75 = 27.5, which becomes 28 instead of 27.
            int paddingH = (int) (16 * density + 0.5f);
            int paddingV = (int) (10 * density + 0.5f);
            view.setPadding(paddingH, paddingV, paddingH, paddingV);
            GradientDrawable background = new GradientDrawable();
            // ARGB black with alpha 0xCC, so the bubble is mostly opaque and shows a little of
            // what lies behind it.
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            view.setBackground(background);
            // An invalid icon id throws Resources.NotFoundException inside the posted runnable on
            // the main thread, not in the caller.
            Drawable icon = context.getResources().getDrawable(iconResId, context.getTheme());
            view.setCompoundDrawablePadding((int) (4 * density + 0.5f));
            // getAbsoluteGravity turns START and END into LEFT and RIGHT for the view's layout
            // direction. The mask keeps only the axis bits, so CENTER, RIGHT and combinations such
            // as LEFT|TOP (0x33) match no case and take the default, which puts the icon after the
            // text.
            switch (Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection())
                    & (Gravity.HORIZONTAL_GRAVITY_MASK | Gravity.VERTICAL_GRAVITY_MASK)) {
                case Gravity.LEFT:
                    view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    break;
                case Gravity.TOP:
                    view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                    break;
                case Gravity.BOTTOM:
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
                    break;
                default:
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                    break;
            }
            // The toast uses the custom TextView as its content, and the gravity call below
            // centres it on screen with zero offsets instead of using the system's default
            // position.
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Built on the main thread like the plain toast, so the previous toast is cancelled
            // here too.
            replaceToast(toast);
        });
    }

    // ------------------------------------------------------------------
    // The same short toast, under the other names the screens call it by.

    public static void showShort(CharSequence text) {
        // Every alias in this group calls show(CharSequence) or show(int). All use LENGTH_SHORT
        // and the same plain style, so showError and showSuccess look alike.
        show(text);
    }

    public static void showShort(@StringRes int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessage(@StringRes int resId) {
        show(resId);
    }

    public static void showHint(CharSequence text) {
        show(text);
    }

    public static void showHint(@StringRes int resId) {
        show(resId);
    }

    public static void showInfo(CharSequence text) {
        show(text);
    }

    public static void showInfo(@StringRes int resId) {
        show(resId);
    }

    public static void showTip(CharSequence text) {
        show(text);
    }

    public static void showTip(@StringRes int resId) {
        show(resId);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showFailure(@StringRes int resId) {
        show(resId);
    }

    public static void showSuccess(@StringRes int resId) {
        show(resId);
    }

    public static void showNotice(@StringRes int resId) {
        show(resId);
    }

    public static void showWarning(@StringRes int resId) {
        show(resId);
    }

    public static void showWarningText(CharSequence text) {
        show(text);
    }

    public static void showMessageRes(@StringRes int resId) {
        show(resId);
    }

    public static void showResHint(@StringRes int resId) {
        show(resId);
    }

    public static void showResId(@StringRes int resId) {
        show(resId);
    }

    public static void showResText(@StringRes int resId) {
        show(resId);
    }

    public static void showResToast(@StringRes int resId) {
        show(resId);
    }

    public static void showResource(@StringRes int resId) {
        show(resId);
    }

    public static void showResultMessage(CharSequence text) {
        show(text);
    }

    public static void showTextHint(CharSequence text) {
        show(text);
    }

    public static void showTextRes(@StringRes int resId) {
        show(resId);
    }

    public static void showTextToast(CharSequence text) {
        show(text);
    }

    public static void showToastId(@StringRes int resId) {
        show(resId);
    }

    public static void showToastMessage(CharSequence text) {
        show(text);
    }

    public static void showToastRes(@StringRes int resId) {
        show(resId);
    }

    public static void showToastResShort(@StringRes int resId) {
        show(resId);
    }

    public static void showToastText(CharSequence text) {
        show(text);
    }

    public static void toastRes(@StringRes int resId) {
        show(resId);
    }

    public static void toastText(CharSequence text) {
        show(text);
    }
}
