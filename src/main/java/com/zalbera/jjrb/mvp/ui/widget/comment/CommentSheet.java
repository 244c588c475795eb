/*
 * A BottomSheetDialog that resizes for the soft keyboard and can make the status bar translucent.
 * Once content is set, it hooks the sheet's BottomSheetBehavior. When the user drags the sheet to
 * hidden, the callback dismisses the dialog, resets the state to collapsed and hides the keyboard.
 */
package com.zalbera.jjrb.mvp.ui.widget.comment;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravator.xinhuasdk.utils.DensityUtils;

public class CommentSheet extends BottomSheetDialog {
    private boolean translucentStatus;
    private BottomSheetBehavior behavior;

    public CommentSheet(@NonNull Context context, boolean translucent) {
        super(context);
        this.translucentStatus = translucent;
        Window window = getWindow();
        if (window != null) {
            // ADJUST_RESIZE shrinks the window above the keyboard, and STATE_HIDDEN keeps the
            // keyboard closed when the dialog first appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            //设置状态栏透明
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

    }


    private void setupBehavior(final View contentView) {

        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // Works only after super.setContentView, which wraps the content in the dialog's
        // CoordinatorLayout container whose layout params carry the BottomSheetBehavior.
        behavior = (BottomSheetBehavior) params.getBehavior();

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    CommentSheet.this.dismiss();
                    // Resetting to collapsed after dismissal keeps the next show from reopening
                    // the sheet already in the hidden state.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    DensityUtils.hideSoftInput(getContext(), contentView);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void setContentView(View contentView) {
        // This call must come before setupBehavior, or contentView would have no parent to read
        // the behavior from.
        super.setContentView(contentView);

        setupBehavior(contentView);

    }

    @Override
    public void show() {
        super.show();

    }
}
