/*
 * Serializable record of one recorded video belonging to a live task: its cover, duration text,
 * size, source file URL and title. Because it is Serializable, LiveTaskDetailData can put a list
 * of these into a Parcel with writeList.
 */
package com.prirovel.push.mvp.model.entity;

import java.io.Serializable;

public class LiveRecordListData implements Serializable {
    private String coverUrl;        // 封面地址
    private String duration;        // 时长
    /**
     * Held as a long. This class fixes no unit for it, and 0 is also the unset default.
     */
    private long materialSize;      // 视频大小
    private String ossUrl;          // 视频源文件地址
    private String title;           // 标题

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDuration() {
        return duration;
    }

    public long getMaterialSize() {
        return materialSize;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMaterialSize(long materialSize) {
        this.materialSize = materialSize;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
