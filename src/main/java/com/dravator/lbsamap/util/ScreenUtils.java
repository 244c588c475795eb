/*
 * Static helpers for display metrics, dp/sp/px conversion, status bar height and the soft
 * keyboard. Most methods fetch fresh DisplayMetrics from the WindowManager on every call through
 * getDisplayMetrics. Only getDensity caches, in the public static cachedDensity field, which is
 * filled on first use and shared by all callers. The private constructor keeps the class from
 * being instantiated.
 */
package com.dravator.lbsamap.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

@TargetApi(14)
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Zero means nothing is cached yet; because the field is public, resetting it to 0 makes the
     * next getDensity call reread the density.
     */
    public static float cachedDensity = 0;


    /**
     * 将dp转换为px
     */
    public static float dpToPx(Context context, float valueDp) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Multiplies by density; for example, 16dp at density 2.0 gives 32px.
        return valueDp * metrics.density;
    }

    /**
     * 当前设备的屏幕密度
     */
    public static float getDensity(Context context) {
        // Only the first call with a zero cache reads the metrics; later calls return the stored
        // value even if a different context is passed.
        if (cachedDensity == 0) {
            cachedDensity = getDisplayMetrics(context).density;
        }
        return cachedDensity;
    }

    /**
     * 获取屏幕的一些基本信息
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the area available to the app, which can be smaller than the full
        // panel; getScreenSize looks further for the real size.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics;
    }

    /**
     * 获取屏幕尺寸
     */
    public static int[] getScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int widthPx = metrics.widthPixels;
        int heightPx = metrics.heightPixels;

        //includes window decorations (statusbar bar/menu bar)
        try {
            Point realSize = new Point();
            // getRealSize is invoked by reflection; if the call fails, the exception is swallowed
            // and the getMetrics width and height are returned instead.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            widthPx = realSize.x;
            heightPx = realSize.y;
        } catch (Exception ignored) {
        }

        return new int[]{widthPx, heightPx};
    }

    /**
     * 屏幕高度
     */
    public static float getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 屏幕宽度
     */
    public static float getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        try {
            // Looks up the internal status_bar_height dimension id by reflection; any failure
            // prints the stack trace and returns 0 instead of throwing.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field's value is the resource id; it is turned into a string and parsed back to
            // an int before resolving the pixel size.
            int id = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View editText) {
        if (null == editText) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view has already returned early; here the hide request is sent only while the
        // input method reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 将px转换为dp
     */
    public static float pxToDp(Context context, float valuePx) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return valuePx / metrics.density;
    }

    /**
     * 将px转换为sp
     */
    public static float pxToSp(Context context, float valuePx) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // The quotient is cast to int before being returned as float, so fractions are dropped:
        // 25px at scaledDensity 2.0 gives 12.0, not 12.5.
        return (int) (valuePx / metrics.scaledDensity);
    }

    public static void setAdjustResizeMode(Dialog dialog) {
        // Sets the dialog window's soft input state to visible; getWindow() must already return a
        // window, or this call throws.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 将sp转换为px
     */
    public static float spToPx(Context context, float valueSp) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return valueSp * metrics.scaledDensity;
    }

    /**
     * 打开或关闭键盘
     */

    public static void toggleKeyboard(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the keyboard's visibility, showing it when hidden and hiding it when shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
