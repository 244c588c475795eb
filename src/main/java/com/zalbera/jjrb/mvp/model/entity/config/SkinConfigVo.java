package com.zalbera.jjrb.mvp.model.entity.config;

import com.zalbera.jjrb.app.util.ColorParseUtils;

import java.io.Serializable;

/**
 * Skin configuration with background, logo and navigation colours and a pull-down image. The
 * colours are kept as raw strings and passed to ColorParseUtils.parseColor each time a getter is
 * called, with NO_COLOR (0) as the fallback value.
 */
public class SkinConfigVo implements Serializable {
    private static final int NO_COLOR = 0;
    /**
     * A fixed serialVersionUID keeps already serialized instances readable after compatible
     * changes to the class. Changing it breaks deserialization of saved data.
     */
    private static final long serialVersionUID = 2828573886691557764L;
    /**
     * Package-private, so classes in the same package can set these directly without going through
     * the setters.
     */
    String backgroundColor;
    String dragDownImg;
    String logoColor;
    String navigationColor;

    /**
     * Prints the raw strings rather than the parsed colour ints.
     */
    @Override
    public String toString() {
        return "SkinConfigVo{" +
                "dragDownImg='" + dragDownImg + '\'' +
                ", logoColor='" + logoColor + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", navigationColor='" + navigationColor + '\'' +
                '}';
    }

    public int getBackgroundColor() {
        return ColorParseUtils.parseColor(backgroundColor, NO_COLOR);
    }

    public String getDragDownImg() {
        return dragDownImg;
    }

    public int getLogoColor() {
        return ColorParseUtils.parseColor(logoColor, NO_COLOR);
    }

    public int getNavigationColor() {
        return ColorParseUtils.parseColor(navigationColor, NO_COLOR);
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDragDownImg(String dragDownImg) {
        this.dragDownImg = dragDownImg;
    }

    public void setLogoColor(String logoColor) {
        this.logoColor = logoColor;
    }

    public void setNavigationColor(String navigationColor) {
        this.navigationColor = navigationColor;
    }


}
