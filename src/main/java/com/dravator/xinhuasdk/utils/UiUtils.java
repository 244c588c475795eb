package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dravator.xinhuasdk.base.BaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * 框架相关的界面工具。
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * The framework's root graph, held by the Application. The Application must implement
     * {@link BaseApplication}, as HBaseApplication does.
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context, "context == null");
        Context application = context.getApplicationContext();
        Preconditions.checkState(application instanceof BaseApplication,
                "%s does not implement %s", application, BaseApplication.class.getName());
        return ((BaseApplication) application).getAppComponent();
    }

    /**
     * 短时显示文字，同 {@link HToast#show(CharSequence)}。
     */
    public static void showText(String text) {
        HToast.show(text);
    }

    /**
     * Starts the Intent from the activity on top, see {@link ActivityUtils#startActivity(Intent)}.
     */
    public static void startActivity(Intent intent) {
        ActivityUtils.startActivity(intent);
    }

    /**
     * Same as {@link DensityUtils#hideSoftInput(Context, View)}.
     */
    public static void hideSoftInput(Context context, View view) {
        DensityUtils.hideSoftInput(context, view);
    }

    /**
     * Same as {@link DensityUtils#dp2px(Context, float)}.
     */
    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }
}
