package app.ui.listener;

/**
 * Same as DialogListener, but only for the settings dialog on the right.
 */
public interface SettingDialogListener {
    /**
     * 当设置弹框 显示的回调
     */
    void onSettingRightDialogShow();

    /**
     * 当设置弹框 dismiss 的回调
     */
    void onSettingRightDialogDismiss();
}
