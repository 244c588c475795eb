/*
 * Callbacks a video news item sends to its host: cover, item and play-button clicks, plus a
 * request to play the item in a given player at a list position.
 */
package com.zalbera.jjrb.mvp.ui.live.widget;

import android.view.View;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.ui.noah.widget.JJRBGSYVideoPlayer;

public interface VideoNewsListener {

    void onCoverClick(View v, NoahNewsEntity model);

    void onItemClick(View v, NoahNewsEntity model);

    void playVideo(NoahNewsEntity model, JJRBGSYVideoPlayer videoPlayer, int position);

    void onPlayButtonClick(View view, NoahNewsEntity model);
}
