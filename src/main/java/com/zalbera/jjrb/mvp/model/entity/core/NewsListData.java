/*
 * Holds one news-list response as three separate lists of NewsData: the main list, the carousel
 * list and the topic list.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

import java.util.ArrayList;

public class NewsListData {

    /**
     * Plain field set and read through accessors; it stays null if never set.
     */
    private ArrayList<NewsData> data;
    /**
     * 轮播图
     */
    private ArrayList<NewsData> data_scroll;
    /**
     * 专题
     */
    private ArrayList<NewsData> data_topic;
    public ArrayList<NewsData> getData() {
        return data;
    }

    public ArrayList<NewsData> getData_scroll() {
        return data_scroll;
    }

    public ArrayList<NewsData> getData_topic() {
        return data_topic;
    }

    public void setData(ArrayList<NewsData> data) {
        this.data = data;
    }

    public void setData_scroll(ArrayList<NewsData> data_scroll) {
        this.data_scroll = data_scroll;
    }

    public void setData_topic(ArrayList<NewsData> data_topic) {
        this.data_topic = data_topic;
    }
}
