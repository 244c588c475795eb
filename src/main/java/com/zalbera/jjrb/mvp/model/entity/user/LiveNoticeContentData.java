/*
 * Three text fields, live, report and time, stored and returned exactly as given.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class LiveNoticeContentData {
    private String live;
    private String report;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Declared after its getter and setter; in Java this position changes nothing about how the
     * field behaves.
     */
    private String time;

    public String getLive() {
        return live;
    }

    public String getReport() {
        return report;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
