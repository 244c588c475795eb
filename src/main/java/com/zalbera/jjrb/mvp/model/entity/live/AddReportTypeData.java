package com.zalbera.jjrb.mvp.model.entity.live;

/**
 * One kind of on-site report a reporter can add (text, pictures, video, ...): its name, its icon
 * (a drawable resource) and its type code.
 */
public class AddReportTypeData {
    private String name;
    private int img;
    private int reportType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
