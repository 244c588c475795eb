/*
 * Callbacks for a voice player's playback start, stop and close.
 */
package com.zalbera.jjrb.mvp.ui.speek;

public interface VoicePlayerClickListener {
    void onPlayStarted();

    void onPlayStopped();

    void onClose();
}
