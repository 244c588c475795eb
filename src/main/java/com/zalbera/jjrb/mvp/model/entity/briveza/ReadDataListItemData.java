package com.zalbera.jjrb.mvp.model.entity.briveza;

import java.util.List;

/**
 * One page (edition sheet) of the newspaper as newspaper/getEdition returns it: the page id, its
 * number and name ("01" / "要闻"), the page image, and the page's articles, each with the area of
 * the image it covers.
 */
public class ReadDataListItemData {

    private String id;
    private String pageNumber;
    private String pageName;
    private String pageImage;
    private List<AreaItemData> newsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageImage() {
        return pageImage;
    }

    public void setPageImage(String pageImage) {
        this.pageImage = pageImage;
    }

    public List<AreaItemData> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<AreaItemData> newsList) {
        this.newsList = newsList;
    }
}
