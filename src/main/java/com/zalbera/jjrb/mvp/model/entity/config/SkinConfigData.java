/*
 * Holds a skin's background colour, logo colour and pull-down image as strings. The two colour
 * getters turn the strings into Android colour ints. For example, "#FF0000" gives 0xFFFF0000. An
 * empty, null or unparseable string gives 0.
 */
package com.zalbera.jjrb.mvp.model.entity.config;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

public class SkinConfigData implements Serializable {
    private String bgColor; //背景颜色
    private String dragDownImg; //下拉图片
    private String logoColor;

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot read, and the catch turns
     * that into 0. 0 is also the value of a fully transparent "#00000000", so callers cannot tell
     * it apart from a missing colour.
     */
    public int getBgColor() {
        if (!TextUtils.isEmpty(this.bgColor)) {
            try {
                return Color.parseColor(this.bgColor);
            } catch (Exception unused) {
                return 0;
            }
        }
        return 0;
    }

    public String getDragDownImg() {
        return this.dragDownImg;
    }

    public int getLogoColor() {
        if (!TextUtils.isEmpty(this.logoColor)) {
            try {
                return Color.parseColor(this.logoColor);
            } catch (Exception unused) {
                return 0;
            }
        }
        return 0;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDragDownImg(String dragDownImg) {
        this.dragDownImg = dragDownImg;
    }

    public void setLogoColor(String logoColor) {
        this.logoColor = logoColor;
    }
}
