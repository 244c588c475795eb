/*
 * Source-retention int codes for report image layouts. TWO is 5 and FOUR is 6, not 2 and 4.
 */
package com.zalbera.jjrb.mvp.model.entity.user.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReportImageType {
    int ONE = 1;
    int TWO = 5;
    int FOUR = 6;
}
