/*
 * Groups four separate lists of NoahNewsEntity items, each with its own getter and setter and no
 * logic. Getters return the held list itself, so a change a caller makes to it shows up here. Any
 * list never set is null rather than empty.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import java.util.List;

public class VideoEntity {
    /**
     * The four lists are independent; nothing here keeps the same item out of more than one of
     * them.
     */
    private List<NoahNewsEntity> carouselList;
    private List<NoahNewsEntity> recommendList;
    private List<NoahNewsEntity> topList;
    private List<NoahNewsEntity> videoList;

    public List<NoahNewsEntity> getCarouselList() {
        return carouselList;
    }

    public List<NoahNewsEntity> getRecommendList() {
        return recommendList;
    }

    public List<NoahNewsEntity> getTopList() {
        return topList;
    }

    public List<NoahNewsEntity> getVideoList() {
        return videoList;
    }

    public void setCarouselList(List<NoahNewsEntity> carouselList) {
        this.carouselList = carouselList;
    }

    public void setRecommendList(List<NoahNewsEntity> recommendList) {
        this.recommendList = recommendList;
    }

    public void setTopList(List<NoahNewsEntity> topList) {
        this.topList = topList;
    }

    public void setVideoList(List<NoahNewsEntity> videoList) {
        this.videoList = videoList;
    }
}
