/*
 * Holds a NewsItem together with its id and topic, copied into plain fields at construction.
 * setTitle changes only the copied title and leaves the wrapped item's topic unchanged.
 */
package com.dravator.edpaper.main.model;

import net.dravator.mobile.model.common.NewsItem;

public class RollingModel
{
    public long id;
    public String title;
    public NewsItem data;

    public RollingModel(NewsItem newsItem)
    {
        this.id = newsItem.id;
        this.title = newsItem.topic;
        this.data = newsItem;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
