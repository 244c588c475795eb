/*
 * Lists the report kinds. Each entry ties a display label and a drawable icon to a numeric code,
 * and match turns a code back into its entry.
 */
package com.zalbera.jjrb.mvp.model.entity.user.report;

import com.zalbera.jjrb.R;

public enum ReportType {

    TXT("文本", R.drawable.ic_report_type_text, 1),
    BIG_IMAGE("大图", R.drawable.ic_report_type_big_picture, 2),
    MORE_IMAGE("多图", R.drawable.ic_report_type_many_picture, 3),
    VIDEO("视频", R.drawable.ic_report_type_video, 4),
    /**
     * Codes are not contiguous: 5 is skipped, so a code does not equal ordinal()+1. VERTICAL_VIDEO
     * has ordinal 4 but code 6.
     */
    VERTICAL_VIDEO("竖视频", R.drawable.ic_report_type_small_video, 6);


    ReportType(String name, int img, int reportType) {
        this.name = name;
        this.img = img;
        this.reportType = reportType;
    }

    private String name;
    private int img;
    private int reportType;


    /**
     * Scans values() in order and returns the first entry whose code equals type. If none matches
     * it returns null: match(6) gives VERTICAL_VIDEO, while match(5) gives null, so callers must
     * handle null.
     */
    public static ReportType match(int type) {
        for (ReportType reportType : values()) {
            if (reportType.reportType == type) {
                return reportType;
            }
        }
        return null;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getReportType() {
        return reportType;
    }
}
