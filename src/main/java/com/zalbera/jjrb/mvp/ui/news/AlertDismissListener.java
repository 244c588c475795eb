/*
 * Closes the one-button dialog built by JsBridge.handleAlert when its confirm button is tapped;
 * cancel does nothing, and neither callback uses the stored bridge reference.
 */
package com.zalbera.jjrb.mvp.ui.news;

import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;

/** {@link JsBridge#handleAlert} 用的 Dialog listener — 确定按钮立即关闭。 */
class AlertDismissListener implements CommonDialog.ConfirmDialogListener {
    final JsBridge bridge;
    final CommonDialog dialog;

    AlertDismissListener(JsBridge bridge, CommonDialog dialog) {
        this.bridge = bridge;
        this.dialog = dialog;
    }

    @Override
    public void onSure() {
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        // 不处理
    }
}
