/*
 * Pairs a video id with a credits amount on top of the Context-built JBaseCommParam, for a video
 * payment request.
 */
package com.zalbera.jjrb.mvp.model.entity.user.param;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class VideoPayParam extends JBaseCommParam {

    private long videoId;
    /**
     * Both fields are long and default to 0. Nothing here checks that credits is positive or
     * matches the video.
     */
    private long credits;

    public VideoPayParam(Context context) {
        super(context);
    }

    public long getCredits() {
        return credits;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
}
