/*
 * Holds a style-106 cell's top and bottom margins, picture-to-title space and picture aspect
 * ratio, each stored and returned unchanged with no checks; unset values read 0 or 0.0.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

/**
 * 样式106配置信息
 */

public class NoahNewsCell106ConfigEntity {
    private int topSpace;
    private double picScale;//宽高比
    private int picTitleSpace;
    private int bottomSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicTitleSpace() {
        return picTitleSpace;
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

    public void setPicTitleSpace(int picTitleSpace) {
        this.picTitleSpace = picTitleSpace;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }
}
