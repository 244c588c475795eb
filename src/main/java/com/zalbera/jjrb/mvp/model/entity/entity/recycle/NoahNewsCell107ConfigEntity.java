/*
 * Holds a style-107 cell's top and bottom margins, title-to-picture space and picture ratio,
 * stored and returned unchanged; unset values read 0 or 0.0.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

/**
 * 样式107的配置资源
 */

public class NoahNewsCell107ConfigEntity {

    private int topSpace;
    private int titlePicSpace;
    private double picScale;
    private int bottomSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getTitlePicSpace() {
        return titlePicSpace;
    }

    public int getTopSpace() {
        return topSpace;
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setTitlePicSpace(int titlePicSpace) {
        this.titlePicSpace = titlePicSpace;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }
}
