package com.zalbera.jjrb.mvp.model.entity.user.param;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseParam;

/**
 * product/checkPay: whether the user has paid (with points) for this e-paper article.
 */
public class CheckPayParam extends JBaseParam {

    private String newsId;

    public CheckPayParam(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsId() {
        return newsId;
    }
}
