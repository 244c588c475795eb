/*
 * Handles the positive button of the dialog from JsBridge.handleEmptyAllAnswers. It asks the
 * bridge's current host to clear all answers, then reports the dialog click to the click tracker.
 */
package com.zalbera.jjrb.mvp.ui.news;

import android.content.DialogInterface;

import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * {@link JsBridge#handleEmptyAllAnswers} 弹窗的确定按钮监听，通知 HostCallback 清空答案。
 */
class ClearAnswersClickListener implements DialogInterface.OnClickListener {
    final JsBridge bridge;

    ClearAnswersClickListener(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    @QtDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        // Release can set the bridge's listener to null while the dialog is still open, so the
        // field is checked here. The click is tracked either way.
        if (bridge.listener != null) {
            bridge.listener.onClearAllAnswers();
        }
        ClickTracker.trackDialog(dialog, which);
    }
}
