/*
 * Holds spacing values for one news cell layout with a title, a summary and a bottom view, plus a
 * line offset and a summaryLine value. Unlike the other cell classes here, it has no picture
 * fields. Setters store values unchanged and getters return them.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell112ConfigEntity {
    private int titleTopSpace;
    private int titleSummarySpace;
    /**
     * Stored with no range check, so it reads 0 when unset and a negative value passes through
     * unchanged.
     */
    private int summaryLine;
    private int summaryBottomViewSpace;
    private int bottomViewBottomSpace;
    /**
     * Defaults to 0 like every other field here, since the class has no constructor that sets
     * starting values.
     */
    private int lineTopSpace;

    public int getBottomViewBottomSpace() {
        return bottomViewBottomSpace;
    }

    public int getLineTopSpace() {
        return lineTopSpace;
    }

    public int getSummaryBottomViewSpace() {
        return summaryBottomViewSpace;
    }

    public int getSummaryLine() {
        return summaryLine;
    }

    public int getTitleSummarySpace() {
        return titleSummarySpace;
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

    public void setSummaryBottomViewSpace(int summaryBottomViewSpace) {
        this.summaryBottomViewSpace = summaryBottomViewSpace;
    }

    public void setSummaryLine(int summaryLine) {
        this.summaryLine = summaryLine;
    }

    public void setTitleSummarySpace(int titleSummarySpace) {
        this.titleSummarySpace = titleSummarySpace;
    }

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }
}
