/*
 * Static helpers that fit an activity's views around the system bars. One helper grows a view's
 * layout height by the navigation bar inset. Another pads the content root by the status and
 * navigation bar insets. A third sets the status bar's icon colour and transparency. The two inset
 * helpers act only on API 35 and later: each snapshots the current height or padding once,
 * installs an insets listener that adds the inset to that snapshot, then requests insets,
 * deferring the request until attach if needed, so repeated dispatches replace the added amount
 * rather than stacking it.
 */
package com.lantavel.picture_edit.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsHelper {

    /**
     * 给 View 的高度加上导航栏高度
     *
     * @param view 需要应用 insets 的 View
     */
    public static void applyNavBarHeight(View view) {
        if (view == null) {
            return;
        }

        // Android 15+ 才需要处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Read once, before the listener is installed, so every later pass adds the inset to
            // this base. The measured height is the fallback only when there are no layout params;
            // it is 0 before layout. A non-positive base (0, MATCH_PARENT or WRAP_CONTENT) makes
            // the listener change nothing.
            int height = lp != null ? lp.height : view.getHeight();

            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                return adjustHeightForNavBar(height, v, insets);
            });

            // Without this request the listener would only run on the next inset dispatch.
            requestInsetsWhenAttached(view);
        }
    }

    /**
     * 设置状态栏：图标深色/浅色，以及是否透明（内容画到状态栏下）
     *
     * @param darkIcons   true 深色图标（浅色背景），false 浅色图标
     * @param transparent true 状态栏透明
     */
    public static void setStatusBarMode(Activity activity, boolean darkIcons, boolean transparent) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (transparent) {
            // Only the colour is cleared here; when transparent is false the current status bar
            // colour is kept.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // true gives dark icons, suited to a light status bar background.
        controller.setAppearanceLightStatusBars(darkIcons);
    }

    /**
     * 应用 edge-to-edge 的 padding（top + bottom）
     */
    public static void applyEdgeToEdgePadding(
            Activity activity,
            boolean applyTopPadding,
            boolean applyBottomPadding) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 只在 Android 15+ 处理 edge-to-edge
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        // 两个都不处理就直接返回
        if (!applyTopPadding && !applyBottomPadding) {
            return;
        }

        View rootView = getContentRoot(activity);
        if (rootView == null) {
            return;
        }

        // 保存原始 padding
        final int l = rootView.getPaddingLeft();
        final int t = rootView.getPaddingTop();
        final int r = rootView.getPaddingRight();
        final int b = rootView.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            return applyNavBarPadding(
                    applyTopPadding,
                    applyBottomPadding,
                    l, t, r, b,
                    v, insets);
        });

        requestInsetsWhenAttached(rootView);
    }

    /* ----------------- 内部方法 ----------------- */

    private static View getContentRoot(Activity activity) {
        // Returns the first child of the content frame, or the frame itself when it has no
        // children.
        ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (content != null && content.getChildCount() > 0) {
            return content.getChildAt(0);
        }
        return content;
    }

    private static WindowInsetsCompat adjustHeightForNavBar(
            int originalHeight,
            View view,
            WindowInsetsCompat insets) {

        Insets navInsets = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars());

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Example: a 56px view under a 48px navigation bar becomes 104px. The equality check skips
        // setLayoutParams, and the layout it triggers, when the height is already right.
        if (lp != null && originalHeight > 0) {
            int newHeight = originalHeight + navInsets.bottom;
            if (lp.height != newHeight) {
                lp.height = newHeight;
                view.setLayoutParams(lp);
            }
        }
        // Insets are returned unconsumed so child views still receive them.
        return insets;
    }

    private static WindowInsetsCompat applyNavBarPadding(
            boolean applyTopPadding,
            boolean applyBottomPadding,
            int originL,
            int originT,
            int originR,
            int originB,
            View view,
            WindowInsetsCompat insets) {

        Insets bottomInset = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars());

        Insets topInset = insets.getInsets(
                WindowInsetsCompat.Type.statusBars());

        // Left and right keep their originals. Example: original top 0 with a 24px status bar and
        // applyTopPadding gives top padding 24.
        view.setPadding(
                originL,
                originT + (applyTopPadding ? topInset.top : 0),
                originR,
                originB + (applyBottomPadding ? bottomInset.bottom : 0));

        return insets;
    }

    private static void requestInsetsWhenAttached(View view) {
        // A request made before attach has no window to dispatch from, so a one-shot listener
        // waits for attach instead.
        if (view.isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(
                    new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // Removed first so the request runs on the first attach only.
                            v.removeOnAttachStateChangeListener(this);
                            ViewCompat.requestApplyInsets(v);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
        }
    }
}
