/*
 * Mutable holder for one index-list response: a time string plus carousel, top and regular lists
 * of NoahNewsEntity, each read and written through plain getters and setters with no checks.
 */
package com.zalbera.jjrb.mvp.model.JEntity.core;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import java.util.List;

/**
 * @packageName com.zalbera.jjrb.mvp.model.JEntity.core
 */
public class IndexListResult {
    private String currentTime;
    /**
     * The getters return the stored list object itself and the setters keep the caller's list as
     * given, so a change through either side shows up here; each list stays null until set.
     */
    private List<NoahNewsEntity> carouselList;
    private List<NoahNewsEntity> topList;
    private List<NoahNewsEntity> newsList;

    public List<NoahNewsEntity> getCarouselList() {
        return carouselList;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public List<NoahNewsEntity> getNewsList() {
        return newsList;
    }

    public List<NoahNewsEntity> getTopList() {
        return topList;
    }

    public void setCarouselList(List<NoahNewsEntity> carouselList) {
        this.carouselList = carouselList;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setNewsList(List<NoahNewsEntity> newsList) {
        this.newsList = newsList;
    }

    public void setTopList(List<NoahNewsEntity> topList) {
        this.topList = topList;
    }
}
