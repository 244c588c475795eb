/*
 * Sends the button chosen in the dialog from JsBridge.handleConfirm back to the page. Cancel sends
 * the request's cancel value and sure sends its sure value, both through
 * JsBridge.dispatchConfirmValue.
 */
package com.zalbera.jjrb.mvp.ui.news;

import com.zalbera.jjrb.mvp.model.entity.json.JsonConfirmInfo;
import com.zalbera.jjrb.mvp.ui.widget.dialog.CommonDialog;

/** {@link JsBridge#handleConfirm} 建構的 Dialog listener — 转發各按鈕的確認值。 */
class ConfirmDialogListener implements CommonDialog.ConfirmDialogListener {
    final JsBridge bridge;
    final JsonConfirmInfo info;

    ConfirmDialogListener(JsBridge bridge, JsonConfirmInfo info) {
        this.bridge = bridge;
        this.info = info;
    }

    @Override
    public void onCancel() {
        bridge.dispatchConfirmValue(info.getCancelValue());
    }

    @Override
    public void onSure() {
        bridge.dispatchConfirmValue(info.getSureValue());
    }
}
