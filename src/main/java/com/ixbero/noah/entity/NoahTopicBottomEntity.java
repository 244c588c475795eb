/*
 * Stores the inner vertical spacing and height of a topic bottom area as plain ints, both 0 until
 * set.
 */
package com.ixbero.noah.entity;

public class NoahTopicBottomEntity {

    private int bottomInsideSpace;  // 底部内部上下间距
    private int bottomHeight;  // 底部高度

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

    @Override
    public String toString() {
        return "NoahTopicBottomEntity{" +
                "bottomInsideSpace=" + bottomInsideSpace +
                ", bottomHeight=" + bottomHeight +
                '}';
    }
}
