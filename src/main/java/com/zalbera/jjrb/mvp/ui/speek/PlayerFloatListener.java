/*
 * Callback for a floating player's play-state changes and its closing.
 */
package com.zalbera.jjrb.mvp.ui.speek;

public interface PlayerFloatListener {
    void onPlayStateChanged(boolean isPlaying);
    void onClose();
}
