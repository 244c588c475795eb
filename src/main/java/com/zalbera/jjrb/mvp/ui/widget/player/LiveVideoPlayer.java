/*
 * Uses the live video layout for the shared player and can force the action-bar flag when
 * fullscreen state is applied.
 */
package com.zalbera.jjrb.mvp.ui.widget.player;

import android.content.Context;
import android.util.AttributeSet;

import com.zalbera.jjrb.R;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;

public class LiveVideoPlayer extends JJRBGSYVideoPlayer {

    /**
     * When true, the action-bar flag is forced on for any fullscreen change made while this player
     * is not already fullscreen.
     */
    private boolean reportList;

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideoPlayer(Context context) {
        super(context);
    }

    @Override
    protected void applyFullscreenState(LiveGSYVideoPlayer videoPlayer, boolean actionBar) {
        // Example: with reportList true and mIfCurrentIsFullscreen false, a call passing actionBar
        // false reaches the base with true. Otherwise the argument passes through unchanged.
        if (reportList && !mIfCurrentIsFullscreen) {
            actionBar = true;
        }
        super.applyFullscreenState(videoPlayer, actionBar);
    }

    public void setReportList(boolean reportList) {
        this.reportList = reportList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_video;
    }

}
