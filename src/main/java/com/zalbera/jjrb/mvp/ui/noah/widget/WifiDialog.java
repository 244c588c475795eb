/*
 * Shows a centered dialog built from the dialog_custom_wifi layout, with cancel and confirm
 * buttons, sized to the screen width minus 40dp. Each button calls the WifiDialogListener if one
 * is set and then reports the click to the tracker. Neither handler dismisses the dialog itself.
 */
package com.zalbera.jjrb.mvp.ui.noah.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zalbera.jjrb.R;
import com.dravator.xinhuasdk.utils.DensityUtils;

/**
 * 带取消与确认按钮的对话框
 */
public class WifiDialog extends Dialog {

    private WifiDialogListener callback;
    private Context context;

    public WifiDialog(@NonNull Context context) {
        this(context,R.style.user_default_dialog);
    }

    public void setCallback(WifiDialogListener callback) {
        this.callback = callback;
    }

    public WifiDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;
        // Content and window size are set during construction, so the dialog can be shown right
        // after it.
        initView();
    }

    private void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.dialog_custom_wifi);

        window.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        window.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);

        WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog显示的位置
        params.width = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,40.0F));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @QtDataInstrumented
    private void onCancelClick(View v) {
        // callback is read at click time, so setCallback may come after construction; without a
        // callback the click is only tracked.
        if (callback == null) {
            ClickTracker.trackViewOnClick(v);
            return;
        }
        callback.cancel();
        ClickTracker.trackViewOnClick(v);
    }

    @QtDataInstrumented
    private void onConfirmClick(View v) {
        if (callback == null) {
            ClickTracker.trackViewOnClick(v);
            return;
        }
        callback.confirm();
        ClickTracker.trackViewOnClick(v);
    }

    public interface WifiDialogListener {
        void confirm();

        void cancel();
    }
}
