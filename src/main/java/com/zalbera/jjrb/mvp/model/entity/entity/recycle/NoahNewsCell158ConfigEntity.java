/*
 * Holds four spacing values for one news cell: the title's top offset, the gap from the title to
 * the bottom view, the bottom view's bottom space and a line's top offset. Every field is an int
 * that starts at 0 and is read and written only through its own getter and setter.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell158ConfigEntity {

    private int bottomViewBottomSpace;
    private int lineTopSpace;
    private int titleBottomViewSpace;
    private int titleTopSpace;

    public int getBottomViewBottomSpace() {
        return bottomViewBottomSpace;
    }

    public int getLineTopSpace() {
        return lineTopSpace;
    }

    public int getTitleBottomViewSpace() {
        return titleBottomViewSpace;
    }

    public int getTitleTopSpace() {
        return titleTopSpace;
    }

    public void setBottomViewBottomSpace(int bottomViewBottomSpace) {
        this.bottomViewBottomSpace = bottomViewBottomSpace;
    }

    public void setLineTopSpace(int lineTopSpace) {
        this.lineTopSpace = lineTopSpace;
    }

    public void setTitleBottomViewSpace(int titleBottomViewSpace) {
        this.titleBottomViewSpace = titleBottomViewSpace;
    }

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }
}
