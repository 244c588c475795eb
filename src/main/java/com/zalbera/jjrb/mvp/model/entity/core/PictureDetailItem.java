/*
 * Describes one picture in a gallery: its caption text, a small image link, its pixel width and
 * height, and a height-to-width ratio that the getter calculates from those two dimensions.
 */
package com.zalbera.jjrb.mvp.model.entity.core;

public class PictureDetailItem {

    private String descriptor;
    private String smallImageLink;
    private int wide;//字段名称以后台名称字段为主
    private int high;
    private float heigt2Width;

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }



    public String getSmallImageLink() {
        return smallImageLink;
    }

    public void setSmallImageLink(String smallImageLink) {
        this.smallImageLink = smallImageLink;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    /**
     * Casting high to float before the division avoids integer truncation: high 1080 and wide 1920
     * give 0.5625. A zero in either value returns 1, a square shape, instead of dividing by zero
     * or returning 0.
     */
    public float getHeigt2Width() {
        if(wide==0||high==0){
            return 1;
        }
        return (float) high/wide;
    }

    public void setHeigt2Width(float heigt2Width) {
        this.heigt2Width = heigt2Width;
    }
}
