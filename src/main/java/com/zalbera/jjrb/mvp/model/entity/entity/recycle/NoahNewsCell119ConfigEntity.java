/*
 * Holds seven layout values for a news cell with a picture, a title and a bottom view: picture
 * margins, top offset and scale; the title-to-picture and title-to-bottom-view gaps; and the
 * bottom view's height. Each getter returns its field and each setter overwrites it, with no
 * checks.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell119ConfigEntity {

    private int bottomViewHeight;
    private int picLeftSpace;
    private int picRightSpace;
    /**
     * picScale is a double that starts at 0.0 and can hold fractions such as 0.75, while the six
     * int fields start at 0.
     */
    private double picScale;
    private int picTopSpace;
    private int titleBottomViewSpace;
    private int titlePicSpace;

    public int getBottomViewHeight() {
        return bottomViewHeight;
    }

    public int getPicLeftSpace() {
        return picLeftSpace;
    }

    public int getPicRightSpace() {
        return picRightSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicTopSpace() {
        return picTopSpace;
    }

    public int getTitleBottomViewSpace() {
        return titleBottomViewSpace;
    }

    public int getTitlePicSpace() {
        return titlePicSpace;
    }

    public void setBottomViewHeight(int bottomViewHeight) {
        this.bottomViewHeight = bottomViewHeight;
    }

    public void setPicLeftSpace(int picLeftSpace) {
        this.picLeftSpace = picLeftSpace;
    }

    public void setPicRightSpace(int picRightSpace) {
        this.picRightSpace = picRightSpace;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicTopSpace(int picTopSpace) {
        this.picTopSpace = picTopSpace;
    }

    public void setTitleBottomViewSpace(int titleBottomViewSpace) {
        this.titleBottomViewSpace = titleBottomViewSpace;
    }

    public void setTitlePicSpace(int titlePicSpace) {
        this.titlePicSpace = titlePicSpace;
    }
}
