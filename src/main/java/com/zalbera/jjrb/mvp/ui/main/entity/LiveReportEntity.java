/*
 * Extends the live report entity with a video time string, exposed through a plain getter and
 * setter.
 */
package com.zalbera.jjrb.mvp.ui.main.entity;

import com.dravator.live.entity.NoahLiveReportEntity;

public class LiveReportEntity extends NoahLiveReportEntity {

    public String videoTime;

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
