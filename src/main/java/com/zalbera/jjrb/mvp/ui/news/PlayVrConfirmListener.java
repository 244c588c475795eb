/*
 * Answers the mobile-network warning shown by JsBridge.handlePlayVrFull. Cancel just closes the
 * dialog; confirm allows mobile playback in PlayerSettings, closes the dialog and opens the VR
 * player for the stored URL.
 */
package com.zalbera.jjrb.mvp.ui.news;

import com.zalbera.jjrb.mvp.ui.noah.widget.WifiDialog;
import com.dravator.edpaper.vrplay.PlayerFragmentAcivity;
import com.dravator.gsyplayer.PlayerSettings;

/** {@link JsBridge#handlePlayVrFull} 建構的 PlayVR 確認對話框回呼。 */
class PlayVrConfirmListener implements WifiDialog.WifiDialogListener {
    final JsBridge bridge;
    final WifiDialog dialog;
    final String url;

    PlayVrConfirmListener(JsBridge bridge, WifiDialog dialog, String url) {
        this.bridge = bridge;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }

    @Override
    public void confirm() {
        // The permission is saved first, so later VR requests skip the warning, because
        // handlePlayVrFull asks only while mobile play is not allowed.
        PlayerSettings.setMobilePlayAllowed(true);
        dialog.dismiss();
        PlayerFragmentAcivity.show(bridge.context, url);
    }
}
