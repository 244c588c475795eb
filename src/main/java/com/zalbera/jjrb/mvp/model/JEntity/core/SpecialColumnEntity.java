package com.zalbera.jjrb.mvp.model.JEntity.core;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One column of a special topic: its title, the first news of it and how many news it has in all
 * (the rest come from special/columnNewsList).
 */
public class SpecialColumnEntity implements Serializable {
    private long id;
    private String title;
    private int newsNum;
    private List<NoahNewsEntity> news;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public List<NoahNewsEntity> getNews() {
        return news;
    }

    public void setNews(List<NoahNewsEntity> news) {
        this.news = news;
    }
}
