/*
 * Callback interface for video player events: play taps with their URL, pauses and playback
 * completion.
 */
package com.ixbero.noah.listener;

public interface NoahVideoPlayerStatusListener {

    void playClick(String url);

    void videoPause();

    void videoPauseFullScreen();

    void autoComplete();
}
