/*
 * Request parameters for reporting an article: the report text, proof images, the reported
 * article's id, title and type, a paper-or-digital flag and a file type. Each field is a plain
 * property with a getter and a setter, layered on JBaseCommParam, whose constructor receives the
 * Context.
 */
package com.zalbera.jjrb.mvp.model.entity.tipoff;

import android.content.Context;

import com.zalbera.jjrb.mvp.model.JEntity.base.JBaseCommParam;

public class AddTipParams extends JBaseCommParam {
    /**
     * 举报内容
     */
    private String description;

    /**
     * 是否是纸质端,0数字端1纸质端
     */
    private int isPaper;

    /**
     * 举报凭证图片
     */
    private String picLists;

    /**
     * 被举报文章id
     */
    private String sourceId;

    /**
     * 被举报文章标题
     */
    private String sourceTitle;

    /**
     * 被举报文章类型
     */
    private int sourceType;
    /**
     * 文件类型，图片传2
     */
    private String type;

    public AddTipParams(Context context) {
        super(context);
    }

    public String getDescription() {
        return description;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public String getPicLists() {
        return picLists;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Per the field comment, 0 means the digital edition and 1 the paper one; the setter stores
     * any int without checking.
     */
    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    /**
     * Takes all proof images as one String; the shown code neither splits nor checks it.
     */
    public void setPicLists(String picLists) {
        this.picLists = picLists;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The file type is a String, so the value 2 named in the field comment is passed as text.
     */
    public void setType(String type) {
        this.type = type;
    }
}
