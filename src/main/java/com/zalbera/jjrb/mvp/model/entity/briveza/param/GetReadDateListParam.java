/*
 * Request parameter object that adds one date string, newsDate, to the fields inherited from
 * JBaseParam.
 */
package com.zalbera.jjrb.mvp.model.entity.briveza.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * 阅读
 * 阅读历史日期列表
 */
public class GetReadDateListParam extends JBaseParam {
    private String newsDate;

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }
}
