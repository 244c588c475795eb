/*
 * Sets up the status and navigation bars of whatever activity a context is or wraps, found by
 * activity(); with no activity the bar calls change nothing. Private helpers do the window work
 * (transparent bar, icon tint, bar colour, cutout mode), and the public methods are aliases that
 * call one or two of them. The helpers read, change and write back the system UI flags, so their
 * effects add up in any order. Views move below the bar either once by the bar's height,
 * remembered in a view tag, or on each insets dispatch. The last three methods report app and
 * screen state through Utils.getApp().
 */
package com.prirovel.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.util.List;

/**
 * Status and navigation bar helpers: a transparent status bar with the content drawn under it,
 * light or dark icons, bar colours, and moving a title bar or view down by the status bar's
 * height. A context that is not an activity (or does not wrap one) leaves the bars alone.
 */
public class StatusBarUtils {

    /** Tag key under which a view remembers the top padding it was given, so it is added once. */
    private static final int TAG_PADDED = 0x7f0f0fa1;

    private StatusBarUtils() {
    }

    // ------------------------------------------------------------------ core

    private static Activity activity(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until an
        // Activity turns up; a context that is not a wrapper, or a null base context, ends the
        // walk with null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so it counts as having no
            // activity.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    /** Status bar height in pixels (the system's status_bar_height, 24dp when it has none). */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // getIdentifier returns 0 when the system has no such dimension, and then the fallback
        // below is used.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        // Gives 24dp rounded to the nearest pixel: at density 2.75, 24 × 2.75 + 0.5 = 66.5, which
        // the cast makes 66. A null context has already returned 0 above.
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Content under a transparent status bar. */
    private static void transparentStatusBar(Context context) {
        Activity activity = activity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, hence these two flag changes before the colour
        // is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The layout flags are ORed into the current ones so that an icon tint set earlier
        // survives. LAYOUT_FULLSCREEN lays the content under the status bar, and LAYOUT_STABLE
        // keeps the reported insets from changing as the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** darkIcons: dark status bar icons (for a light bar); otherwise light icons. */
    private static void statusIcons(Context context, boolean darkIcons) {
        Activity activity = activity(context);
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit changes, and the layout bits from transparentStatusBar
        // stay. This is why setStatusBar can call both helpers one after the other.
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static void navIcons(Context context, boolean darkIcons) {
        Activity activity = activity(context);
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26 (O), so older systems are left as
        // they are.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static void statusBarColor(Context context, int color) {
        Activity activity = activity(context);
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // These are the same two flag changes as in transparentStatusBar, so the colour shows even
        // when this is called on its own.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Adds the status bar height to the view's top padding (and fixed height), once per view. */
    private static void padTop(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        int height = getStatusBarHeight(context);
        // The tag holds the height already added to this view, so the same height means a repeat
        // call and returns. A different height, after the bar height changed, adds only the
        // difference: 66 added before and 72 now adds 6.
        Object done = view.getTag(TAG_PADDED);
        if (done instanceof Integer && (Integer) done == height) {
            return;
        }
        int old = done instanceof Integer ? (Integer) done : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows with the padding, so the content keeps its room; MATCH_PARENT
        // and WRAP_CONTENT are negative and are left alone.
        if (lp != null && lp.height > 0) {
            lp.height += height - old;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height - old,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(TAG_PADDED, height);
    }

    private static void marginTop(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The tag check makes the margin apply once per view. The 0 stored below stops a second
        // margin, and padTop reads that 0 as no padding added yet.
        if (lp instanceof ViewGroup.MarginLayoutParams && view.getTag(TAG_PADDED) == null) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight(context);
            view.setLayoutParams(lp);
            view.setTag(TAG_PADDED, 0);
        }
    }

    /** Pads the view by the system bars' insets as they are dispatched (edge-to-edge windows). */
    private static void padBySystemBars(View view) {
        if (view == null) {
            return;
        }
        // The padding is captured once, before any dispatch, so each dispatch sets original plus
        // inset instead of stacking insets. For example, an original top of 8 and a 66 inset give
        // 74 every time.
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            int insetTop;
            int insetBottom;
            // From API 30 (R) the system bar insets are read through the Insets type; older
            // systems use the system window inset getters. Left and right insets are not applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
                insetTop = bars.top;
                insetBottom = bars.bottom;
            } else {
                insetTop = insets.getSystemWindowInsetTop();
                insetBottom = insets.getSystemWindowInsetBottom();
            }
            v.setPadding(left, top + insetTop, right, bottom + insetBottom);
            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });
        // Asks for a new dispatch, so the listener runs even if insets were already dispatched to
        // this view.
        view.requestApplyInsets();
    }

    // ------------------------------------------------------------------ transparent status bar

    public static void immerse(Context context) {
        // Each method from here down to applyTransparentStatusBar is another name for
        // transparentStatusBar.
        transparentStatusBar(context);
    }

    public static void immersive(Context context) {
        transparentStatusBar(context);
    }

    public static void setImmersive(Context context) {
        transparentStatusBar(context);
    }

    public static void setStatusBarTranslucent(Context context) {
        transparentStatusBar(context);
    }

    public static void setStatusBarTransparent(Context context) {
        transparentStatusBar(context);
    }

    public static void setTranslucent(Context context) {
        transparentStatusBar(context);
    }

    public static void setTranslucentStatus(Context context) {
        transparentStatusBar(context);
    }

    public static void setTransparent(Context context) {
        transparentStatusBar(context);
    }

    public static void setTransparentBar(Context context) {
        transparentStatusBar(context);
    }

    public static void setTransparentStatusBar(Context context) {
        transparentStatusBar(context);
    }

    public static void applyTransparentStatusBar(Context context) {
        transparentStatusBar(context);
    }

    /** The main screens: content under a transparent status bar. */
    public static void initStatusBar(Context context) {
        transparentStatusBar(context);
    }

    /** A white title bar under a transparent status bar: dark icons. */
    public static void setStatusBar(Context context) {
        transparentStatusBar(context);
        statusIcons(context, true);
    }

    /** Lets the content use the display cutout's edge. */
    public static void adaptNotch(Context context) {
        Activity activity = activity(context);
        // layoutInDisplayCutoutMode exists from API 28 (P). SHORT_EDGES lets the window extend
        // into the cutout on the short edges, in portrait and in landscape.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
    }

    // ------------------------------------------------------------------ icons

    /** A light bar: dark icons. */
    public static void setLightMode(Context context) {
        // The methods down to setDarkIcons all set the light-bar bit, giving dark icons; the group
        // from setDarkMode to setLightIcons clears it.
        statusIcons(context, true);
    }

    public static void setLightStatusBar(Context context) {
        statusIcons(context, true);
    }

    public static void applyLightStatusBar(Context context) {
        statusIcons(context, true);
    }

    public static void setStatusBarLightMode(Context context) {
        statusIcons(context, true);
    }

    public static void applyStatusBarMode(Context context) {
        statusIcons(context, true);
    }

    public static void setLightStatusIcons(Context context) {
        statusIcons(context, true);
    }

    public static void setDarkIcons(Context context) {
        statusIcons(context, true);
    }

    /** A dark bar: light icons. */
    public static void setDarkMode(Context context) {
        statusIcons(context, false);
    }

    public static void darkMode(Context context) {
        statusIcons(context, false);
    }

    public static void applyDarkStatusBar(Context context) {
        statusIcons(context, false);
    }

    public static void setDarkStatusIcons(Context context) {
        statusIcons(context, false);
    }

    public static void setLightIcons(Context context) {
        statusIcons(context, false);
    }

    /**
     * These are the navigation bar counterparts, and they do nothing below API 26.
     */
    public static void setDarkNavIcons(Context context) {
        navIcons(context, true);
    }

    public static void setLightNavIcons(Context context) {
        navIcons(context, false);
    }

    // ------------------------------------------------------------------ colours

    public static void setStatusBarColor(Context context, int color) {
        statusBarColor(context, color);
    }

    public static void setColor(Context context, int color) {
        statusBarColor(context, color);
    }

    /** Status and navigation bar in one colour. */
    public static void setBarColor(Context context, int color) {
        // statusBarColor has already set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the navigation
        // bar colour also needs; without an activity both steps do nothing.
        statusBarColor(context, color);
        Activity activity = activity(context);
        if (activity != null) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    // ------------------------------------------------------------------ views under the bar

    public static void setStatusBarPadding(View view, Context context) {
        // The methods down to fitStatusBar are aliases of padTop; the four after them also make
        // the status bar transparent first.
        padTop(view, context);
    }

    public static void addStatusBarPadding(View view, Context context) {
        padTop(view, context);
    }

    public static void fitStatusBarPadding(View view, Context context) {
        padTop(view, context);
    }

    public static void applyTitleBarPadding(View view, Context context) {
        padTop(view, context);
    }

    public static void setTitleBarPadding(View view, Context context) {
        padTop(view, context);
    }

    public static void setPaddingTop(View view, Context context) {
        padTop(view, context);
    }

    public static void fitStatusBar(View view, Context context) {
        padTop(view, context);
    }

    /** A title bar under a transparent status bar. */
    public static void fitTitleBar(View view, Context context) {
        transparentStatusBar(context);
        padTop(view, context);
    }

    public static void adaptTitleBar(View view, Context context) {
        transparentStatusBar(context);
        padTop(view, context);
    }

    public static void adjustTitleBar(View view, Context context) {
        transparentStatusBar(context);
        padTop(view, context);
    }

    public static void setTitleBar(View view, Context context) {
        transparentStatusBar(context);
        padTop(view, context);
    }

    public static void setStatusBarMargin(View view, Context context) {
        // Pushes the view down by a margin instead of padding, so its own background does not
        // extend under the bar.
        marginTop(view, context);
    }

    // ------------------------------------------------------------------ edge to edge

    public static void applySystemBarInsets(View view, Context context) {
        // The context argument is not used, because the insets come from the dispatch itself.
        padBySystemBars(view);
    }

    public static void adaptViewToInsets(View view, Context context) {
        padBySystemBars(view);
    }

    /** An edge-to-edge light screen: transparent bars, dark icons. */
    public static void setSystemBarStyle(Context context) {
        transparentStatusBar(context);
        statusIcons(context, true);
        navIcons(context, true);
    }

    public static void adaptActivityToInsets(Context context) {
        setSystemBarStyle(context);
    }

    public static void adaptEdgeToEdge(Context context) {
        Activity activity = activity(context);
        if (activity == null) {
            return;
        }
        setSystemBarStyle(context);
        // The content frame that holds the activity's layout is padded by both bars' insets. The
        // layout then sits between the bars while the window draws edge to edge.
        View content = activity.findViewById(android.R.id.content);
        padBySystemBars(content);
    }

    // ------------------------------------------------------------------ app state

    public static boolean isAppForeground() {
        return AppUtils.isAppForeground();
    }

    public static boolean isAppRunning() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // The app counts as running when one listed process has the package name as its process
        // name. A null service or a null list gives false.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String pkg = Utils.getApp().getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (pkg.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        // isInteractive is true while the device is awake for use; a missing service gives false.
        return pm != null && pm.isInteractive();
    }
}
