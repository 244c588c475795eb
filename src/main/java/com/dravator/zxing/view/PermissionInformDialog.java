/*
 * A title-less dialog that fills its layout's two text views with the given title and message. Its
 * window is placed at the top at full width and does not dim the screen behind it.
 */
package com.dravator.zxing.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.zxing.R;

/**
 * The note shown at the top while the system asks for a permission: why the scan screen needs it.
 */
public class PermissionInformDialog extends Dialog {

    private final String title;
    private final String message;

    public PermissionInformDialog(@NonNull Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dravator_zxing_permission_inform);
        ((TextView) findViewById(R.id.tv_inform_title)).setText(title);
        ((TextView) findViewById(R.id.tv_inform_content)).setText(message);
        Window window = getWindow();
        if (window != null) {
            // Full width at the top with no dimming, so the screen behind stays visible.
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Touches outside the dialog do not close it, but the back key still cancels it, since the
        // dialog stays cancelable.
        setCanceledOnTouchOutside(false);
    }
}
