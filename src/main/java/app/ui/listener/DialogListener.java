package app.ui.listener;

/**
 * The host gets separate callbacks when the dialog appears and when it is dismissed.
 */
public interface DialogListener {

    /**
     * 当dialog 显示的回调
     */
    void onDialogShow();

    /**
     * 当dialog dismiss 的回调
     */
    void onDialogDismiss();
}
