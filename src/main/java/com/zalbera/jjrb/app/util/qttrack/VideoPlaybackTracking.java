/*
 * Resumes the video playback sessions kept by TrackingHelper, but only when the player that
 * GSYVideoManager currently holds as its listener is a GSYVideoView in the playing state.
 */
package com.zalbera.jjrb.app.util.qttrack;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * Utility helpers for video playback tracking.
 */
public final class VideoPlaybackTracking {

    private VideoPlaybackTracking() {
    }

    private static boolean isCurrentPlayerPlaying() {
        GSYMediaPlayerListener listener = GSYVideoManager.instance().listener();
        // Any other listener, including null, fails the instanceof test and counts as not playing.
        if (listener instanceof GSYVideoView) {
            GSYVideoView videoView = (GSYVideoView) listener;
            // state 2: playing
            return videoView.getCurrentState() == 2;
        }
        return false;
    }

    public static void resumeIfPlayerPlaying() {
        if (isCurrentPlayerPlaying()) {
            TrackingHelper.resumeVideoPlaybackSessions();
        }
    }
}
