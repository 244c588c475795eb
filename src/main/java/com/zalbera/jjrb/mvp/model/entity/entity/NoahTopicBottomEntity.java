/*
 * Mutable holder for two int measurements of a bottom area, with plain accessors and no
 * validation; both fields read 0 until set.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

public class NoahTopicBottomEntity {

    /**
     * Prints both fields by name; for example, 4 and 20 give
     * NoahTopicBottomEntity{bottomInsideSpace=4, bottomHeight=20}.
     */
    @Override
    public String toString() {
        return "NoahTopicBottomEntity{" +
                "bottomInsideSpace=" + bottomInsideSpace +
                ", bottomHeight=" + bottomHeight +
                '}';
    }

    private int bottomInsideSpace;
    private int bottomHeight;//底部的高度

    public int getBottomHeight() {
        return bottomHeight;
    }

    public int getBottomInsideSpace() {
        return bottomInsideSpace;
    }


    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public void setBottomInsideSpace(int bottomInsideSpace) {
        this.bottomInsideSpace = bottomInsideSpace;
    }


}
